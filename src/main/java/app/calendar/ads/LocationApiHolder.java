/*
 * Holds a process-wide Lazy whose value LocationApiFactory(2) produces on first access and which
 * is reused afterwards.
 */
package app.calendar.ads;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.factory.LocationApiFactory;

public final class LocationApiHolder {
    public static final Lazy locationApi = LazyKt.lazy(new LocationApiFactory(2));
}
