/*
 * Extends TypeProvider with turning an input into a chronology and into an array of partial field
 * values.
 */
package date.convert;

import java.util.Date;

import core.Chronology;

import format.DateFormatter;

import time.FieldValues;

public interface PartialConverter extends TypeProvider {
    Chronology toChronology(Date object);
    int[] getPartialValues(FieldValues fieldValues, Date object, Chronology chrono, DateFormatter formatter);
}
