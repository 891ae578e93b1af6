/*
 * A Runnable that sets the "_install_started_v2" flag in the install preferences, fetched through
 * the lazy holder with the given context.
 */
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;

public final class InstallMarkTask implements Runnable {
    public final Context context;

    public InstallMarkTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        ((SharedPreferences) InstallPrefsProvider.prefsProvider.get(context)).edit().putBoolean("_install_started_v2", true).apply();
    }
}
