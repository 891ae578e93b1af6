/*
 * Handles page JavaScript alerts and geolocation prompts for a WebViewActivity.
 */
package app.web;

import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.brivevel.calendar.base.WebViewActivity;

import app.calendar.ads.AdPolicy;
import app.calendar.ads.PermissionUtils;
import app.common.AppConfig;
import permission.PermissionHelper;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class WebViewChromeClient extends WebChromeClient {
    public final WebViewActivity activity;

    public WebViewChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // android.webkit.WebChromeClient
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Confirming at once and returning true lets the page go on without any alert dialog being
        // shown.
        if (result != null) {
            result.confirm();
        }
        return true;
    }

    @Override // android.webkit.WebChromeClient
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Geolocation is granted to the origin, and WebView is asked to retain it, only when both
        // fine and coarse location are already granted.
        List<String> permissions = CollectionsKt.listOf(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"});
        WebViewActivity webViewActivity = this.activity;
        if (PermissionUtils.hasAllPermissions(webViewActivity, permissions)) {
            if (callback != null) {
                callback.invoke(origin, true, true);
                return;
            }
            return;
        }
        // && binds before ||, so a runtime request is made when matchesChannel is false and ad
        // checks are not disabled, or whenever debugEnabled is set; otherwise the callback is
        // never invoked. Callback and origin are stored on the activity before the request.
        if (!AdPolicy.matchesChannel("huawei") && !AdPolicy.isAdCheckDisabled() || AppConfig.AppContextHolder.instance.debugEnabled) {
            webViewActivity.geoCallback = callback;
            webViewActivity.geoOrigin = origin;
            PermissionHelper permissionHelper = webViewActivity.permissionHelper;
            if (permissionHelper != null) {
                permissionHelper.requestPermission(webViewActivity);
            }
        }
    }
}
