/*
 * Plain row holder: id, name and description, all null until set.
 */
package entity;

/**
 * A row of "pzbj_explain".
 */
public class GanZhiExposition {

    public Integer id;
    public String name;
    public String description;

    public GanZhiExposition() {
    }

    public GanZhiExposition(int unused) {
    }
}
