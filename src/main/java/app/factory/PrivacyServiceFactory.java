/*
 * Lazy-value factory choosing by kind among a new MutableLiveData, the MMKV store with ID
 * privacy_settings and a Retrofit IplarkApi client.
 */
package app.factory;

import androidx.lifecycle.MutableLiveData;

import com.tencent.mmkv.MMKV;

import net.response.ResponseConverterFactory;

import retrofit2.Retrofit;

import app.calendar.ads.IplarkApi;

import kotlin.jvm.functions.Function0;

public final class PrivacyServiceFactory implements Function0 {
    public final int kind;

    public PrivacyServiceFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new MutableLiveData();
            case 1:
                return MMKV.mmkvWithID("privacy_settings");
            // Fallback for all kinds except 0 and 1, building a new client with the shared
            // response converter on every call.
            default:
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl("https://iplark.com/");
                builder.addConverterFactory(ResponseConverterFactory.create());
                return (IplarkApi) builder.build().create(IplarkApi.class);
        }
    }
}
