/*
 * Lazy-value factory whose invoke builds one of three objects, chosen by the kind fixed in the
 * constructor: a fresh MutableLiveData, the MMKV store with ID ad_settings, or a Retrofit
 * DistrictApi client.
 */
package app.factory;

import androidx.lifecycle.MutableLiveData;

import com.tencent.mmkv.MMKV;

import net.response.ResponseConverterFactory;

import retrofit2.Retrofit;

import app.calendar.ads.DistrictApi;

import kotlin.jvm.functions.Function0;

public final class AdSettingsServiceFactory implements Function0 {
    public final int kind;

    public AdSettingsServiceFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new MutableLiveData();
            case 1:
                return MMKV.mmkvWithID("ad_settings");
            // Any kind other than 0 or 1 lands here, and each call builds a new Retrofit instance
            // with the shared response converter.
            default:
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl("https://qifu-api.baidubce.com/");
                builder.addConverterFactory(ResponseConverterFactory.create());
                return (DistrictApi) builder.build().create(DistrictApi.class);
        }
    }
}
