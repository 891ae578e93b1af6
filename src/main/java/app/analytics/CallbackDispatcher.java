/*
 * A lazily created, process-wide dispatcher that forwards foreground and background notifications
 * to every registered listener.
 */
package app.analytics;

import java.util.concurrent.CopyOnWriteArraySet;

import callbacks.StateListener;

public final class CallbackDispatcher implements StateListener {
    public static volatile CallbackDispatcher instance;
    public final CopyOnWriteArraySet<StateListener> listeners = new CopyOnWriteArraySet();

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock, and the check
     * inside the lock stops two threads from creating separate instances.
     */
    public static CallbackDispatcher getInstance() {
        if (instance == null) {
            synchronized (CallbackDispatcher.class) {
                if (instance == null) {
                    instance = new CallbackDispatcher();
                }
            }
        }
        return instance;
    }

    public final void notifyForeground() {
        // The copy-on-write set iterates over a snapshot, so listeners changed during dispatch
        // take effect on the next notification.
        for (StateListener listener : this.listeners) {
            listener.notifyForeground();
        }
    }
    public final void notifyBackground() {
        for (StateListener listener : this.listeners) {
            listener.notifyBackground();
        }
    }
}
