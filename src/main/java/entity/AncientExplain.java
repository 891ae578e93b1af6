package entity;

/**
 * A row of "explain": a yi/ji word and its plain explanation.
 */
public class AncientExplain {

    public String ancient;
    public String prose;

    public AncientExplain() {
    }

    public AncientExplain(int unused) {
    }
}
