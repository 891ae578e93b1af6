/*
 * Verifies TLS sessions against the one host name held in host, whatever name the connection asked
 * for. Two verifiers are equal only when both hosts are non-empty and equal.
 */
package ssl;

import android.text.TextUtils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class PinnedHostnameVerifier implements HostnameVerifier {
    public String host;

    @Override
    public final boolean equals(Object obj) {
        String str = this.host;
        // A null or empty host is never equal to anything, not even to a verifier with the same
        // empty host.
        if (!TextUtils.isEmpty(str) && (obj instanceof PinnedHostnameVerifier)) {
            String other = ((PinnedHostnameVerifier) obj).host;
            if (TextUtils.isEmpty(other)) {
                return false;
            }
            return str.equals(other);
        }
        return false;
    }

    // Verifies the session against the configured host rather than the requested one.
    @Override
    public final boolean verify(String str, SSLSession sSLSession) {
        // The platform default verifier does the actual certificate matching.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(this.host, sSLSession);
    }
}
