/*
 * Resolves a system identifier provider by reflection once, when the class loads, and keeps its
 * class, an instance and its getOAID method in static fields that callers invoke with a Context.
 * Any of these may stay null.
 */
package app.device;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

public final class DeviceIdProvider {
    public static Class<?> providerClass;
    public static Object providerInstance;
    public static Method getOaidMethod;

    // Looks up the system identifier provider through reflection; fields stay null when it is absent
    static {
        Class<?> cls;
        try {
            cls = Class.forName("com.android.id.impl.IdProviderImpl");
            providerClass = cls;
            // Works only if the class has an accessible no-argument constructor; otherwise the
            // catch leaves all three fields null.
            providerInstance = cls.newInstance();
            providerClass.getMethod("getUDID", Context.class);
            // The other three lookups serve as presence checks. A missing method throws and leaves
            // the fields after it null.
            getOaidMethod = providerClass.getMethod("getOAID", Context.class);
            providerClass.getMethod("getVAID", Context.class);
            providerClass.getMethod("getAAID", Context.class);
        } catch (Exception e) {
            Log.e("IdentifierManager", "reflect exception!", e);
        }
    }
}
