/*
 * Builds, on each invoke, one of two objects picked by type. Type 0 configures an ApiClient with a
 * fixed base URL and the shared response converters, then returns a ClientIpApi from it. Every
 * other type returns the MMKV store with ID location, which requires MMKV to be initialized first.
 */
package app.calendar.ads;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.functions.Function0;

import http.ApiClient;

import net.response.ResponseConverters;

public final class LocationInitializer implements Function0 {
    public final int type;

    public LocationInitializer(int type) {
        this.type = type;
    }

    @Override
    public Object invoke() {
        switch (type) {
            case 0: {
                ApiClient.Builder builder = new ApiClient.Builder();
                builder.baseUrl("http://ip-api.com/");
                builder.addConverterFactory(ResponseConverters.create());
                return (ClientIpApi) builder.build().create(ClientIpApi.class);
            }
            default: {
                return MMKV.mmkvWithID("location");
            }
        }
    }
}
