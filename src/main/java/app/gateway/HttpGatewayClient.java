/*
 * Builds, signs and sends an HTTP request synchronously through OkHttp, using the host, port, key
 * and secret from the base settings. sendRequest fills the path template and assembles the URL. It
 * then adds the date, nonce, key and optional body-digest headers and signs the request with an
 * HmacSHA256 signer taken from the registry. Finally it re-encodes the header values, executes the
 * call and wraps the response. initialized must be true and httpClient must be set beforehand. An
 * I/O failure comes back as a 500 response instead of being thrown.
 */
package app.gateway;

import android.text.TextUtils;
import android.util.Base64;

import app.http.HttpRequest;
import app.http.HttpResponse;

import app.signing.Signer;
import app.signing.SignerProvider;
import app.signing.SignerRegistry;

import canonical.StringToSign;

import connection.HttpMethodType;

import constants.ApiConstants;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpGatewayClient extends ApiRequestBase {
    /**
     * Must be assigned before sendRequest; each request opens a new Call on it.
     */
    public OkHttpClient httpClient;

    public final HttpResponse sendRequest(HttpRequest httpRequest) {
        if (!this.initialized) {
            throw new RuntimeException("MUST initial client before using");
        }
        // For this method type the client's settings override the request's. The client's port
        // value is written into the scheme field, so it must be 1, 2 or 3 to pass the prefix
        // choice below.
        if (httpRequest.methodType == HttpMethodType.SINGER_CONNECTION) {
            httpRequest.host = this.host;
            httpRequest.scheme = this.port;
        }
        String appKey = this.appKey;
        String appSecret = this.signingSecret;
        String path = httpRequest.path;
        // Each "[name]" placeholder is replaced at every occurrence with its raw, unencoded value.
        // For example, "/users/[id]" with id "42" becomes "/users/42".
        if (httpRequest.pathParams != null) {
            for (String name : (Set<String>) httpRequest.pathParams.keySet()) {
                path = path.replace("[" + name + "]", (CharSequence) httpRequest.pathParams.get(name));
            }
        }
        httpRequest.path = path;
        StringBuilder sb = new StringBuilder();
        int scheme = httpRequest.scheme;
        String schemePrefix;
        // Scheme codes map as 1 to HTTP, 2 to HTTPS and 3 to WS. Any other value ends the call
        // with an exception before any header is added.
        if (scheme == 1) {
            schemePrefix = "HTTP://";
        } else if (scheme == 2) {
            schemePrefix = "HTTPS://";
        } else if (scheme == 3) {
            schemePrefix = "WS://";
        } else {
            throw null;
        }
        sb.append(schemePrefix);
        sb.append(httpRequest.host);
        sb.append(httpRequest.path);
        if (httpRequest.queryParams != null && httpRequest.queryParams.size() > 0) {
            sb.append("?");
            sb.append(buildQueryString(httpRequest.queryParams));
        }
        httpRequest.url = sb.toString();
        // One Date feeds both the GMT text header and the millisecond timestamp, so the two always
        // describe the same moment.
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        httpRequest.addHeader("date", simpleDateFormat.format(date));
        httpRequest.addHeader("x-ca-timestamp", String.valueOf(date.getTime()));
        httpRequest.addHeader("x-ca-nonce", UUID.randomUUID().toString());
        httpRequest.addHeader("user-agent", "ALIYUN-ANDROID-DEMO");
        httpRequest.addHeader("host", httpRequest.host);
        httpRequest.addHeader("x-ca-key", appKey);
        httpRequest.addHeader("CA_VERSION", "1");
        int method = httpRequest.method;
        String contentType = HttpRequest.contentType(method);
        httpRequest.addHeader("content-type", contentType);
        // Only method codes 1 to 9 are sent; any other code throws after the common headers have
        // been added.
        switch (method) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                httpRequest.addHeader("accept", "application/json; charset=utf-8");
                if (!TextUtils.isEmpty(null)) {
                    httpRequest.addHeader("X-Ca-Signature-Method", null);
                }
                byte[] bArr = httpRequest.body;
                if (bArr != null && bArr.length > 0) {
                    String contentMd5 = "";
                    try {
                        // Base64 of the body's MD5 digest, cut to its first 24 characters
                        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                        messageDigest.reset();
                        messageDigest.update(bArr);
                        byte[] encode = Base64.encode(messageDigest.digest(), 0);
                        // A 16-byte MD5 digest encodes to exactly 24 Base64 characters, so the
                        // copy keeps the whole encoding and drops the line break that the default
                        // flags append.
                        byte[] bArr2 = new byte[24];
                        for (int i3 = 0; i3 < 24; i3++) {
                            bArr2[i3] = encode[i3];
                        }
                        contentMd5 = new String(bArr2, ApiConstants.defaultCharset);
                    } catch (NoSuchAlgorithmException unused) {
                        throw new IllegalArgumentException("unknown algorithm MD5");
                    }
                    httpRequest.addHeader("content-md5", contentMd5);
                }
                String signature = null;
                try {
                    // Built from the request as it stands here, so every header added above can
                    // take part in the signature, while the signature header and later changes
                    // cannot.
                    String stringToSign = StringToSign.build(httpRequest);
                    HashMap providers = SignerRegistry.providers;
                    // The lookup key always resolves to "HmacSHA256". Any failure in lookup or
                    // signing is rethrown as a RuntimeException.
                    SignerProvider signerProvider = (SignerProvider) SignerRegistry.providers.get(TextUtils.isEmpty(null) ? "HmacSHA256" : null);
                    if (signerProvider == null) {
                        throw new RuntimeException("unsupported signature method:null");
                    }
                    Signer signer = signerProvider.getSigner();
                    if (signer == null) {
                        throw new RuntimeException("Oops!");
                    }
                    try {
                        signature = signer.sign(stringToSign, appSecret);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                } catch (Exception e2) {
                    throw new RuntimeException(e2);
                }
                httpRequest.addHeader("x-ca-signature", signature);
                // Every header value, including the signature, is turned into default-charset
                // bytes and decoded again with the header charset after signing.
                for (String headerName : httpRequest.headers.keySet()) {
                    List<String> list = httpRequest.headers.get(headerName);
                    if (list != null && list.size() > 0) {
                        for (int i4 = 0; i4 < list.size(); i4++) {
                            list.set(i4, new String(list.get(i4).getBytes(ApiConstants.defaultCharset), ApiConstants.headerCharset));
                        }
                    }
                    httpRequest.headers.put(headerName, list);
                }
                String a3 = HttpRequest.contentType(method);
                RequestBody requestBody = null;
                // Form parameters take precedence over the raw body and are encoded like the query
                // string. With neither present, the request is sent without a body.
                if (httpRequest.formParams != null && httpRequest.formParams.size() > 0) {
                    requestBody = RequestBody.create(MediaType.parse(a3), buildQueryString(httpRequest.formParams));
                } else {
                    byte[] bArr3 = httpRequest.body;
                    if (bArr3 != null && bArr3.length > 0) {
                        requestBody = RequestBody.create(MediaType.parse(a3), httpRequest.body);
                    }
                }
                Request.Builder builder = new Request.Builder();
                int i5 = httpRequest.method;
                builder.method(HttpRequest.methodName(i5), requestBody).url(httpRequest.url);
                // OkHttp expects alternating name and value strings, which is the shape arrayList
                // produces.
                Headers of = Headers.of((String[]) arrayList(httpRequest.headers).toArray(new String[0]));
                Request request = builder.headers(of).build();
                Call call = this.httpClient.newCall(request);
                try {
                    // Blocks the calling thread until the response arrives. The body is read fully
                    // into memory before returning.
                    Response response = call.execute();
                    int code = response.code();
                    HttpResponse httpResponse = new HttpResponse();
                    httpResponse.statusCode = code;
                    httpResponse.headers = response.headers().toMultimap();
                    httpResponse.body = response.body().bytes();
                    response.header("content-type", "");
                    return httpResponse;
                } catch (IOException unused2) {
                    HttpResponse httpResponse2 = new HttpResponse();
                    httpResponse2.statusCode = 500;
                    return httpResponse2;
                }
            default:
                throw null;
        }
    }

    // Flattens the header map into alternating name/value entries.
    private static List<String> arrayList(Map<String, List<String>> map) {
        ArrayList arrayList = new ArrayList();
        // A name appears once per value. For example, {"a": ["1","2"]} gives ["a","1","a","2"],
        // and a name with an empty list contributes nothing.
        for (Map.Entry<String, List<String>> entry : map.entrySet()) {
            for (String str : entry.getValue()) {
                arrayList.add(entry.getKey());
                arrayList.add(str);
            }
        }
        return arrayList;
    }

    // The query text: values URL-encoded, keys as they are, in the map's order (the same rule as
    // AdUtils.buildQueryString, which can't be built here).
    private static String buildQueryString(HashMap<String, String> params) {
        StringBuilder query = new StringBuilder();
        // For example, {"q": "a b"} gives "q=a+b", because URLEncoder writes a space as "+". Pair
        // order follows HashMap iteration, which is not fixed.
        for (String key : params.keySet()) {
            if (query.length() > 0) query.append("&");
            try {
                query.append(key).append("=").append(java.net.URLEncoder.encode(params.get(key), ApiConstants.defaultCharset.name()));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
        }
        return query.toString();
    }
}
