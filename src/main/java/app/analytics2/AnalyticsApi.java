/*
 * Declares the contract of an analytics client: setup from a Context and InitConfig, event
 * tracking from JSON objects or Bundles, view, dialog and activity binding, identifiers, headers,
 * settings, sessions, and registration of listeners, observers and classes. It holds no state or
 * logic, so behaviour and call order come from whatever class implements it. Many calls come in
 * add and remove, register and unregister, or bind and unbind pairs. Most getters are marked
 * NonNull, while getHeader, getInitConfig, getEventInterceptor and getSettingValue are marked
 * Nullable.
 */
package app.analytics2;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.NetworkCallback;

import com.bytedance.applog.IDataObserver;
import com.bytedance.applog.IOaidObserver;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.oneid.IDBindCallback;

import http.HttpExecutor;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.NetClient;

import org.json.JSONException;
import org.json.JSONObject;

import session.SessionManager;

public interface AnalyticsApi {
    void addEventListener(EventListener listener);

    /**
     * Declares reflection-related checked exceptions plus JSONException, so every caller must
     * catch or rethrow them; the signature does not say which path raises which.
     */
    void handleDeepLink(Uri uri) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, JSONException;

    /**
     * Deprecated together with its setter setLegacyMode, so callers of either pair member get a
     * warning.
     */
    @Deprecated
    boolean isLegacyMode();

    void setUserData(Object tag);

    Map<String, String> getAllSettings();

    void removeEventListener(EventListener listener);

    void trackViewEvent(View view, JSONObject data);

    void sendEventCallback(JSONObject events, NetworkCallback callback);

    void bindViewTag(@NonNull View view, @NonNull String label);

    void setUserUniqueId(@NonNull String userUniqueId);

    @NonNull
    String getSsid();

    /**
     * One of two init overloads; the other also takes an Activity, and both require a non-null
     * Context and InitConfig.
     */
    void init(@NonNull Context context, @NonNull InitConfig config);

    @NonNull
    JSONObject getUserProfile();

    void setActivityRequest(@NonNull Activity activity, int requestCode);

    void initializeContext(@NonNull Context context);

    void trackEventWithParams(String event, JSONObject object);

    void setSessionTimeout(long timeout);

    void setAbConfig(JSONObject expData);

    void setPrivacyFlag(boolean enabled, String operator);

    void setAppLogTag(@NonNull String appLogTag);

    void setCountryCode(String countryCode);

    void removeDataObserver(IDataObserver observer);

    void bindViewEvent(View view, String eventName);

    @NonNull
    String getDeviceId();

    void setEncryptEnabled(boolean enable);

    void recordLocation(float latitude, float longitude, String source);

    HttpExecutor getHttpExecutor();

    void trackViewProperties(View view, JSONObject data);

    void setSettings(Map<String, String> settings);

    void clearCache();

    JSONObject getViewProperties(View view);

    /**
     * Unlike addEventListener, registration here carries a ListenerConfig, and
     * unregisterEventListener takes one as well.
     */
    void registerEventListener(EventListener listener, ListenerConfig params);

    void unregisterClasses(Class<?>... cls);

    void stopLogging();

    /**
     * Takes a boxed Long, so null can be passed here, unlike the primitive long of
     * setSessionTimeout.
     */
    void setLaunchTime(Long launchTimestamp);

    void unregisterEventListener(EventListener listener, ListenerConfig params);

    /**
     * Varargs counterpart of unregisterClasses; hasClass tests one class at a time.
     */
    void registerClasses(Class<?>... cls);

    void setHeaderFields(HashMap<String, Object> headerFields);

    boolean isLogEnabled();

    /**
     * Takes a raw Map and a reset flag, in contrast to fetchConfig, which takes a key string and
     * returns a String.
     */
    void fetchSettings(Map settings, boolean reset, ConfigCallback callback);

    @NonNull
    String getServerUrl();

    void sendEventData(JSONObject events);

    void addDataListener(DataListener listener);

    void setAccount(Account account);

    void resetSession();

    boolean hasClass(Class<?> cls);

    void unbindView(View view);

    boolean isDebug();

