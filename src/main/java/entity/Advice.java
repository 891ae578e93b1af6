package entity;

/**
 * A row of "advices": the gods of a day (favonian = 吉神, terrible = 凶煞, fetus = 胎神) for a month code and day pillar.
 */
public class Advice {

    public Integer autoCode;
    public Integer code;
    public String dayGz;
    public String fetus;
    public String favonian;
    public String terrible;

    public Advice() {
    }

    public Advice(int unused) {
    }
}
