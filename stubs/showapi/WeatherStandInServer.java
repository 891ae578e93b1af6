// Stand-in for the showapi weather service (ali-weather.showapi.com: /gps-to-weather, /hour24,
// /day15) and Tencent Map's district search (apis.map.qq.com: /ws/district/v1/search), as a small
// local HTTP server. Every answer is computed from the request: the place (nearest by position, or
// by area code, or by keyword, from the app's bundled district data, src/main/assets/districts) and
// the dates counted from now. Values follow a plain rule: warmer and more humid to the south, a
// three-day swing, a cycle of weather codes and winds set by the area code.
// Start (from the project's folder): java -cp target/classes showapi.WeatherStandInServer [port]
// (default 8765); then run the app with -Dcalendar.api.host=127.0.0.1:<port>.
package showapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class WeatherStandInServer {
    /** name, address (province,city,name), admin code, latitude, longitude: from the bundled district data. */
    static final List<Object[]> PLACES = new ArrayList<>();
    static final String[] WINDS = {"北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风"};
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
        readPlaces();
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

    /** Provinces, cities and districts in file order; a place's address names its province and city. */
    static void readPlaces() throws IOException {
        if (!PLACES.isEmpty()) return;
        Pattern item = Pattern.compile("\\{\"name\":\"([^\"]+)\",\"adcode\":\"(\\d+)\",\"level\":\"(\\w+)\",\"center\":\"([\\d.]+),([\\d.]+)\"");
        try (Stream<Path> files = Files.list(Paths.get("src/main/assets/districts")).sorted()) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String province = "", city = "";
                Matcher m = item.matcher(Files.readString(file));
                while (m.find()) {
                    String name = m.group(1), level = m.group(3);
                    if (level.equals("province")) province = name;
                    if (level.equals("city")) city = name;
                    String address = level.equals("province") ? name : level.equals("city") ? province + "," + name : province + "," + city + "," + name;
                    PLACES.add(new Object[]{name, address, m.group(2), Double.parseDouble(m.group(5)), Double.parseDouble(m.group(4))});
                }
            }
        }
    }

    static Object[] nearest(double lat, double lng) {
        Object[] best = PLACES.get(0);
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

    /**
     * The place with this code; a code the data lacks is answered as itself at the position of the
     * area holding it: its city (first four digits), else its province.
     */
    static Object[] byCode(String code) {
        String c = code == null || code.length() < 6 ? "000000" : code;
        for (String key : new String[]{c, c.substring(0, 4) + "00", c.substring(0, 2) + "0000"}) {
            for (Object[] p : PLACES) if (p[2].equals(key)) return key.equals(c) ? p : new Object[]{c, c, c, p[3], p[4]};
        }
        return new Object[]{c, c, c, 0.0, 0.0};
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
        int sunriseMin = (int) (double) p[3] - 10;
        return "{\"" + dateKey + "\":\"" + date + "\",\"day_weather_code\":\"" + CODES[k] + "\",\"day_weather\":\"" + TEXTS[k]
                + "\",\"night_weather_code\":\"" + CODES[(k + 1) % CODES.length] + "\",\"night_weather\":\"" + TEXTS[(k + 1) % CODES.length]
                + "\",\"day_air_temperature\":\"" + high(p, i) + "\",\"night_air_temperature\":\"" + (high(p, i) - 8)
                + "\",\"sun_begin_end\":\"" + String.format(Locale.ROOT, "06:%02d|18:%02d", sunriseMin, 60 - sunriseMin) + "\"}";
    }

    /** Wind for hour i from now: direction and force turn with the area code every six hours. */
    static String wind(Object[] p, int i) {
        int w = seed(p) + i / 6;
        return "\"wind_direction\":\"" + WINDS[w % WINDS.length] + "\",\"wind_power\":\"" + (1 + w % 4) + "级\"";
    }

    static String realtime(Object[] p) {
        StringBuilder sb = new StringBuilder("{\"ret_code\":0,\"cityInfo\":{\"c1\":\"" + p[2] + "\",\"c3\":\"" + p[0]
                + "\",\"c11\":\"" + p[2] + "\",\"latitude\":" + p[3] + ",\"longitude\":" + p[4] + "},");
        int k = seed(p) % CODES.length;
        int aqi = 30 + seed(p) % 60;
        sb.append("\"now\":{\"temperature\":\"").append(high(p, 0) - 3).append("\",\"weather\":\"").append(TEXTS[k])
                .append("\",\"weather_code\":\"").append(CODES[k]).append("\",").append(wind(p, 0)).append(",\"aqi\":\"")
                .append(aqi).append("\",\"aqiDetail\":{\"aqi\":\"").append(aqi).append("\",\"quality\":\"").append(aqi <= 50 ? "优" : "良")
                .append("\"},\"sd\":\"").append(Math.round(100 - 1.5 * (double) p[3])).append("%\"},");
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
                    .append("\",").append(wind(p, i)).append('}');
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
            if (keyword != null && !keyword.isEmpty() && ((String) p[0]).contains(keyword)) {
                found.add("{\"id\":\"" + p[2] + "\",\"fullname\":\"" + p[0] + "\",\"address\":\"" + p[1]
                        + "\",\"level\":3,\"location\":{\"lat\":" + p[3] + ",\"lng\":" + p[4] + "}}");
            }
        }
        return "{\"status\":0,\"message\":\"query ok\",\"data_version\":20240101,\"result\":"
                + (found.isEmpty() ? "[]" : "[[" + String.join(",", found) + "]]") + "}";
    }
}
