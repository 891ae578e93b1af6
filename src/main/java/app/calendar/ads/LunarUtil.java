package app.calendar.ads;

import java.util.Calendar;
import java.util.GregorianCalendar;

import lunar.LunarCalendar;

/**
 * Names and month positions for the lunar wheel. A wheel position counts the months of a lunar
 * year in order, so in a year with a leap month position leap + 1 is that leap month.
 */
public final class LunarUtil {
    static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /** 1 → 正 … 12 → 腊 (without 月). */
    public static String getLunarMonthName(int month) {
        return CalendarUtils.LUNAR_MONTHS[month - 1];
    }

    /** 1 → 初一 … 30 → 三十. */
    public static String getLunarDayName(int day) {
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        return DAY_TENS[day / 10] + DIGITS[day % 10 - 1];
    }

    public static int getSolarMonthDays(int year, int month) {
        return new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Wheel position → lunar month of the year (negative for the leap month). */
    public static int getLunarMonthOfYear(int position, int lunarYear) {
        return getLunarMonthByLeap(position, LunarCalendar.getLeapMonth(lunarYear));
    }

    /** Wheel position → lunar month, given the year's leap month (0 for none). */
    public static int getLunarMonthByLeap(int position, int leapMonth) {
        if (leapMonth == 0 || position <= leapMonth) {
            return position;
        }
        return position == leapMonth + 1 ? -leapMonth : position - 1;
    }

    /** Lunar month (negative for the leap month) → wheel position. */
    public static int getMonthValueByLeap(int lunarMonth, int leapMonth) {
        if (lunarMonth < 0) {
            return -lunarMonth + 1;
        }
        return leapMonth == 0 || lunarMonth <= leapMonth ? lunarMonth : lunarMonth + 1;
    }

    /** The month names of a year whose leap month is given: 13 with a leap month, 12 without. */
    public static String[] getLunarMonthNamesWithLeap(int leapMonth) {
        String[] names = new String[leapMonth == 0 ? 12 : 13];
        for (int i = 1; i <= names.length; i++) {
            int month = getLunarMonthByLeap(i, leapMonth);
            names[i - 1] = (month < 0 ? "闰" : "") + getLunarMonthName(Math.abs(month)) + "月";
        }
        return names;
    }

    /** Days of the month at wheel position `value` of the Gregorian or lunar year. */
    public static int getMonthDays(int year, int value, boolean isGregorian) {
        return isGregorian ? getSolarMonthDays(year, value)
                : LunarCalendar.getLunarMonthDays(year, getLunarMonthOfYear(value, year));
    }
}
