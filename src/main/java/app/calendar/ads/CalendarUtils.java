/*
 * Date helpers built on two shared, synchronized formats; many public members are aliases
 * returning the same object or calling the same method, so changing one changes all its aliases.
 * Day counts and the day pillar come from LunarMath.toDayNumber on local-calendar fields, and
 * lunar text reads LunarCalendar.toLunar, where a negative month marks a leap month.
 */
package app.calendar.ads;

import java.text.FieldPosition;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.lunar.LunarMath;
import lunar.LunarCalendar;

/**
 * Date formats, day arithmetic, the day pillar and lunar date text shared by the app. The lunar
 * dates come from {@link LunarCalendar}.
 */
public class CalendarUtils {
    /** A SimpleDateFormat the main thread and background work share: one format or parse at a time. */
    static class SharedFormat extends SimpleDateFormat {
        SharedFormat(String pattern) {
            super(pattern, Locale.CHINA);
        }

        /**
         * DateFormat's one-argument format and parse go through these overrides, so every call on
         * one instance is serialized on it.
         */
        @Override
        public synchronized StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
            return super.format(date, toAppendTo, pos);
        }

        @Override
        public synchronized Date parse(String text, ParsePosition pos) {
            return super.parse(text, pos);
        }
    }

    public static final SimpleDateFormat dateFormat = new SharedFormat("yyyy-MM-dd");
    /**
     * These names alias dateFormat; they are one object, not copies.
     */
    public static final SimpleDateFormat DATE_FORMAT = dateFormat;
    public static final SimpleDateFormat DAY_FORMAT = dateFormat;
    public static final SimpleDateFormat dayFormat = dateFormat;
    public static final SimpleDateFormat ymdFormat = new SharedFormat("yyyy年MM月dd日");
    public static final SimpleDateFormat TITLE_FORMAT = ymdFormat;
    public static final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
    /**
     * Indexed by the absolute lunar month minus one, so 正 is month 1 and 腊 month 12.
     */
    public static final String[] LUNAR_MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    public static final String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /** Lunar new years 1900-2100, packed; yearStarts[0] is the first year (see LunarMath). */
    public static final int[] yearStarts = LunarMath.NEW_YEAR_DATES;

    public static Calendar calendarOf(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static Calendar toCalendar(Date date) {
        return calendarOf(date);
    }

    public static Calendar getCalendar(Date date) {
        return calendarOf(date);
    }

    public static Calendar getCalendarForDate(Date date) {
        return calendarOf(date);
    }

    /**
     * Compares year and day of year in the default time zone, ignoring time of day; a null date
     * never matches.
     */
    public static boolean isSameDay(Date a, Date b) {
        if (a == null || b == null) {
            return false;
        }
        Calendar x = calendarOf(a);
        Calendar y = calendarOf(b);
        return x.get(Calendar.YEAR) == y.get(Calendar.YEAR) && x.get(Calendar.DAY_OF_YEAR) == y.get(Calendar.DAY_OF_YEAR);
    }

    /** Whole calendar days from `from` to `to` (negative when `to` is earlier). */
    public static int daysBetween(Date from, Date to) {
        // Time of day is ignored: 23:59 on one day and 00:01 the next differ by 1.
        Calendar x = calendarOf(from);
        Calendar y = calendarOf(to);
        return (int) (LunarMath.toDayNumber(y.get(Calendar.YEAR), y.get(Calendar.MONTH) + 1, y.get(Calendar.DAY_OF_MONTH))
                - LunarMath.toDayNumber(x.get(Calendar.YEAR), x.get(Calendar.MONTH) + 1, x.get(Calendar.DAY_OF_MONTH)));
    }

    /** Day pillar 0-59 (甲子 = 0), counted from 1899-02-04 (stem 9, branch 3). */
    public static int dayPillarIndex(Date date) {
        Date base;
        try {
            base = dateFormat.parse("1899-02-04");
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
        // The literal base always parses with this pattern, so the catch above never fires in
        // practice.
        int days = daysBetween(base, date);
        int stem = ((9 + days) % 10 + 10) % 10;
        int branch = ((3 + days) % 12 + 12) % 12;
        // With stem s and branch b of the same parity, (6s − 5b) mod 60 is the pillar with p % 10
        // = s and p % 12 = b; the base day, s = 9 and b = 3, gives 39, 癸卯, and one day later gives
        // 40, 甲辰. The +10 and +12 steps keep dates before the base non-negative.
        return (6 * stem - 5 * branch + 60) % 60;
    }

    public static int getDayIndex(Date date) {
        return dayPillarIndex(date);
    }

    public static int getGanZhi(Date date) {
        return dayPillarIndex(date);
    }

    public static String today() {
        return dateFormat.format(new Date());
    }

    public static String todayString() {
        return today();
    }

    public static String getTodayString() {
        return today();
    }

    /** 周一 … 周日. */
    public static String getWeekName(Date date) {
        // DAY_OF_WEEK is 1 for Sunday, so index 0 is 周日.
        return WEEK_NAMES[calendarOf(date).get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String getWeekday(Date date) {
        return getWeekName(date);
    }

    public static String formatWeekday(Date date) {
        return getWeekName(date);
    }

    public static String getWeekLabel(Date date) {
        return getWeekName(date);
    }

    /** 星期一 … 星期日. */
    public static String getTitleSuffix(Date date) {
        return getWeekName(date).replace("周", "星期");
    }

    public static int getWeekOfYear(Date date) {
        // Week numbering follows the default locale's first day of week and minimal days in the
        // first week.
        return calendarOf(date).get(Calendar.WEEK_OF_YEAR);
    }

    public static String getLunarDayName(int day) {
        return LunarUtil.getLunarDayName(day);
    }

    /** The lunar month and day, e.g. 闰四月初一 or 腊月三十. */
    public static String formatLunarDate(Date date) {
        Calendar c = calendarOf(date);
        com.nlf.calendar.Lunar lunar = LunarCalendar.toLunar(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        // A leap fourth month comes back as −4, giving 闰 + LUNAR_MONTHS[3] + 月 = 闰四月.
        return (lunar.getMonth() < 0 ? "闰" : "") + LUNAR_MONTHS[Math.abs(lunar.getMonth()) - 1] + "月"
                + getLunarDayName(lunar.getDay());
    }

    public static String getDateTitle(Date date) {
        return formatLunarDate(date);
    }

    /** 农历 and the lunar month and day. */
    public static String formatLunar(Date date) {
        return "农历" + formatLunarDate(date);
    }

    public static String getSolarText(Date date) {
        return formatLunar(date);
    }
}
