/*
 * Mutable instant that stores its millisecond value and chronology in volatile fields, so other
 * threads see updates. The zone-based constructor gets a chronology from the factory and delegates
 * to the main one. The main constructor then swaps in a boundary-safe chronology when the value
 * sits at either end of the long range.
 */
package app.time;

import chrono.Chronology;

import chronoimpl.ChronologyFactory;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import datetime.DateTimeZone;
import datetime.ZoneCache;

public abstract class StoredInstant extends AbstractInstant implements Serializable {

    public volatile Chronology chronology;

    public volatile long millis;

    public StoredInstant(long j, ChronologyFactory chronology) {
        super(0);
        AtomicReference<Map<String, DateTimeZone>> atomicReference = ZoneCache.zones;
        this.chronology = chronology;
        this.millis = j;
        adjustExtremes();
    }

    public StoredInstant(long j, DateTimeZone dateTimeZone) {
        this(j, ChronologyFactory.forZone(dateTimeZone));
    }

    public StoredInstant() {
        // Leaves millis at 0 and chronology null, so subclasses must set both before use.
        super(0);
    }

    @Override
    public final Chronology getChronology() {
        return this.chronology;
    }

    @Override
    public final long getMillis() {
        return this.millis;
    }

    // Swaps the chronology when the instant sits at either end of the long range.
    public final void adjustExtremes() {
        long j = this.millis;
        // Any value strictly inside the range keeps its chronology; only Long.MIN_VALUE and
        // Long.MAX_VALUE reach the swap.
        if (j != Long.MIN_VALUE && j != Long.MAX_VALUE) {
            return;
        }
        this.chronology = this.chronology.boundarySafe();
    }
}
