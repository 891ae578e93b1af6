package date.convert;

import java.util.Date;

import core.Chronology;

/**
 * Converter for Long inputs.
 */
public final class LongConverter extends Chronology implements PartialConverter {
    public static final LongConverter INSTANCE;
    static {
        INSTANCE = new LongConverter(4);
    }

    public LongConverter(int i) {
        super(i);
    }

    @Override
    public Class<?> getSupportedType() {
        return Long.class;
    }

    @Override
    public long getInstantMillis(Date object, Chronology chrono) {
        // The Date is read as epoch milliseconds; a null input throws NullPointerException.
        return object.getTime();
    }

}
