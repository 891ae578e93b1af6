/*
 * Produces HMAC-SHA256 signatures. sign encodes the key and message with ApiConstants.CHARSET,
 * computes the MAC, and returns the result as Base64 with no line breaks. getSigner creates one
 * signer on first call and returns that same object afterwards. Empty input is rejected, and every
 * failure is rethrown unchanged.
 */
package app.signing;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import constants.ApiConstants;

public final class HmacSha256Provider implements SignerProvider {
    /**
     * Static, so a single signer is shared by all HmacSha256Provider instances once getSigner has
     * created it.
     */
    public static HmacSha256Signer signer;

    public static final class HmacSha256Signer implements Signer {

        @Override // app.signing.Signer
        public final String sign(String strToSign, String secretKey) {
            try {
                // TextUtils.isEmpty is true for both null and "", so either one throws here before
                // any MAC work.
                if (TextUtils.isEmpty(strToSign)) {
                    throw new IllegalArgumentException("strToSign can not be empty");
                }
                if (!TextUtils.isEmpty(secretKey)) {
                    // A fresh Mac is made on each call, so sign keeps no state between calls.
                    Mac signer = Mac.getInstance("HmacSHA256");
                    Charset charset = ApiConstants.CHARSET;
                    // Key and message both use ApiConstants.CHARSET, so a verifier must use the
                    // same charset to get matching bytes.
                    byte[] bytes = secretKey.getBytes(charset);
                    SecretKeySpec key = new SecretKeySpec(bytes, 0, bytes.length, "HmacSHA256");
                    signer.init(key);
                    byte[] result = signer.doFinal(strToSign.getBytes(charset));
                    // NO_WRAP: the signature goes into a header, where a trailing newline is not allowed.
                    byte[] encode = Base64.encode(result, Base64.NO_WRAP);
                    return new String(encode, charset);
                }
                throw new IllegalArgumentException("secretKey can not be empty");
            } catch (Throwable thrown) {
                // Rethrows the same throwable, the IllegalArgumentExceptions above included, so
                // callers see its original type with no wrapper.
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows checked exceptions from Mac without declaring them.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    @Override // app.signing.SignerProvider
    public final Signer getSigner() {
        if (signer == null) {
            signer = new HmacSha256Signer();
        }
        return signer;
    }
}
