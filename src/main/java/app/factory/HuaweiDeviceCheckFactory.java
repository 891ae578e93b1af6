/*
 * Lazy-value factory returning a new MutableLiveData for kind 0 and, for any other kind, a Boolean
 * built from the app channel and two system checks.
 */
package app.factory;

import androidx.lifecycle.MutableLiveData;

import app.calendar.ads.AppUpdateUtils;
import app.common.AppConfig;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class HuaweiDeviceCheckFactory implements Function0 {
    public final int kind;

    public HuaweiDeviceCheckFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 is the only value that skips the channel and system checks.
                return new MutableLiveData();
            default:
                // Huawei channel where neither system check applies
                return StringsKt.o(AppConfig.AppContextHolder.instance.getChannel(), "huawei") && !AppUpdateUtils.checkPrimarySystem() && !AppUpdateUtils.checkSecondarySystem();
        }
    }
}
