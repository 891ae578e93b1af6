/*
 * Holds a reply's status code, its multi-valued headers and its raw body bytes.
 */
package app.http;

import java.util.List;
import java.util.Map;

public class HttpResponse {
    public int statusCode;
    public Map<String, List<String>> headers;
    public byte[] body;
}
