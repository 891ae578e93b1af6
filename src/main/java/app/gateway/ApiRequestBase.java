/*
 * Holds the connection and signing settings that the gateway client reads on each request.
 */
package app.gateway;

public abstract class ApiRequestBase {
    public String host;
    public String appKey;
    public String signingSecret;
    public int port;
    public boolean initialized;
}
