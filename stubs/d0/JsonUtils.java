// Stand-in for the second JSON library's facade (toJSONString / fromJson(text, Type)), done with Gson.
package d0;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtils {
    public static String toJSONString(Object value) {
        return new Gson().toJson(value);
    }

    public static <T> T fromJson(String text, Type type) {
        return new Gson().fromJson(text, type);
    }
}
