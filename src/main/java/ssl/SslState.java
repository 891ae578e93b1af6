/*
 * Holds a process-wide pinned socket factory and hostname verifier, both null until assigned.
 */
package ssl;

public final class SslState {
    public static PinnedSslSocketFactory sslFactory;
    public static PinnedHostnameVerifier hostnameVerifier;

    static {
        // Loading this class turns on HTTP keep-alive for the whole JVM through the system
        // property.
        System.setProperty("http.keepAlive", "true");
        sslFactory = null;
        hostnameVerifier = null;
    }
}
