/*
 * Plain name and description holder; the int argument is ignored.
 */
package calendar.dao;

public final class JianChuExp {
    public String name;
    public String description;

    public JianChuExp() {}

    public JianChuExp(int i) {}
}
