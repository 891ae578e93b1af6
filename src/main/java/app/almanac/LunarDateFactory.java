/*
 * Builds a DayInfo for one date. It fills the Gregorian year, month (1-12), day, weekday and week
 * of year, and a lunar date line with the zodiac animal. It also sets the three ganzhi values, the
 * day deity with its 黄道 or 黑道 class, the mansion, and a Chinese label saying how far the date is
 * from today. Every field comes from CalendarUtils, DateUtils and DateFormats, and no state is
 * kept between calls.
 */
package app.almanac;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import app.calendar.ads.CalendarUtils;
import app.calendar.ads.DateFormats;
import app.calendar.ads.DateUtils;

public final class LunarDateFactory {
    public static DayInfo createDayInfo(Date date) {
        long todayTime;
        DayInfo dayInfo = new DayInfo();
        dayInfo.date = date;
        Calendar yearCalendar = Calendar.getInstance();
        yearCalendar.setTime(date);
        dayInfo.year = yearCalendar.get(Calendar.YEAR);
        Calendar monthCalendar = Calendar.getInstance();
        monthCalendar.setTime(date);
        dayInfo.month = monthCalendar.get(Calendar.MONTH) + 1;
        Calendar dayCalendar = Calendar.getInstance();
        dayCalendar.setTime(date);
        dayInfo.day = dayCalendar.get(Calendar.DAY_OF_MONTH);
        dayInfo.weekday = CalendarUtils.getWeekday(date);
        dayInfo.weekOfYear = CalendarUtils.getWeekOfYear(date);
        StringBuilder sb = new StringBuilder();
        sb.append(DateUtils.getLunarYear(date));
        sb.append("年 ");
        sb.append(DateUtils.getLunarMonth(date));
        sb.append("月 ");
        sb.append(DateUtils.getLunarDay(date));
        sb.append("日 【属");
        // For example, a getYearIndex of 16 gives (16 - 4) % 12 = 0, the first entry of
        // ZODIAC_ANIMALS.
        int yearIndex = (DateUtils.getYearIndex(date) - 4) % 12;
        sb.append(DateUtils.ZODIAC_ANIMALS[yearIndex]);
        sb.append("】");
        dayInfo.lunarDate = sb.toString();
        dayInfo.ganZhiDay = DateUtils.getGanZhiDay(date);
        dayInfo.ganZhiMonth = DateUtils.getGanZhiMonth(date);
        dayInfo.ganZhiYear = DateUtils.getGanZhiYear(date);
        // 值神 and whether it is a 黄道 (青龙 明堂 金匮 天德 玉堂 司命) or 黑道 day; 星宿
        dayInfo.godName = DateFormats.getDayDeity(date);
        dayInfo.godType = "青龙明堂金匮天德玉堂司命".contains(dayInfo.godName) ? "黄道" : "黑道";
        dayInfo.xinXiu = DateFormats.getMansion(date);
        String today = CalendarUtils.getTodayString();
        DateFormat dateFormat = CalendarUtils.DATE_FORMAT;
        long dateTime = 0;
        // Today and the target date are both formatted and parsed back through DATE_FORMAT, which
        // drops any time of day the format leaves out; if a parse fails, that time stays 0.
        try {
            todayTime = dateFormat.parse(today).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            todayTime = 0;
        }
        String format = dateFormat.format(date);
        try {
            dateTime = dateFormat.parse(format).getTime();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Both times become whole days since the epoch, so only day counts are compared below.
        long todayDays = todayTime / 86400000;
        long dateDays = dateTime / 86400000;
        if (todayDays < dateDays) {
            // Same day one year from now, used as the length of a year in days
            Calendar cal = CalendarUtils.getCalendar(new Date(todayTime));
            int currentYear = cal.get(Calendar.YEAR);
            int currentMonth = cal.get(Calendar.MONTH);
            int currentDay = cal.get(Calendar.DAY_OF_MONTH);
            cal.set(Calendar.YEAR, currentYear + 1);
            cal.set(Calendar.MONTH, currentMonth);
            cal.set(Calendar.DAY_OF_MONTH, currentDay);
            long nextYearDays = cal.getTime().getTime() / 86400000;
            long daysAhead = dateDays - todayDays;
            // Future dates measure a year as the days from today to the same date next year, 365
            // or 366. With 365, a date 400 days ahead gives 1 and "1年后", 1 day ahead gives "明天",
            // and 10 days ahead gives "10天后".
            long yearsAhead = daysAhead / (nextYearDays - todayDays);
            if (yearsAhead > 0) {
                today = yearsAhead + "年后";
            } else if (daysAhead == 1) {
                today = "明天";
            } else {
                today = daysAhead + "天后";
            }
        } else if (todayDays == dateDays) {
            today = "今天";
        } else if (todayDays > dateDays) {
            long daysAgo = todayDays - dateDays;
            // Past dates use a flat 365-day year: 730 days ago gives "2年前", 1 day "昨天", 2 days
            // "前天", 20 days "20天前".
            long yearsAgo = daysAgo / 365;
            if (yearsAgo > 0) {
                today = yearsAgo + "年前";
            } else if (daysAgo == 1) {
                today = "昨天";
            } else if (daysAgo == 2) {
                today = "前天";
            } else {
                today = daysAgo + "天前";
            }
        } else {
            today = "";
        }
        dayInfo.relativeDay = today;
        return dayInfo;
    }
}
