/*
 * Lazy-value factory that, by the kind given at construction, returns a new MutableLiveData (0),
 * an IpInfoApi Retrofit client (1) or a TbApi Retrofit client (any other value). The two clients
 * differ only in base URL and interface.
 */
package app.factory;

import androidx.lifecycle.MutableLiveData;

import net.response.ResponseConverterFactory;

import retrofit2.Retrofit;

import app.calendar.ads.IpInfoApi;
import app.calendar.ads.TbApi;

import kotlin.jvm.functions.Function0;

public final class ApihzServiceFactory implements Function0 {
    public final int kind;

    public ApihzServiceFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new MutableLiveData();
            case 1:
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl("https://cn.apihz.cn/");
                // Both clients parse bodies with ResponseConverterFactory, so their interface
                // methods must return types that converter handles.
                builder.addConverterFactory(ResponseConverterFactory.create());
                return (IpInfoApi) builder.build().create(IpInfoApi.class);
            // Fallback for every kind except 0 and 1, so a negative or out-of-range kind still
            // yields a TbApi client.
            default:
                Retrofit.Builder builder2 = new Retrofit.Builder();
                builder2.baseUrl("https://api.m.taobao.com/");
                builder2.addConverterFactory(ResponseConverterFactory.create());
                return (TbApi) builder2.build().create(TbApi.class);
        }
    }
}
