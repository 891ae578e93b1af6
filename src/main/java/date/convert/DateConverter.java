/*
 * Shared singleton for java.util.Date inputs; the instant is the Date's own epoch millis, and the
 * chronology argument is not used.
 */
package date.convert;

import java.util.Date;

import core.Chronology;

public final class DateConverter extends Chronology implements PartialConverter {
    public static final DateConverter INSTANCE;
    static {
        INSTANCE = new DateConverter(4);
    }

    public DateConverter(int i) {
        super(i);
    }

    @Override
    public Class<?> getSupportedType() {
        return Date.class;
    }

    @Override
    public long getInstantMillis(Date object, Chronology chrono) {
        return ((Date) object).getTime();
    }


}
