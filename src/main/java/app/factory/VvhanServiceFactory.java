/*
 * Lazy-value factory returning, by kind, a new MutableLiveData, a VvhanApi Retrofit client or a
 * SuNingApi Retrofit client. The two clients use the same converter and differ only in base URL
 * and interface.
 */
package app.factory;

import androidx.lifecycle.MutableLiveData;

import net.response.ResponseConverterFactory;

import retrofit2.Retrofit;

import app.calendar.ads.SuNingApi;
import app.calendar.ads.VvhanApi;

import kotlin.jvm.functions.Function0;

public final class VvhanServiceFactory implements Function0 {
    public final int kind;

    public VvhanServiceFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new MutableLiveData();
            // Kind 1 is the only value that yields VvhanApi.
            case 1:
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl("https://api.vvhan.com/");
                builder.addConverterFactory(ResponseConverterFactory.create());
                return (VvhanApi) builder.build().create(VvhanApi.class);
            // Any kind other than 0 or 1 yields SuNingApi, and a fresh Retrofit instance is built
            // each time.
            default:
                Retrofit.Builder builder2 = new Retrofit.Builder();
                builder2.baseUrl("https://f.m.suning.com/");
                builder2.addConverterFactory(ResponseConverterFactory.create());
                return (SuNingApi) builder2.build().create(SuNingApi.class);
        }
    }
}
