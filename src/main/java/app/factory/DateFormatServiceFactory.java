/*
 * Lazy-value factory choosing by kind among a new MutableLiveData, a date formatter and a Retrofit
 * PddApi client. Each invoke creates a new object, and nothing is cached here.
 */
package app.factory;

import androidx.lifecycle.MutableLiveData;

import net.response.ResponseConverterFactory;

import retrofit2.Retrofit;

import app.calendar.ads.PddApi;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.jvm.functions.Function0;

public final class DateFormatServiceFactory implements Function0 {
    public final int kind;

    public DateFormatServiceFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new MutableLiveData();
            case 1:
                // Month and day print without zero padding, and the default locale is read at the
                // moment invoke runs.
                return new SimpleDateFormat("yyyy-M-d", Locale.getDefault());
            default:
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl("https://api.pinduoduo.com/");
                builder.addConverterFactory(ResponseConverterFactory.create());
                return (PddApi) builder.build().create(PddApi.class);
        }
    }
}
