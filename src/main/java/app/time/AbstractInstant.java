/*
 * Abstract instant whose text form comes from the shared default formatter. Both constructors pass
 * 0 to the parent and do not use their own argument.
 */
package app.time;

import org.joda.convert.ToString;

import dateformat.ToStringFormatter;

public abstract class AbstractInstant extends BaseInstant {
    public AbstractInstant() {
        super(0);
    }

    @Override
    @ToString
    public final String toString() {
        return ToStringFormatter.DEFAULT.format(this);
    }

    public AbstractInstant(int i) {
        super(0);
    }
}
