/*
 * Returns the advertising ID, computing it once under a class lock and caching it in a volatile
 * field. An empty result is not cached, so the next call tries again.
 */
package app.analytics;

import android.app.Application;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import config.AppLogConfig;

public final class GoogleAdIdProvider {
    public static volatile String googleAdId;
    public static String getGoogleAdId(Application app, AppLogConfig config) {
        if (TextUtils.isEmpty(googleAdId)) {
            synchronized (GoogleAdIdProvider.class) {
                if (TextUtils.isEmpty(googleAdId)) {
                    String aid = null;

                    try {
                        AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(app);
                        if (info != null) {
                            aid = info.getId();
                        }
                    } catch (Throwable e) {
                        // Missing Play services classes are skipped silently, while other failures
                        // are printed. Both cases fall through to the stored value.
                        if (!(e instanceof ClassNotFoundException) && !(e instanceof NoClassDefFoundError)) {
                            e.printStackTrace();
                        }
                    }

                    // Without a live ID, the last stored ID is used, and that may itself be null.
                    if (TextUtils.isEmpty(aid)) {
                        aid = config.preferences.getString("google_aid", null);
                    } else if (!TextUtils.equals(config.preferences.getString("google_aid", null), aid) && !TextUtils.isEmpty(aid)) {
                        config.preferences.edit().putString("google_aid", aid).apply();
                    }

                    googleAdId = aid;
                }
            }
        }
        return googleAdId;
    }

}
