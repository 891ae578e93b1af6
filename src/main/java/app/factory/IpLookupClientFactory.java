/*
 * Lazy-value factory returning a new MutableLiveData for kind 0 and a Retrofit LocationApi client
 * for any other kind.
 */
package app.factory;

import androidx.lifecycle.MutableLiveData;

import net.response.ResponseConverterFactory;

import retrofit2.Retrofit;

import app.calendar.ads.LocationApi;

import kotlin.jvm.functions.Function0;

public final class IpLookupClientFactory implements Function0 {
    public final int kind;

    public IpLookupClientFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new MutableLiveData();
            // Every nonzero kind, including negative ones, reaches this branch, and each call
            // creates a separate client.
            default:
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl("https://www.ip.cn/");
                builder.addConverterFactory(ResponseConverterFactory.create());
                return (LocationApi) builder.build().create(LocationApi.class);
        }
    }
}
