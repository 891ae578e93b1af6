/*
 * Handles ReadableInstant inputs passed through the Date parameter. The chronology is the
 * instant's own, or the factory default when it has none. The instant is its getMillis value.
 */
package date.convert;

import java.util.Date;

import chronology.ChronologyFactory;

import core.Chronology;

import time.ReadableInstant;

public final class ReadableInstantConverter extends Chronology implements PartialConverter {
    public static final ReadableInstantConverter INSTANCE;
    static {
        INSTANCE = new ReadableInstantConverter(4);
    }

    public ReadableInstantConverter(int i) {
        super(i);
    }

    @Override
    public Class<?> getSupportedType() {
        return ReadableInstant.class;
    }

    @Override
    public Chronology toChronology(Date object) {
        // The argument must implement ReadableInstant at runtime, or ClassCastException is thrown.
        Chronology chrono = ((ReadableInstant) (Object) object).getChronology();
        return (chrono == null ? ChronologyFactory.getInstance() : chrono);
    }

    @Override
    public long getInstantMillis(Date object, Chronology chrono) {
        return ((ReadableInstant) (Object) object).getMillis();
    }

}
