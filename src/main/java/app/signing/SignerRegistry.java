/*
 * Keeps a static map from a signing-method name to the provider that supplies its Signer. Callers
 * register each method by name before looking it up.
 */
package app.signing;

import android.text.TextUtils;

import java.util.HashMap;

public final class SignerRegistry {
    public static final HashMap<String, SignerProvider> providers = new HashMap<>(2);

    public static void register(String method, SignerProvider provider) {
        // A null or empty name throws IllegalArgumentException. A repeated name replaces the
        // earlier provider, because HashMap.put overwrites it.
        if (!TextUtils.isEmpty(method)) {
            providers.put(method, provider);
            return;
        }
        throw new IllegalArgumentException("method can not be empty");
    }
}
