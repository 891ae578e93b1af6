/*
 * Shared singleton reporting ReadableInterval as its supported type, with no code beyond the
 * Chronology it extends.
 */
package date.convert;

import core.Chronology;

import time.ReadableInterval;

public final class ReadableIntervalConverter extends Chronology {
    public static final ReadableIntervalConverter INSTANCE;
    static {
        INSTANCE = new ReadableIntervalConverter(4);
    }

    public ReadableIntervalConverter(int i) {
        super(i);
    }

    @Override
    public Class<?> getSupportedType() {
        return ReadableInterval.class;
    }

}
