package entity;

/**
 * A row of "fortune": the day's dos (suit) and don'ts (taboo) for a day officer index (jx) and day pillar index (ganZhi).
 */
public class Fortune {

    public Integer jx;
    public Integer ganZhi;
    public String taboo;
    public String suit;

    public Fortune() {
    }

    public Fortune(int unused) {
    }
}
