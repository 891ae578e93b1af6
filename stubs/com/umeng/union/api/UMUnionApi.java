// Stand-in for the Umeng union ad API: every load answers "no fill" through the caller's onFailure.
package com.umeng.union.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class UMUnionApi {
    public enum AdType {
        FLOATING_ICON,
        FLOATING_BANNER
    }

    public interface AdLoadListener<T> {
        void onSuccess(AdType type, T display);

        void onFailure(AdType type, String message);
    }

    public interface AdCloseListener {
        void onClosed();
    }

    public interface AdEventListener {
        void onExposed();

        void onClicked(View view);

        void onError(int code, String message);
    }

    public interface AdDisplay {
        void show(Activity activity);

        void setAdCloseListener(AdCloseListener listener);

        void setAdEventListener(AdEventListener listener);
    }

    public void loadFloatingIconAd(Context context, UMAdConfig config, AdLoadListener<AdDisplay> listener) {
        // onFailure runs before this returns, with no request sent; the real SDK loads over the
        // network and answers later.
        listener.onFailure(AdType.FLOATING_ICON, "no fill");
    }

    public void loadFloatingBannerAd(Context context, UMAdConfig config, AdLoadListener<AdDisplay> listener) {
        listener.onFailure(AdType.FLOATING_BANNER, "no fill");
    }
}
