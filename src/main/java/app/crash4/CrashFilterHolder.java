/*
 * Holds a global, mutable context filter and enabled flag; the default filter rejects every
 * context.
 */
package app.crash4;

import android.content.Context;

public final class CrashFilterHolder {
    public static ContextFilter filter = new NoOpFilter();
    public static boolean enabled = false;

    public interface ContextFilter {
        boolean accept(Context context);
    }

    public static final class NoOpFilter implements ContextFilter {
        @Override
        public boolean accept(Context context) {
            // Rejects every context.
            return false;
        }
    }
}
