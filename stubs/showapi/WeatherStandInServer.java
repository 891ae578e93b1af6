// Stand-in for the showapi weather service (ali-weather.showapi.com: /gps-to-weather, /hour24,
// /day15) and Tencent Map's district search (apis.map.qq.com: /ws/district/v1/search), as a small
// local HTTP server. Every answer is computed from the request: the place (nearest by position, or
// by area code, or by keyword, from the table below) and the dates counted from now. Values follow
// a plain rule: warmer to the south, a three-day swing, a cycle of weather codes.
// Start: java -cp target/classes showapi.WeatherStandInServer [port]   (default 8765); then run the
// app with -Dcalendar.api.host=127.0.0.1:<port>.
package showapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WeatherStandInServer {
    /** name, province, admin code, latitude, longitude */
    static final Object[][] PLACES = {
            {"朝阳区", "北京", "110105", 39.92, 116.44},
            {"海淀区", "北京", "110108", 39.96, 116.30},
            {"浦东新区", "上海", "310115", 31.22, 121.54},
            {"天河区", "广东", "440106", 23.12, 113.36},
            {"南山区", "广东", "440305", 22.53, 113.93},
            {"西湖区", "浙江", "330106", 30.26, 120.13},
            {"武侯区", "四川", "510107", 30.64, 104.04},
            {"江汉区", "湖北", "420103", 30.60, 114.27},
            {"雁塔区", "陕西", "610113", 34.22, 108.95},
            {"鼓楼区", "江苏", "320106", 32.07, 118.77},
            {"和平区", "天津", "120101", 39.12, 117.20},
            {"渝中区", "重庆", "500103", 29.55, 106.57},
    };
    static final String[] CODES = {"00", "01", "02", "07", "08", "01"};
    static final String[] TEXTS = {"晴", "多云", "阴", "小雨", "中雨", "多云"};

    static HttpServer server;
    /** The next this many requests are answered with status 500 (a service outage, for tests). */
    public static volatile int failures;

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("weather stand-in on 127.0.0.1:" + port);
    }

    /**
     * Starts the server once per process (port 0: any free port), sets "calendar.api.host" to it
     * and returns the port.
     */
    public static synchronized int start(int port) throws IOException {
        String host = System.getProperty("calendar.api.host");
        if (host != null && host.startsWith("127.0.0.1:")) {
            return Integer.parseInt(host.substring(10));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", WeatherStandInServer::handle);
        server.start();
        int bound = server.getAddress().getPort();
        System.setProperty("calendar.api.host", "127.0.0.1:" + bound);
        return bound;
    }

    static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        String body;
        if (failures > 0) {
            failures--;
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        if (path.endsWith("/gps-to-weather")) {
            body = envelope(realtime(nearest(num(q.get("lat")), num(q.get("lng")))));
        } else if (path.endsWith("/hour24")) {
            body = envelope(hour24(byCode(q.get("areaCode"))));
        } else if (path.endsWith("/day15")) {
            body = envelope(day15(byCode(q.get("areaCode"))));
        } else if (path.endsWith("/ws/district/v1/search")) {
            body = districts(q.get("keyword"));
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) map.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return 0;
        }
    }

    static Object[] nearest(double lat, double lng) {
        Object[] best = PLACES[0];
        double bestD = Double.MAX_VALUE;
        for (Object[] p : PLACES) {
            double d = Math.pow((double) p[3] - lat, 2) + Math.pow((double) p[4] - lng, 2);
            if (d < bestD) {
                bestD = d;
                best = p;
            }
        }
        return best;
    }

    /** The place with this code, else one of its province (first two digits), else the first. */
    static Object[] byCode(String code) {
        if (code == null) code = "";
        for (Object[] p : PLACES) if (p[2].equals(code)) return p;
        for (Object[] p : PLACES) if (code.length() >= 2 && ((String) p[2]).startsWith(code.substring(0, 2))) return p;
        return PLACES[0];
    }

    /** Day high for day i (0 = today): warmer to the south, a three-day swing. */
    static int high(Object[] p, int i) {
        return (int) Math.round(36 - 0.6 * (double) p[3]) + (i % 3);
    }

    static int seed(Object[] p) {
        return Integer.parseInt(((String) p[2]).substring(4));
    }

    static String day(Object[] p, int i, String dateKey) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, i);
        String date = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(c.getTime());
        int k = (seed(p) + i) % CODES.length;
        int sunriseMin = 10 + (int) ((double) p[3] - 20);
        return "{\"" + dateKey + "\":\"" + date + "\",\"day_weather_code\":\"" + CODES[k] + "\",\"day_weather\":\"" + TEXTS[k]
                + "\",\"night_weather_code\":\"" + CODES[(k + 1) % CODES.length] + "\",\"night_weather\":\"" + TEXTS[(k + 1) % CODES.length]
                + "\",\"day_air_temperature\":\"" + high(p, i) + "\",\"night_air_temperature\":\"" + (high(p, i) - 8)
                + "\",\"sun_begin_end\":\"06:" + sunriseMin + "|18:" + (60 - sunriseMin) + "\"}";
    }

    static String realtime(Object[] p) {
        StringBuilder sb = new StringBuilder("{\"ret_code\":0,\"cityInfo\":{\"c1\":\"" + p[2] + "\",\"c3\":\"" + p[0]
                + "\",\"c11\":\"" + p[2] + "\",\"latitude\":" + p[3] + ",\"longitude\":" + p[4] + "},");
        int k = seed(p) % CODES.length;
        int aqi = 30 + seed(p) % 60;
        sb.append("\"now\":{\"temperature\":\"").append(high(p, 0) - 3).append("\",\"weather\":\"").append(TEXTS[k])
                .append("\",\"weather_code\":\"").append(CODES[k]).append("\",\"wind_direction\":\"东南风\",\"wind_power\":\"2级\",\"aqi\":\"")
                .append(aqi).append("\",\"aqiDetail\":{\"aqi\":\"").append(aqi).append("\",\"quality\":\"").append(aqi <= 50 ? "优" : "良")
                .append("\"},\"sd\":\"40%\"},");
        for (int i = 0; i < 7; i++) sb.append("\"f").append(i + 1).append("\":").append(day(p, i, "day")).append(',');
        return sb.append("\"alarmList\":[]}").toString();
    }

    static String hour24(Object[] p) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.MINUTE, 0);
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmm", Locale.CHINA);
        StringBuilder sb = new StringBuilder("{\"ret_code\":0,\"areaid\":\"" + p[2] + "\",\"areaCode\":\"" + p[2] + "\",\"area\":\"" + p[0] + "\",\"hourList\":[");
        for (int i = 0; i < 24; i++) {
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int k = (seed(p) + i / 6) % CODES.length;
            int temp = high(p, 0) - 8 + (int) Math.round(8 * Math.sin(Math.PI * Math.max(0, hour - 6) / 14.0));
            if (i > 0) sb.append(',');
            sb.append("{\"time\":\"").append(f.format(c.getTime())).append("\",\"weather_code\":\"").append(CODES[k])
                    .append("\",\"weather\":\"").append(TEXTS[k]).append("\",\"temperature\":\"").append(temp)
                    .append("\",\"wind_direction\":\"东南风\",\"wind_power\":\"2级\"}");
            c.add(Calendar.HOUR_OF_DAY, 1);
        }
        return sb.append("]}").toString();
    }

    static String day15(Object[] p) {
        StringBuilder sb = new StringBuilder("{\"ret_code\":0,\"area\":\"" + p[0] + "\",\"dayList\":[");
        for (int i = 0; i < 15; i++) sb.append(i > 0 ? "," : "").append(day(p, i, "daytime"));
        return sb.append("]}").toString();
    }

    static String envelope(String body) {
        return "{\"showapi_res_code\":0,\"showapi_res_error\":\"\",\"showapi_res_id\":\"" + System.nanoTime()
                + "\",\"showapi_fee_num\":1,\"showapi_res_body\":" + body + "}";
    }

    static String districts(String keyword) {
        List<String> found = new ArrayList<>();
        for (Object[] p : PLACES) {
            if (keyword != null && !keyword.isEmpty() && (((String) p[0]).contains(keyword) || ((String) p[1]).contains(keyword))) {
                found.add("{\"id\":\"" + p[2] + "\",\"fullname\":\"" + p[0] + "\",\"address\":\"" + p[1] + "," + p[0]
                        + "\",\"level\":3,\"location\":{\"lat\":" + p[3] + ",\"lng\":" + p[4] + "}}");
            }
        }
        return "{\"status\":0,\"message\":\"query ok\",\"data_version\":20240101,\"result\":"
                + (found.isEmpty() ? "[]" : "[[" + String.join(",", found) + "]]") + "}";
    }
}
