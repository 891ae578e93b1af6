/*
 * Plain row holder: id, name and description, all null until set.
 */
package entity;

/**
 * A row of "zhishen_explain".
 */
public class ShenShaRecord {

    public Integer id;
    public String name;
    public String description;

    public ShenShaRecord() {
    }

    public ShenShaRecord(int unused) {
    }
}
