/*
 * Shared singleton reporting ReadablePeriod as its supported type; it adds nothing else to
 * Chronology.
 */
package date.convert;

import core.Chronology;

import time.ReadablePeriod;

public final class PeriodConverter extends Chronology {
    public static final PeriodConverter INSTANCE;
    static {
        INSTANCE = new PeriodConverter(4);
    }

    public PeriodConverter(int i) {
        super(i);
    }

    @Override
    public Class<?> getSupportedType() {
        return ReadablePeriod.class;
    }

}
