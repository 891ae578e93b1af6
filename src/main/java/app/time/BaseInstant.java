/*
 * Gives readable instants their shared comparison, equality, hashing and text behaviour, all based
 * on getMillis and getChronology from subclasses. Ordering uses the millisecond value alone, while
 * equality also requires equal chronologies. Because of this, compareTo can return 0 for instants
 * that equals treats as different.
 */
package app.time;

import org.joda.convert.ToString;

import common.Equality;

import datetime.Instant;
import datetime.MillisInterval;
import datetime.ReadableInstant;

import dateformat.ToStringFormatter;

public abstract class BaseInstant implements ReadableInstant {
    public BaseInstant() {}

    @Override
    public Instant toInstant() {
        return new Instant(getMillis());
    }

    @Override
    public final int compareTo(Object obj) {
        // A non-instant argument fails this cast with ClassCastException.
        ReadableInstant other = (ReadableInstant) obj;
        if (this == other) {
            return 0;
        }
        long millis = this.getMillis();
        long otherMillis = other.getMillis();
        if (millis != otherMillis) {
            return millis < otherMillis ? -1 : 1;
        }
        return 0;
    }

    public MillisInterval toMillisInterval() {
        // Works only on StoredInstant subclasses; any other subclass fails the cast.
        StoredInstant stored = (StoredInstant) this;
        return new MillisInterval(stored.millis, stored.getChronology().getZone());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ReadableInstant) {
            ReadableInstant readableInstant = (ReadableInstant) obj;
            if (this.getMillis() == readableInstant.getMillis() && Equality.areEqual(this.getChronology(), readableInstant.getChronology())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the 64-bit millis into an int by XORing its halves. For millis 4294967301 (2^32 +
        // 5), the high half 1 XOR the low half 5 gives 4, which is then added to the chronology's
        // hash.
        return this.getChronology().hashCode() + ((int) (this.getMillis() ^ (this.getMillis() >>> 32)));
    }

    @Override
    @ToString
    public String toString() {
        return ToStringFormatter.DEFAULT.format(this);
    }

    public BaseInstant(int i) {}
}
