package app.http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import connection.HttpMethodType;

/**
 * A gateway request: a path with query (or form) parameters, sent with the client's host and
 * scheme. method 1 is GET.
 */
public class HttpRequest {
    public HttpMethodType methodType = HttpMethodType.SINGER_CONNECTION;
    public String host;
    public int scheme;
    public String path;
    public HashMap<String, String> pathParams;
    public HashMap<String, String> queryParams = new HashMap<>();
    public HashMap<String, String> formParams;
    public String url;
    public Map<String, List<String>> headers = new HashMap<>();
    public int method = 1;
    public byte[] body;

    public HttpRequest(String path) {
        this.path = path;
    }

    /** inPath: true for a query parameter, false for a form parameter of a form method. */
    public void addParam(String name, String value, boolean inPath) {
        if (inPath || method == 1) {
            queryParams.put(name, value);
        } else {
            if (formParams == null) formParams = new HashMap<>();
            formParams.put(name, value);
        }
    }

    public void addHeader(String name, String value) {
        List<String> values = headers.get(name);
        if (values == null) {
            values = new ArrayList<>();
            headers.put(name, values);
        }
        values.add(value);
    }

    /** Content type sent for a method code. */
    public static String contentType(int method) {
        return method == 1 ? "application/x-www-form-urlencoded; charset=utf-8" : "application/json; charset=utf-8";
    }

    /** HTTP method name for a method code: 1 GET, 2 POST, 3 PUT, 4 DELETE. */
    public static String methodName(int method) {
        switch (method) {
            case 2: return "POST";
            case 3: return "PUT";
            case 4: return "DELETE";
            default: return "GET";
        }
    }
}
