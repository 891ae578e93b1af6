/*
 * Turns an already connected plain socket into a TLS socket for one fixed host using Android's
 * SSLCertificateSocketFactory, then checks the session with the paired hostnameVerifier before
 * returning the socket. Both host and hostnameVerifier must be set before the layering
 * createSocket is used. Factories compare equal only by a non-empty, equal host, as the verifier
 * does.
 */
package ssl;

import android.net.SSLCertificateSocketFactory;
import android.text.TextUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class PinnedSslSocketFactory extends SSLSocketFactory {
    public String host;
    public HostnameVerifier hostnameVerifier;

    @Override
    public final Socket createSocket() {
        return null;
    }

    @Override
    public final Socket createSocket(String str, int i) {
        return null;
    }

    @Override
    public final Socket createSocket(InetAddress inetAddress, int i) {
        return null;
    }

    @Override
    public final Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress2, int i2) {
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        String str = this.host;
        if (!TextUtils.isEmpty(str) && (obj instanceof PinnedSslSocketFactory)) {
            String other = ((PinnedSslSocketFactory) obj).host;
            if (TextUtils.isEmpty(other)) {
                return false;
            }
            return str.equals(other);
        }
        return false;
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        return new String[0];
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        return new String[0];
    }

    @Override
    public final Socket createSocket(String str, int i, InetAddress inetAddress, int i2) {
        return null;
    }

    // Wraps the socket using the configured host for SNI and hostname verification.
    @Override
    public final Socket createSocket(Socket socket, String str, int i, boolean z) throws IOException {
        // A handshake timeout argument of 0 is passed to getDefault.
        SSLCertificateSocketFactory sSLCertificateSocketFactory = (SSLCertificateSocketFactory) SSLCertificateSocketFactory.getDefault(0);
        // Layers over the given socket with autoClose true, so closing the TLS socket also closes
        // the underlying one; the host and autoClose arguments passed in are not used.
        SSLSocket sSLSocket = (SSLSocket) sSLCertificateSocketFactory.createSocket(socket, this.host, i, true);
        // Enables every protocol the socket supports rather than its default set.
        sSLSocket.setEnabledProtocols(sSLSocket.getSupportedProtocols());
        // Sets the SNI name to host.
        sSLCertificateSocketFactory.setHostname(sSLSocket, this.host);
        boolean verified = false;
        try {
            // getSession runs the handshake if it has not happened yet; if the handshake fails, an
            // exception is thrown and the finally block closes the socket.
            SSLSession session = sSLSocket.getSession();
            if (this.hostnameVerifier.verify(this.host, session)) {
                verified = true;
                session.getPeerHost();
                return sSLSocket;
            }
        } finally {
            // Closes the socket whenever it is not returned, whether verification returned false
            // or threw.
            if (!verified) {
                sSLSocket.close();
            }
        }
        throw new SSLPeerUnverifiedException("Cannot verify hostname: " + this.host);
    }
}
