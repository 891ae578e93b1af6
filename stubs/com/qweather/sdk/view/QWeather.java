// Stand-in for the QWeather SDK (com.qweather.sdk.view.QWeather): the city lookup searches the
// app's bundled district data (assets districts.json and districts/<name>) instead of the
// service. Names containing the keyword match; provinces, cities and districts alike. No match
// is reported as the service's "code='404'" error. Results arrive later on the main thread.
package com.qweather.sdk.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qweather.sdk.bean.base.Lang;
import com.qweather.sdk.bean.base.Range;
import com.qweather.sdk.bean.geo.GeoBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Searches bundled place names by substring only and ignores range and lang. The QWeather service
 * also accepts coordinates, a LocationID or an adcode as the location, and uses range and lang to
 * limit the search area and set the language of the names.
 */
public class QWeather {
    public interface OnResultGeoListener {
        void onError(Throwable e);

        void onSuccess(GeoBean geoBean);
    }

    private static List<GeoBean.LocationBean> places;

    public static void getGeoCityLookup(Context context, String location, Range range, int number,
                                        Lang lang, OnResultGeoListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<GeoBean.LocationBean> found = new ArrayList<>();
            try {
                for (GeoBean.LocationBean place : places(context)) {
                    if (found.size() >= number) break;
                    if (location != null && !location.isEmpty() && place.getName().contains(location)) {
                        found.add(place);
                    }
                }
            } catch (Exception e) {
                listener.onError(e);
                return;
            }
            if (found.isEmpty()) {
                listener.onError(new RuntimeException("GeoBean{code='404'}"));
            } else {
                listener.onSuccess(new GeoBean(found));
            }
        });
    }

    private static synchronized List<GeoBean.LocationBean> places(Context context) throws Exception {
        if (places == null) {
            List<GeoBean.LocationBean> list = new ArrayList<>();
            JSONArray provinces = new JSONArray(read(context, "districts.json"));
            for (int i = 0; i < provinces.length(); i++) {
                JSONObject p = provinces.getJSONObject(i);
                add(list, p, p.optString("name"), p.optString("name"));
            }
            String[] files = context.getAssets().list("districts");
            for (String file : files == null ? new String[0] : files) {
                JSONArray top = new JSONObject(read(context, "districts/" + file)).optJSONArray("districts");
                if (top == null || top.length() == 0) continue;
                JSONObject province = top.getJSONObject(0);
                String adm1 = province.optString("name");
                JSONArray cities = province.optJSONArray("districts");
                for (int c = 0; cities != null && c < cities.length(); c++) {
                    JSONObject city = cities.getJSONObject(c);
                    String adm2 = city.optString("name");
                    add(list, city, adm1, adm2);
                    JSONArray districts = city.optJSONArray("districts");
                    for (int d = 0; districts != null && d < districts.length(); d++) {
                        add(list, districts.getJSONObject(d), adm1, adm2);
                    }
                }
            }
            places = list;
        }
        return places;
    }

    /** center is "lng,lat". */
    private static void add(List<GeoBean.LocationBean> list, JSONObject o, String adm1, String adm2) {
        String[] center = o.optString("center").split(",");
        if (center.length < 2) return;
        // The adcode becomes the id here, while the service's getId() gives its own LocationID.
        list.add(new GeoBean.LocationBean(o.optString("name"), o.optString("adcode"),
                center[1].trim(), center[0].trim(), adm1, adm2));
    }

    private static String read(Context context, String path) throws IOException {
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        }
    }
}