    /**
     * Same signature as EventListener.onEventV3, so an event can be passed to a listener without
     * conversion.
     */
    void onEventV3(@NonNull String event, @Nullable JSONObject params);

    void startLogging(@NonNull Context context);

    boolean isSessionActive();

    boolean isViewBound(View view);

    void setCustomHeader(@NonNull String key, @NonNull String value);

    /**
     * Bundle counterpart of trackEventWithPriority; sendBundle is the variant with no priority.
     */
    void sendBundleWithPriority(@NonNull String eventName, @Nullable Bundle params, int priority);

    @NonNull
    String getAbTestVersion();

    void setTimezone(String timezone);

    @NonNull
    String getRegion();

    void pauseSession();

    @NonNull
    String getAppKey();

    /**
     * Marked nullable, so callers must handle the case where no interceptor is returned.
     */
    @Nullable
    EventInterceptor getEventInterceptor();

    /**
     * Generic lookup whose type T is inferred from the default value; getSettingValueTyped also
     * takes a Class for the type, and this result is marked nullable.
     */
    @Nullable
    <T> T getSettingValue(String key, T defaultValue);

    void setAppLogHost(String host);

    boolean isRunning();

    void removeOaidObserver(@Nullable IOaidObserver observer);

    void trackObject(Object obj, String key);

    void setEventInterceptor(EventInterceptor interceptor);

    void setSchemeHost(@NonNull String schemeHost);

    boolean isEnabled();

    <T> T getSettingValueTyped(String key, T defaultValue, Class<T> cls);

    void setLanguage(String language);

    void onActivityResumed(Activity activity);

    void removeDataListener(DataListener listener);

    void trackCustomEvent(Object object, JSONObject data);

    void setTag(String key, Object value);

    void setHeaderExtras(JSONObject headerExtras);

    /**
     * AnyThread marks this as callable from any thread; the observer may be null, as it may in
     * removeOaidObserver.
     */
    @AnyThread
    void addOaidObserver(@Nullable IOaidObserver observer);

    void addDataObserver(IDataObserver observer);

    void sendBundle(@NonNull String eventName, @Nullable Bundle params);

    void trackEventWithPriority(@NonNull String eventLabel, @Nullable JSONObject params, int priority);

    @Nullable
    InitConfig getInitConfig();

    boolean isTrackingEnabled();

    void setDebugMode(boolean debug);

    boolean isInitialized();

    /**
     * Overload of init that also receives an Activity, which carries no nullness annotation.
     */
    void init(@NonNull Context context, @NonNull InitConfig config, Activity activity);

    void setChannel(String channel);

    void bindDialog(Dialog dialog, String boundView);

    void setAllowedKeys(List<String> allowedKeys, boolean allow);

    void setUserAgent(@Nullable String userAgent);

    SessionManager getSessionManager();

    void sendWithCallback(JSONObject events, NetworkCallback callback);

    void setDeviceInfo(JSONObject deviceInfo);

    void bindOneId(Map<String, String> oneID, IDBindCallback callback);

    String fetchConfig(String keys, boolean debug, ConfigCallback callback);

    void setAppName(@NonNull String appName);

    void trackEventWithFields(@NonNull String eventLabel, @Nullable JSONObject fields);

    void mergeHeader(JSONObject header);

    void setUserInfo(@Nullable String key, @Nullable String value);

    void clearUserData();

    void trackActivityEvent(Activity activity, JSONObject data);

    void flush();

    void start();

    @Deprecated
    String getAid();

    @NonNull
    String getAppId();

    Context getContext();

    @NonNull
    String getDid();

    /**
     * Marked nullable, unlike the identifier getters around it, so callers must check for null.
     */
    @Nullable
    JSONObject getHeader();

    @NonNull
    NetClient getNetClient();

    @NonNull
    String getSessionId();

    @NonNull
    String getUdid();

    void registerCallback(int type, Callback callback);

    void setViewLabel(@NonNull View view, @NonNull String label);

    void bindView(View view);

    void setUserProperties(JSONObject properties);

    void setTrackingEnabled(boolean enabled);

    @Deprecated
    void setLegacyMode(boolean enabled);

    void setExternalVersion(@NonNull String version);

    void removeHeaderField(@NonNull String key);

    @NonNull
    String getUserUniqueId();
}
