/*
 * Plain row holder for one solar term: its names, intro and time, then nullable text sections.
 * Both constructors leave all fields null.
 */
package entity;

/**
 * A row of "solar_term".
 */
public class SolarTermRecord {

    public String name;
    public String englishName;
    public String intro;
    public String time;
    public String source;
    public String weather;
    public String custom;
    public String health;
    public String farm;
    public String taboo;
    public String proverb;
    public String poetry;
    public String blessing;

    public SolarTermRecord() {
    }

    public SolarTermRecord(int unused) {
    }
}
