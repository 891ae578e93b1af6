/*
 * Holds an install flag and a lazy holder that opens the "ug_install_settings_pref" preferences in
 * private mode from the context passed as the first argument.
 */
package app.analytics;

import android.content.Context;

import lazy.LazyHolder;

public final class InstallPrefsProvider {
    public static boolean installFlag;

    public static final LazyHolder prefsProvider = new LazyHolder(3) {
        @Override
        public final Object create(Object[] obj) {
            return ((Context) obj[0]).getSharedPreferences("ug_install_settings_pref", 0);
        }
    };
}
