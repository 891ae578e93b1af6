/*
 * A lazily created, process-wide dispatcher that forwards foreground and background notifications
 * to each registered StateObserver.
 */
package app.analytics;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import callbacks.StateObserver;

public final class CallbackDispatcherB implements StateObserver {
    public static volatile CallbackDispatcherB instance;

    public final CopyOnWriteArraySet<StateObserver> listeners = new CopyOnWriteArraySet();

    /**
     * The volatile field plus a second check under the class lock guarantee a single instance even
     * when first calls race.
     */
    public static CallbackDispatcherB getInstance() {
        if (instance == null) {
            synchronized (CallbackDispatcherB.class) {
                if (instance == null) {
                    instance = new CallbackDispatcherB();
                }
            }
        }

        return instance;
    }

    public final void notifyForeground() {
        // Iterates over a snapshot of the copy-on-write set, so observers added or removed during
        // this loop are not seen until the next call. The set holds each observer at most once.
        Iterator it = listeners.iterator();

        while (it.hasNext()) {
            StateObserver listener = (StateObserver) it.next();
            listener.notifyForeground();
        }

    }

    /**
     * Same snapshot iteration as notifyForeground, so both directions reach the same observers.
     */
    public final void notifyBackground() {
        Iterator it = listeners.iterator();

        while (it.hasNext()) {
            StateObserver listener = (StateObserver) it.next();
            listener.notifyBackground();
        }

    }
}
