package app.almanac;

import java.util.List;

/**
 * One row of the lucky-day search result: the header (kind 1: the word, its explanation and the
 * number of days) or a month group (kind 0: its title and day cards).
 */
public final class LuckyDayItem {
    public int kind;
    public String name;
    public int category;
    public String advice;
    public int totalCount;
    public String title;
    public List<DayInfo> days;
    public int dayCount;

    public int getType() {
        return kind;
    }
}
