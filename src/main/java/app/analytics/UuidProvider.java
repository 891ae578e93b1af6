/*
 * A lazy holder whose create step returns a random UUID in its usual hyphenated text form.
 */
package app.analytics;

import java.util.UUID;

import lazy.LazyHolder;

public final class UuidProvider {
    public static final LazyHolder uuidSupplier = new LazyHolder(3) {
        @Override
        public final Object create(Object[] obj) {
            return UUID.randomUUID().toString();
        }
    };
}
