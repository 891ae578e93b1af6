/*
 * Handles ReadablePartial inputs passed through the Date parameter. toChronology uses the
 * partial's own chronology, or the factory default when it has none. getPartialValues reads the
 * partial's value for each field type in fieldValues and has chrono validate the array before
 * returning it.
 */
package date.convert;

import java.util.Date;

import chronology.ChronologyFactory;

import core.Chronology;

import time.FieldValues;
import time.ReadablePartial;

public final class ReadablePartialConverter extends Chronology implements PartialConverter {
    public static final ReadablePartialConverter INSTANCE;
    static {
        INSTANCE = new ReadablePartialConverter(4);
    }

    public ReadablePartialConverter(int i) {
        super(i);
    }

    @Override
    public Class<?> getSupportedType() {
        return ReadablePartial.class;
    }

    @Override
    public Chronology toChronology(Date object) {
        Chronology chrono = ((ReadablePartial) (Object) object).getChronology();
        return (chrono == null ? ChronologyFactory.getInstance() : chrono);
    }

    @Override
    public int[] getPartialValues(FieldValues fieldValues, Date object, Chronology chrono) {
        ReadablePartial input = (ReadablePartial) (Object) object;
        // The length is fixed at three, so only field types 0 to 2 of fieldValues are read.
        int[] values = new int[3];
        for (int i = 0; i < values.length; i++) {
            values[i] = input.get(fieldValues.getFieldType(i));
        }
        chrono.validate(fieldValues, values);
        return values;
    }

}
