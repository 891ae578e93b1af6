package entity;

/**
 * A row of "shi_chen_yi_ji": the dos and don'ts of one hour of a day pillar.
 */
public class HourRecord {

    public Integer id;
    public String ganZhi;
    public String hour;
    public String yi;
    public String ji;

    public HourRecord() {
    }

    public HourRecord(int unused) {
    }
}
