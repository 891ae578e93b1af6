/*
 * Public name and description fields; the int constructor's argument is unused.
 */
package calendar.dao;

public final class FetalGodExp {
    public String name;
    public String description;

    public FetalGodExp() {}

    public FetalGodExp(int i) {}
}
