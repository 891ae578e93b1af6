package app.calendar.ads;

/** Day of month of a solar term, from the day-of-year table in {@link DateFormats}. */
public final class TermCalculator {
    /** `term` is a key of DateFormats.solarTermPinyin ("XIAOHAN" …); years 1900-2135. */
    public static int termDay(int year, String term) {
        int index = java.util.Arrays.asList(DateFormats.solarTermPinyin).indexOf(term);
        int dayOfYear = DateFormats.termDayOffsets[(year - DateFormats.baseYear) * 24 + index];
        java.util.Calendar calendar = new java.util.GregorianCalendar(year, 0, 1);
        calendar.add(java.util.Calendar.DAY_OF_YEAR, dayOfYear);
        return calendar.get(java.util.Calendar.DAY_OF_MONTH);
    }
}
