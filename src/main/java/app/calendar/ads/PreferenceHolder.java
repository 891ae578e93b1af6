/*
 * Holds a process-wide Lazy created once by PreferenceFactory(2) on first access.
 */
package app.calendar.ads;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.factory.PreferenceFactory;

public final class PreferenceHolder {
    public static final Lazy preferences = LazyKt.lazy(new PreferenceFactory(2));
}
