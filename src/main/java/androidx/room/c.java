/*
 * Wraps one deferred call as a Runnable. The constructor fixes a selector and a target, and run
 * casts the target to the type that selector expects and calls into it. Some branches call a
 * static helper, while others act on the target directly (notify a listener, resume an ad,
 * dispose, advance a splash loader). A target of the wrong type makes run throw
 * ClassCastException.
 */
package androidx.room;

import android.util.Log;
import android.view.View;

import com.czhj.sdk.common.utils.ImageManager;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.brivevel.calendar.ad.ylh.YlhNativeAd;

import io.reactivex.rxjava3.disposables.Disposable;

import splash.SplashAdLoader;

// Runs one of several deferred actions on the target, chosen by kind.
public final class c implements Runnable {
    public final int kind;
    public final Object target;

    public c(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kinds 0 to 8 each have a case, and every other value reaches the SplashAdLoader branch.
        switch (this.kind) {
            case 0:
                InvalidationTracker.a((InvalidationTracker) this.target);
                return;
            case 1:
                QueryInterceptorDatabase.f((QueryInterceptorDatabase) this.target);
                return;
            case 2:
                RoomTrackingLiveData.a((RoomTrackingLiveData) this.target);
                return;
            case 3:
                // Kind 3 only reports failure to the listener and passes no bitmap or error.
                ImageManager.BitmapLoadedListener listener = (ImageManager.BitmapLoadedListener) this.target;
                listener.onBitmapLoadFailed();
                return;
            case 4:
                BottomAppBar.a((View) this.target);
                return;
            case 5:
                YlhNativeAd nativeAd = (YlhNativeAd) this.target;
                Log.i(nativeAd.tag, "onResume");
                nativeAd.adData.resume();
                return;
            case 6:
                com.sigmob.sdk.newInterstitial.h_2.t((com.sigmob.sdk.newInterstitial.h_2) this.target);
                return;
            case 7:
                com.sigmob.sdk.videoplayer.j_2.x((com.sigmob.sdk.videoplayer.j_2) this.target);
                return;
            // Kind 8 disposes the target directly, so the target must implement Disposable.
            case 8:
                ((Disposable) this.target).dispose();
                return;
            default:
                SplashAdLoader loader = (SplashAdLoader) this.target;
                // If the request flag is already set, the activity proceeds at once. Otherwise
                // only resumed is set, and proceed is not called from here.
                if (loader.requested) {
                    loader.activity.proceed();
                } else {
                    loader.resumed = true;
                }
                return;
        }
    }
}
