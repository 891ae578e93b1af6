/*
 * Turns a flat list of DayInfo into one LuckyDayItem per calendar month, each holding that month's
 * days, their count and a "YYYY年M月" title, and wraps the groups in an Observable. Groups follow
 * the order in which each month's first day appears in the input, and days keep their input order
 * within a month.
 */
package app.almanac;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import app.calendar.ads.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class MonthGroupMapper implements Function {
    public final LunarDateFactory factory;

    public MonthGroupMapper(LunarDateFactory factory) {
        this.factory = factory;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        // Throws NullPointerException if factory is null; nothing else reads it.
        this.factory.getClass();
        List result = (List) obj;
        ArrayList groups = new ArrayList();
        // A null or empty input yields an Observable of an empty list.
        if (CollectionUtils.isEmpty(result)) {
            return Observable.just(groups);
        }
        // Groups the days by year and month, keeping the order in which months first appear
        LinkedHashMap daysByMonth = new LinkedHashMap();
        for (int i = 0; i < result.size(); i++) {
            DayInfo dayInfo = (DayInfo) result.get(i);
            int month = dayInfo.month;
            // Keyed by year and month, so the same month from two different years gets its own
            // group, titled with that year.
            String key = dayInfo.year + "-" + month;
            if (daysByMonth.containsKey(key)) {
                ((List) daysByMonth.get(key)).add(dayInfo);
            } else {
                ArrayList monthDays = new ArrayList();
                monthDays.add(dayInfo);
                daysByMonth.put(key, monthDays);
            }
        }
        // For days 2024-01-30, 2024-01-31 and 2024-02-01 this yields "2024年1月" with dayCount 2,
        // then "2024年2月" with dayCount 1.
        Iterator it = daysByMonth.keySet().iterator();
        while (it.hasNext()) {
            Object key = it.next();
            List list = (List) daysByMonth.get(key);
            // Each stored list is created holding one day, so list.get(0) always exists and
            // supplies the title's year and month.
            if (!CollectionUtils.isEmpty(list)) {
                DayInfo firstDay = (DayInfo) list.get(0);
                int year = firstDay.year;
                int month = firstDay.month;
                LuckyDayItem luckyDayItem = new LuckyDayItem();
                luckyDayItem.days = list;
                StringBuilder yearPart = new StringBuilder().append(year).append("年");
                StringBuilder titleBuilder = yearPart.append(month);
                titleBuilder.append("月");
                luckyDayItem.title = titleBuilder.toString();
                luckyDayItem.dayCount = list.size();
                groups.add(luckyDayItem);
            }
        }
        return Observable.just(groups);
    }
}
