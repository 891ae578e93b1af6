/*
 * Picks a chronology for a Date by reading it through a default Calendar, and returns the Date's
 * instant as epoch millis. The zone comes from the calendar's TimeZone, falling back to the
 * default zone when it cannot be mapped. The chronology is Buddhist when the class name matches. A
 * GregorianCalendar gives Gregorian, Julian or cutover depending on its change date. Any other
 * calendar gets the factory default for that zone.
 */
package date.convert;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import chronology.BuddhistChronology;
import chronology.ChronologyFactory;
import chronology.CutoverChronology;
import chronology.GregorianChronology;
import chronology.JulianChronology;

import core.Chronology;

import time.DateTimeZone;
import time.Instant;

public final class CalendarConverter extends Chronology implements PartialConverter {
    public static final CalendarConverter INSTANCE;
    static {
        INSTANCE = new CalendarConverter(4);
    }

    public CalendarConverter(int i) {
        super(i);
    }

    @Override
    public Class<?> getSupportedType() {
        return Calendar.class;
    }

    @Override
    public Chronology toChronology(Date object) {
        // The Calendar kind comes from the default locale and zone, and the Date only sets its
        // time, so the chosen chronology depends on those defaults.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(object);
        DateTimeZone zone;
        try {
            zone = DateTimeZone.forTimeZone(calendar.getTimeZone());
        } catch(IllegalArgumentException ex) {
            zone = DateTimeZone.getDefault();
        }

        // non-gregorian chronology
        if (calendar.getClass().getName().endsWith(".BuddhistCalendar")) {
            return BuddhistChronology.getInstance(zone);
        }

        if (calendar instanceof GregorianCalendar) {
            long cutoverMillis = ((GregorianCalendar) calendar).getGregorianChange().getTime();
            // Long.MIN_VALUE as the change date marks a pure Gregorian calendar, and
            // Long.MAX_VALUE a pure Julian one.
            if (cutoverMillis == Long.MIN_VALUE) {
                return GregorianChronology.getInstance(zone, 4);
            } else if (cutoverMillis == Long.MAX_VALUE) {
                return JulianChronology.getInstance(zone, 4);
            }
            // the standard cutover is passed as null
            Instant cutover = (cutoverMillis == -12219292800000L ? null : new Instant(cutoverMillis));
            return CutoverChronology.getInstance(zone, cutover, 4);
        }

        return ChronologyFactory.getInstance(zone);
    }

    @Override
    public long getInstantMillis(Date object, Chronology chrono) {
        // Round-trips through Calendar, so the result equals object.getTime(); chrono is not used.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(object);
        return calendar.getTime().getTime();
    }

}
