/*
 * Holds shared state for the crash runtime: two maps, thread-safe lists of start and stop
 * callbacks, and an optional CrashFilter. Globals keeps the single instance.
 */
package app.runtime;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CallbackRegistry {
    public final HashMap stringCache = new HashMap();
    public final HashMap objectCache = new HashMap();
    /**
     * CopyOnWriteArrayList lets these lists be iterated on one thread while callbacks are added or
     * removed on another, without a ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList startCallbacks = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList stopCallbacks = new CopyOnWriteArrayList();
    /**
     * Null until something assigns a filter.
     */
    public CrashFilter filter = null;

    public CallbackRegistry() {
        new CopyOnWriteArrayList();
        new CopyOnWriteArrayList();
    }
}
