/*
 * Holds a name and description; the int constructor ignores its argument.
 */
package calendar.dao;

public final class ConstellationExp {
    public String name;
    public String description;

    public ConstellationExp() {}

    public ConstellationExp(int i) {}
}
