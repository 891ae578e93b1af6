package connection;

/** SINGER_CONNECTION: the request goes to the client's own host and scheme. */
public enum HttpMethodType {
    SINGER_CONNECTION
}
