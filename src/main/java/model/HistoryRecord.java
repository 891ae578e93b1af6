package model;

/**
 * A row of the "history_records" table in history.db (HistoryRecordDao): day is "MM/dd", date
 * "yyyy-MM-dd", heat orders the records of a day.
 */
public class HistoryRecord {
    public String day;
    public Integer type;
    public Integer heat;
    public String date;
    public String title;
    public String introduce;

    public HistoryRecord(int i) {}

    public Integer getType() {
        return type;
    }
}
