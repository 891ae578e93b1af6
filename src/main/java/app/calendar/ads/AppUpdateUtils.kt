package app.calendar.ads

import android.app.Application
import android.content.Context
import app.common.AppConfig
import com.brivevel.calendar.ad.pangolin.AdSdkManager

object AppUpdateUtils {
    @JvmField var imeiCache: String? = null
    @JvmField var androidIdCache: String? = null

    /** Every start of the app goes through the agreement check. */
    @JvmStatic fun needsAgreement(context: Context): Boolean = true

    /** New remote config calls for the ad start-up again while the CSJ SDK hasn't started. */
    @JvmStatic fun shouldUpdate(app: Application): Boolean = !AdSdkManager.initialized.get()

    @JvmStatic fun isNewUser(): Boolean = AppConfig.AppContextHolder.instance.firstLaunch
}
