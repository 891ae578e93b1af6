package app.calendar.ads;

import java.util.Calendar;
import java.util.Date;

/**
 * Lunar and gan-zhi texts of a date, as the lucky-day cards show them (on LunarCalendar and
 * DateFormats).
 */
public final class DateUtils {

    public static final String[] ZODIAC_ANIMALS = DateFormats.zodiacAnimals;

    private static com.nlf.calendar.Lunar lunar(Date date) {
        Calendar c = CalendarUtils.calendarOf(date);
        return lunar.LunarCalendar.toLunar(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    /** The lunar year's gan-zhi, e.g. 甲辰. */
    public static String getLunarYear(Date date) {
        return DateFormats.lunarYearPillar(date);
    }

    /** The lunar month, e.g. 正 or 闰四. */
    public static String getLunarMonth(Date date) {
        int month = lunar(date).getMonth();
        return (month < 0 ? "闰" : "") + CalendarUtils.LUNAR_MONTHS[Math.abs(month) - 1];
    }

    /** The lunar day, e.g. 初一. */
    public static String getLunarDay(Date date) {
        return CalendarUtils.getLunarDayName(lunar(date).getDay());
    }

    /** The lunar year number. */
    public static int getYearIndex(Date date) {
        return DateFormats.lunarYear(date);
    }

    public static String getGanZhiDay(Date date) {
        return DateFormats.getDayPillar(date);
    }

    public static String getGanZhiMonth(Date date) {
        return DateFormats.getPillarName(DateFormats.getMonthPillarIndex(date));
    }

    public static String getGanZhiYear(Date date) {
        return DateFormats.lunarYearPillar(date);
    }
}
