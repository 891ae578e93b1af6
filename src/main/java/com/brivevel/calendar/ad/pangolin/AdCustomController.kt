/*
 * Supplies the CSJ ad SDK with device identifiers through TTCustomController overrides: the OAID
 * given to the constructor, the phone IMEI and the Android ID. The IMEI and Android ID are read
 * once and kept in AppUpdateUtils' shared caches. Later calls, including those on other instances,
 * return the cached value without querying system services again.
 */
package com.brivevel.calendar.ad.pangolin

import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig
import app.calendar.ads.AppUpdateUtils
import app.calendar.ads.PermissionUtils

/** Pangolin (CSJ) custom controller providing device identifiers. */
class AdCustomController(
    val application: Application,
    val oaid: String?,
) : TTCustomController() {

    override fun getMediationPrivacyConfig(): IMediationPrivacyConfig = PangolinPrivacyConfig()

    override fun getDevOaid(): String? = oaid

    override fun getDevImei(): String? {
        val context: Context = application
        // The IMEI is read only below Android Q and only when READ_PHONE_STATE is granted.
        // Otherwise, or if the read throws, the cache stays null, null is returned, and the next
        // call tries again.
        if (AppUpdateUtils.imeiCache == null && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            try {
                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                if (PermissionUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                    @Suppress("DEPRECATION")
                    AppUpdateUtils.imeiCache = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) tm.imei else tm.deviceId
                }
            } catch (e: Throwable) { }
        }
        return AppUpdateUtils.imeiCache
    }

    override fun getAndroidId(): String? {
        val context: Context = application
        // If the Android ID comes back null or the lookup throws, the cache stays null, so the
        // next call queries Settings.Secure again.
        if (AppUpdateUtils.androidIdCache == null) {
            try {
                AppUpdateUtils.androidIdCache = Settings.Secure.getString(
                    context.applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
            } catch (e: Throwable) { }
        }
        return AppUpdateUtils.androidIdCache
    }
}
