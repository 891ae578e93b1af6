/*
 * Shared singleton whose supported type is null rather than a class, with no other code beyond
 * Chronology.
 */
package date.convert;

import core.Chronology;

public final class NullConverter extends Chronology implements PartialConverter {
    public static final NullConverter INSTANCE;
    static {
        INSTANCE = new NullConverter(4);
    }

    public NullConverter(int i) {
        super(i);
    }

    @Override
    public Class<?> getSupportedType() {
        return null;
    }
}
