/*
 * Holds a name and description; neither constructor sets either field.
 */
package calendar.dao;

public final class TriangelExp {
    public String name;
    public String description;

    public TriangelExp() {}

    public TriangelExp(int i) {}
}
