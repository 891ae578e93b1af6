package entity;

/**
 * A row of "mapping": a date's day officer index (jx) and day pillar index (ganZhi).
 */
public class MappingRecord {

    public String date;
    public Integer jx;
    public Integer ganZhi;

    public MappingRecord() {
    }

    public MappingRecord(int unused) {
    }
}
