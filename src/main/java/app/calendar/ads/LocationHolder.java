/*
 * Holds a process-wide Lazy produced by DateFormatServiceFactory(1) on first access and reused
 * afterwards.
 */
package app.calendar.ads;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.factory.DateFormatServiceFactory;

public final class LocationHolder {
    public static final Lazy locationHolder = LazyKt.lazy(new DateFormatServiceFactory(1));
}
