/*
 * Builds the exact text that a request signature is computed over. It writes the method line, then
 * four fixed header lines, then every x-ca- header sorted by name, then the path followed by the
 * query and form parameters merged and sorted by name. Only the first value of each header is
 * used.
 */
package canonical;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.http.HttpRequest;

/**
 * The gateway's text to sign: method, accept, content-md5, content-type and date lines, the
 * x-ca-* headers, then the path with its sorted query.
 */
public class StringToSign {
    public static String build(HttpRequest request) {
        StringBuilder sb = new StringBuilder(HttpRequest.methodName(request.method)).append('\n');
        // These four lines always appear, in this order; a missing header still writes an empty
        // line, so the line count never changes.
        for (String name : new String[]{"accept", "content-md5", "content-type", "date"}) {
            sb.append(first(request.headers, name)).append('\n');
        }
        // TreeMap sorts the names, so the order does not depend on the header map's iteration.
        // Matching is case-sensitive: a name such as "X-Ca-Key" is not picked up.
        TreeMap<String, String> caHeaders = new TreeMap<>();
        for (String name : request.headers.keySet()) {
            if (name.startsWith("x-ca-") && !name.equals("x-ca-signature")) {
                caHeaders.put(name, first(request.headers, name));
            }
        }
        for (Map.Entry<String, String> e : caHeaders.entrySet()) {
            sb.append(e.getKey()).append(':').append(e.getValue()).append('\n');
        }
        sb.append(request.path);
        TreeMap<String, String> query = new TreeMap<>(request.queryParams);
        // Form values go in after query values, so a shared name takes the form value. For
        // example, path /a with query b=2 and form a=1 gives /a?a=1&b=2.
        if (request.formParams != null) query.putAll(request.formParams);
        String sep = "?";
        for (Map.Entry<String, String> e : query.entrySet()) {
            sb.append(sep).append(e.getKey()).append('=').append(e.getValue());
            sep = "&";
        }
        return sb.toString();
    }

    /**
     * Returns an empty string when the header is absent or has no values.
     */
    private static String first(Map<String, List<String>> headers, String name) {
        List<String> values = headers.get(name);
        return values == null || values.isEmpty() ? "" : values.get(0);
    }
}
