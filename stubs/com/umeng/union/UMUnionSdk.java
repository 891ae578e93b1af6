// Stand-in for the Umeng union ad SDK: init succeeds; its API answers every ad load with "no fill".
package com.umeng.union;

import android.content.Context;
import com.umeng.union.api.UMUnionApi;
import java.util.List;

public final class UMUnionSdk {
    private static final UMUnionApi API = new UMUnionApi();

    public static void init(Context context) {
    }

    public static void setAdBlacklist(List<Class<?>> activities) {
    }

    public static UMUnionApi getApi() {
        return API;
    }
}
