// Stand-in for com.haibin.calendarview.Calendar (the month calendar view library's day object,
// not served). Lunar text, festivals and solar terms come from cn.6tail:lunar.
package com.haibin.calendarview;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Calendar {
    public int year;
    public int month;
    public int day;
    /** Day of week, 0 = Sunday. */
    public int week;
    public boolean isCurrentMonth;
    /** Today. */
    public boolean isCurrentDay;
    /** Also today (the month view reads it as such). */
    public boolean isMarked;
    /** Cell text: lunar festival, else Gregorian festival, else solar term, else the lunar day. */
    public String lunar = "";
    /** First Gregorian festival, or "". */
    public String festival = "";
    /** First lunar festival, or "". */
    public String lunarFestival = "";
    public String solarTerm = "";
    /** The lunar festivals and the further Gregorian festivals. */
    public List<String> festivals = new ArrayList<>();
    public String scheme = "";
    public List<SchemeItem> schemes;

    public boolean isValid() {
        return year > 0 && month > 0 && month <= 12 && day > 0 && day <= 31;
    }

    public boolean hasScheme() {
        return schemes != null && !schemes.isEmpty();
    }

    /** Midnight of this day. */
    public Date getTime() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTime();
    }

    /** Fills week, today, lunar text, festivals and solar term from year, month and day. */
    public void setupLunar() {
        Solar solar = Solar.fromYmd(year, month, day);
        Lunar lunarDay = solar.getLunar();
        week = solar.getWeek();
        java.util.Calendar now = java.util.Calendar.getInstance();
        isCurrentDay = now.get(java.util.Calendar.YEAR) == year && now.get(java.util.Calendar.MONTH) + 1 == month
                && now.get(java.util.Calendar.DAY_OF_MONTH) == day;
        isMarked = isCurrentDay;
        solarTerm = lunarDay.getJieQi();
        List<String> solarFestivals = solar.getFestivals();
        festival = solarFestivals.isEmpty() ? "" : solarFestivals.get(0);
        List<String> lunarFestivals = lunarDay.getFestivals();
        lunarFestival = lunarFestivals.isEmpty() ? "" : lunarFestivals.get(0);
        festivals = new ArrayList<>(lunarFestivals);
        if (solarFestivals.size() > 1) {
            festivals.addAll(solarFestivals.subList(1, solarFestivals.size()));
        }
        String dayText = lunarDay.getDay() == 1
                ? lunarDay.getMonthInChinese() + "月"
                : lunarDay.getDayInChinese();
        lunar = !lunarFestival.isEmpty() ? lunarFestival : !festival.isEmpty() ? festival
                : !solarTerm.isEmpty() ? solarTerm : dayText;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && ((Calendar) o).year == year && ((Calendar) o).month == month
                && ((Calendar) o).day == day;
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    /** yyyyMMdd, the key of the scheme map. */
    @Override
    public String toString() {
        return year + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day;
    }

    public static class SchemeItem {
        public int type;
        public int color;
        public String scheme;

        public SchemeItem(int type, int color, String scheme) {
            this.type = type;
            this.color = color;
            this.scheme = scheme;
        }

        public int getType() {
            return type;
        }
    }

    public static class Scheme extends SchemeItem {
        public Scheme(int type, int color, String scheme) {
            super(type, color, scheme);
        }
    }
}
