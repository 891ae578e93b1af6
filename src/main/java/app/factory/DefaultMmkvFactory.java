/*
 * Lazy-value factory returning, by kind, a new MutableLiveData, the default MMKV store, or a new
 * WeatherClient.
 */
package app.factory;

import androidx.lifecycle.MutableLiveData;

import com.tencent.mmkv.MMKV;

import app.weather.util.WeatherClient;

import kotlin.jvm.functions.Function0;

public final class DefaultMmkvFactory implements Function0 {
    public final int kind;

    public DefaultMmkvFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new MutableLiveData();
            case 1:
                return MMKV.defaultMMKV();
            // Every kind other than 0 or 1 gets a fresh WeatherClient on each call.
            default:
                return new WeatherClient();
        }
    }
}
