/*
 * Holds a process-wide Lazy from DateFormatServiceFactory(2), the factory LocationHolder uses with
 * argument 1.
 */
package app.calendar.ads;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.factory.DateFormatServiceFactory;

public final class SearchApiHolder {
    public static final Lazy searchApi = LazyKt.lazy(new DateFormatServiceFactory(2));
}
