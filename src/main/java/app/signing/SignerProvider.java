/*
 * Supplies the Signer that implements one signing method.
 */
package app.signing;

public interface SignerProvider {
    Signer getSigner();
}
