/*
 * Shared singleton that reports ReadableDuration as its supported type and adds nothing else to
 * Chronology.
 */
package date.convert;

import core.Chronology;

import time.ReadableDuration;

public final class DurationConverter extends Chronology {
    public static final DurationConverter INSTANCE;
    static {
        INSTANCE = new DurationConverter(4);
    }

    public DurationConverter(int i) {
        super(i);
    }

    @Override
    public Class<?> getSupportedType() {
        return ReadableDuration.class;
    }

}
