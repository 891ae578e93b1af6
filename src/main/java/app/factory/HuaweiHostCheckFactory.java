/*
 * Lazy-value factory returning, by kind, a new MutableLiveData, a Retrofit UserAgentApi client, or
 * a Boolean from the app channel and two system checks.
 */
package app.factory;

import androidx.lifecycle.MutableLiveData;

import net.response.ResponseConverterFactory;

import retrofit2.Retrofit;

import app.calendar.ads.AppUpdateUtils;
import app.calendar.ads.UserAgentApi;
import app.common.AppConfig;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class HuaweiHostCheckFactory implements Function0 {
    public final int kind;

    public HuaweiHostCheckFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new MutableLiveData();
            // Builds a new Retrofit instance each call with the shared response converter.
            case 1:
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl("https://ip.useragentinfo.com/");
                builder.addConverterFactory(ResponseConverterFactory.create());
                return (UserAgentApi) builder.build().create(UserAgentApi.class);
            // Same channel test as HuaweiDeviceCheckFactory's Boolean branch, but here at least
            // one system check must pass, where that branch needs both to fail. The second check
            // runs only when the first returns false.
            default:
                // Huawei channel where at least one system check applies
                return StringsKt.o(AppConfig.AppContextHolder.instance.getChannel(), "huawei") && (AppUpdateUtils.checkPrimarySystem() || AppUpdateUtils.checkSecondarySystem());
        }
    }
}
