package app.calendar.ads;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** Gson to and from text; a failed parse gives null, a failed write "". */
public class JsonUtils {
    private static final Gson gson = new Gson();

    public static String toJson(Object value) {
        try {
            return gson.toJson(value);
        } catch (Exception e) {
            return "";
        }
    }

    public static <T> T fromJson(Class<T> type, String json) {
        return fromJsonType(json, type);
    }

    public static <T> T fromJsonType(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }
}
