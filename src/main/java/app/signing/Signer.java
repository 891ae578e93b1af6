/*
 * Contract for producing a signature string from a message and a secret key.
 */
package app.signing;

public interface Signer {
    String sign(String strToSign, String secretKey);
}
