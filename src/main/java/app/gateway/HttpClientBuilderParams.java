package app.gateway;

/** Settings a gateway client is built from. scheme: 1 HTTP, 2 HTTPS. */
public class HttpClientBuilderParams {
    public String appKey;
    public String appSecret;
    public int scheme;
    public String host;
}
