/*
 * Public fields with no logic: the code building a card fills them and the card view reads them
 * directly, so unset fields stay null or zero.
 */
package app.almanac;

import java.util.Date;

/**
 * One day card of the lucky-day search result.
 */
public final class DayInfo {
    public Date date;
    public int year;
    public int month;
    public int day;
    public String weekday;
    public int weekOfYear;
    public String lunarDate;
    public String ganZhiDay;
    public String ganZhiMonth;
    public String ganZhiYear;
    public String relativeDay;
    public String godName;
    public String godType;
    public String xinXiu;
}
