/*
 * Base for a partial date whose fields come from a subclass-built DateTimeField for each position.
 * Equality and hashing walk exactly three positions, comparing each value and field type and then
 * the chronology. The code casts this to FieldValues for values and chronology, so every subclass
 * must also be a FieldValues.
 */
package app.time;

import chrono.Chronology;

import common.Equality;

import datetime.DateTimeField;
import datetime.FieldType;
import datetime.FieldValues;
import datetime.ReadablePartial;

public abstract class BasePartial implements ReadablePartial, Comparable {
    public BasePartial() {}

    public final DateTimeField getFieldAt(int i) {
        return createField(i, ((FieldValues) this).chronology);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReadablePartial)) {
            return false;
        }
        ReadablePartial other = (ReadablePartial) obj;
        for (int i = 0; i < 3; i++) {
            // Field types are compared by identity, so equal-looking types from different
            // instances do not match.
            if (((FieldValues) this).getValue(i) != other.getValue(i) || getFieldType(i) != other.getFieldType(i)) {
                return false;
            }
        }
        return Equality.areEqual(((FieldValues) this).chronology, other.getChronology());
    }

    @Override
    public int hashCode() {
        int i = 157;
        for (int i2 = 0; i2 < 3; i2++) {
            // Mixes each value with a bit for its field type's index. Starting from 157, one step
            // with value 5 and index 2 gives (157*23+5)*23+4 = 83172.
            i = (((i * 23) + ((FieldValues) this).getValue(i2)) * 23) + (1 << ((FieldType.Standard) getFieldType(i2)).index);
        }
        return ((FieldValues) this).chronology.hashCode() + i;
    }

    @Override
    public final FieldType getFieldType(int i) {
        // A new field is created on every call, since nothing is cached.
        return createField(i, ((FieldValues) this).chronology).getType();
    }

    public abstract DateTimeField createField(int i, Chronology chronology);

    public BasePartial(int i) {}
}
