/*
 * Parses String inputs passed through the Date parameter. getInstantMillis uses the default parser
 * set to the given chronology. getPartialValues parses with the caller's formatter, then has the
 * chronology split the millis into field values.
 */
package date.convert;

import java.util.Date;

import core.Chronology;

import format.DateFormatter;
import format.ToStringFormatter;

import time.FieldValues;

public final class StringConverter extends Chronology implements PartialConverter {
    public static final StringConverter INSTANCE;
    static {
        INSTANCE = new StringConverter(4);
    }

    public StringConverter(int i) {
        super(i);
    }

    @Override
    public Class<?> getSupportedType() {
        return String.class;
    }

    @Override
    public long getInstantMillis(Date object, Chronology chrono) {
        // The argument must be a String at runtime, or ClassCastException is thrown.
        String str = (String) (Object) object;
        return ToStringFormatter.DEFAULT_PARSER.withChronology(chrono).parseMillis(str);
    }

    @Override
    public int[] getPartialValues(FieldValues fieldValues, Date object, Chronology chrono, DateFormatter f) {
        String input = (String) (Object) object;
        // a zone set on the formatter overrides the chronology's zone
        chrono = (f.zone != null ? chrono.withZone(f.zone) : chrono);
        // Parsing and splitting use the same chronology, so both agree on zone; a null formatter
        // has already failed above on f.zone.
        return chrono.getValues(fieldValues, f.withChronology(chrono).parseMillis(input));
    }

}
