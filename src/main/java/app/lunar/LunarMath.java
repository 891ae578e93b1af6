package app.lunar;

import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;

import java.util.List;

import lunar.LunarCalendar;

/**
 * Packed lunar year tables for 1900-2100, built from the same conversion as
 * {@link LunarCalendar}. NEW_YEAR_DATES[0] is the first year, NEW_YEAR_DATES[i] the lunar new
 * year of year NEW_YEAR_DATES[0] + i packed as year << 9 | month << 5 | day, and MONTH_INFO[i] has
 * bit 12 - k set when the k-th month (leap month in its place) has 30 days.
 */
public final class LunarMath {
    public static final int FIRST_YEAR = 1900;
    public static final int[] NEW_YEAR_DATES = new int[201];
    public static final int[] MONTH_INFO = new int[201];

    static {
        NEW_YEAR_DATES[0] = FIRST_YEAR;
        for (int i = 0; i < NEW_YEAR_DATES.length; i++) {
            List<LunarMonth> months = LunarYear.fromYear(FIRST_YEAR + i).getMonthsInYear();
            if (i > 0) {
                Solar first = Solar.fromJulianDay(months.get(0).getFirstJulianDay());
                NEW_YEAR_DATES[i] = first.getYear() << 9 | first.getMonth() << 5 | first.getDay();
            }
            for (int k = 0; k < months.size(); k++) {
                if (months.get(k).getDayCount() == 30) {
                    MONTH_INFO[i] |= 1 << (12 - k);
                }
            }
        }
    }

    /** {lunar year, lunar month (1-12, also for the leap month), lunar day}. */
    public static int[] solarToLunar(int year, int month, int day) {
        com.nlf.calendar.Lunar lunar = LunarCalendar.toLunar(year, month, day);
        return new int[]{lunar.getYear(), Math.abs(lunar.getMonth()), lunar.getDay()};
    }

    /** The `length` bits of `value` starting at bit `shift`. */
    public static int getBits(int value, int length, int shift) {
        return value >> shift & ((1 << length) - 1);
    }

    /** A day count that grows by one each day, for differences between dates. */
    public static long toDayNumber(int year, int month, int day) {
        return (long) Math.floor(Solar.fromYmd(year, month, day).getJulianDay() + 0.5);
    }
}
