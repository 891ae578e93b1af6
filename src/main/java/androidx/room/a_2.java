/*
 * Wraps one deferred call as a Runnable. The constructor stores an integer selector and a target
 * object, and run switches on the selector to cast the target and call the matching static helper
 * or instance method. The target's runtime type must match what its kind expects, or run throws
 * ClassCastException.
 */
package androidx.room;

import android.util.Log;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.brivevel.calendar.ad.ylh.YlhNativeAd;

// Runs one of several deferred actions on the target, chosen by kind.
public final class a_2 implements Runnable {
    /**
     * Picks the branch in run: 0 to 4 each have their own case, and any other value, negative ones
     * included, falls to the last branch.
     */
    public final int kind;
    public final Object target;

    public a_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                AutoCloser.a((AutoCloser) this.target);
                return;
            case 1:
                QueryInterceptorDatabase.e((QueryInterceptorDatabase) this.target);
                return;
            case 2:
                MaterialTimePicker.k((MaterialTimePicker) this.target);
                return;
            case 3:
                YlhNativeAd nativeAd = (YlhNativeAd) this.target;
                // Logs under the ad's own tag before pausing, so the log line is written even if
                // pauseVideo throws.
                Log.i(nativeAd.tag, "onPause");
                nativeAd.adData.pauseVideo();
                return;
            case 4:
                com.sigmob.sdk.nativead.e.c((com.sigmob.sdk.nativead.e) this.target);
                return;
            default:
                com.sigmob.sdk.videoplayer.j_2.o((com.sigmob.sdk.videoplayer.j_2) this.target);
                return;
        }
    }
}
