/*
 * Plain row holder for one holiday: its date, names, start year and type, then text sections.
 * getType returns the boxed type, which is null until set.
 */
package entity;

/**
 * A row of "holiday_detail".
 */
public class HolidayItem {

    public Integer date;
    public String name;
    public String shortName;
    public Integer startYear;
    public Integer type;
    public String about;
    public String datePeriod;
    public String source;
    public String custom;
    public String legend;
    public String poetry;
    public String bless;
    public String other;

    public Integer getType() {
        return type;
    }

    public HolidayItem() {
    }

    public HolidayItem(int unused) {
    }
}
