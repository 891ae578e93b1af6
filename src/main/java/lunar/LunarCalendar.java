package lunar;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarYear;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A Gregorian calendar that also answers the lunar year, month and day (fields 801, 802 and 803;
 * a leap month is negative, -4 for 闰四月). Conversion by cn.6tail:lunar.
 */
public class LunarCalendar extends GregorianCalendar {
    public static final int LUNAR_YEAR = 801;
    public static final int LUNAR_MONTH = 802;
    public static final int LUNAR_DAY = 803;

    /** Gregorian year, month (0-11), day and hour of day. */
    public LunarCalendar(int year, int month, int day, int hourOfDay) {
        super(year, month, day, hourOfDay, 0);
    }

    /**
     * Lunar year, month (negative for the leap month) and day. A day past the month's end runs on
     * into the next month, as a lenient GregorianCalendar's day does (30 of a 29-day month is the
     * next month's 初一).
     */
    public LunarCalendar(int lunarYear, int lunarMonth, int lunarDay) {
        super();
        clear();
        com.nlf.calendar.Solar solar = Lunar.fromYmd(lunarYear, lunarMonth, 1).getSolar().next(lunarDay - 1);
        set(solar.getYear(), solar.getMonth() - 1, solar.getDay());
    }

    public LunarCalendar(Calendar calendar) {
        super();
        setTimeInMillis(calendar.getTimeInMillis());
    }

    @Override
    public int get(int field) {
        if (field < LUNAR_YEAR || field > LUNAR_DAY) {
            return super.get(field);
        }
        Lunar lunar = toLunar(super.get(YEAR), super.get(MONTH) + 1, super.get(DAY_OF_MONTH));
        return field == LUNAR_YEAR ? lunar.getYear() : field == LUNAR_MONTH ? lunar.getMonth() : lunar.getDay();
    }

    /** The lunar date of a Gregorian date (month 1-12). */
    public static Lunar toLunar(int year, int month, int day) {
        return com.nlf.calendar.Solar.fromYmd(year, month, day).getLunar();
    }

    /** The leap month of the lunar year, or 0. */
    public static int getLeapMonth(int lunarYear) {
        return LunarYear.fromYear(lunarYear).getLeapMonth();
    }

    /** Days (29 or 30) of a lunar month; negative for the leap month. */
    public static int getLunarMonthDays(int lunarYear, int lunarMonth) {
        return LunarMonth.fromYm(lunarYear, lunarMonth).getDayCount();
    }
}
