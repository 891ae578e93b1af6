/*
 * Builds, on each invoke, one of two objects picked by type. Type 0 configures an ApiClient with a
 * fixed base URL and the shared response converters, then returns an IpInfoResponseApi created
 * from it. Every other type, negatives included, gets a new single-thread executor. Nothing is
 * cached here.
 */
package app.calendar.ads;

import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;

import http.ApiClient;

import net.response.ResponseConverters;

public final class ApiInitializer implements Function0 {
    public final int type;

    public ApiInitializer(int type) {
        this.type = type;
    }

    @Override
    public Object invoke() {
        switch (type) {
            case 0: {
                ApiClient.Builder builder = new ApiClient.Builder();
                builder.baseUrl("https://searchplugin.csdn.net/");
                builder.addConverterFactory(ResponseConverters.create());
                return (IpInfoResponseApi) builder.build().create(IpInfoResponseApi.class);
            }
            default: {
                return Executors.newSingleThreadExecutor();
            }
        }
    }
}
