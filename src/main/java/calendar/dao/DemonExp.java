/*
 * Mutable name and description holder; both constructors leave the fields null.
 */
package calendar.dao;

public final class DemonExp {
    public String name;
    public String description;

    public DemonExp() {}

    public DemonExp(int i) {}
}
