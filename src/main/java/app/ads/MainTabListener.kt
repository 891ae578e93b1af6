/*
 * Handles bottom-tab selection in MainActivity. It logs an analytics event for the chosen tab and,
 * when the activity has a videoTab, switches the tab bar to a dark style on entering tab 2 and
 * back to light on leaving it. On entering tab 2 it also clears the ad manager's red-dot flag, and
 * it may start a floating banner ad load. All of this reads and writes state held on the activity
 * and its adManager.
 */
package app.ads

import android.graphics.Color
import android.util.Log
import android.view.View
import com.brivevel.calendar.home.MainActivity
import com.brivevel.calendar.home.view.CustomItemView
import com.umeng.analytics.MobclickAgent
import com.umeng.union.UMUnionSdk
import com.umeng.union.api.UMAdConfig
import me.majiajie.pagerbottomtabstrip.PageNavigationView
import ads3.HomeAdLoadListener
import app.common.AppConfig
import me.majiajie.pagerbottomtabstrip.listener.OnTabSelectedListener

class MainTabListener(
    private val activity: MainActivity,
    private val tabView: PageNavigationView,
    private val itemViews: List<*>
) : OnTabSelectedListener {

    override fun onTabSelected(index: Int, oldIndex: Int) {
        val activity = this.activity
        val tabView = this.tabView
        val itemViews = this.itemViews
        // Analytics event id for the selected tab
        val tabType = when {
            index == 0 -> "2"
            index == 1 -> "4"
            // Only tabs from index 2 up reach this branch. While the ad manager reports loading,
            // index 2 maps to 16 and index 3 to 3. For example, index 3 logs event_3 here but
            // event_17 when nothing is loading.
            activity.adManager?.loading == true -> when (index) {
                2 -> "16"
                3 -> "3"
                else -> "17"
            }
            index == 2 -> "3"
            else -> "17"
        }
        MobclickAgent.onEvent(activity, "event_$tabType")
        if (activity.videoTab != null) {
            if (index == 2) {
                tabView.setBackgroundColor(Color.BLACK)
                // Every entry must be a CustomItemView or the cast throws; the selected item is
                // skipped, so its own look is left unchanged.
                itemViews.forEachIndexed { i, view ->
                    if (index != i) {
                        (view as CustomItemView).setDarkMode(true)
                    }
                }
                activity.shadowView?.visibility = View.GONE
                // Reselecting tab 2 does not repeat the red-dot reset, which is also skipped when
                // adEnabled is already false.
                if (oldIndex != index) {
                    activity.adManager?.let { adMgr ->
                        if (adMgr.adEnabled) {
                            adMgr.adEnabled = false
                            adMgr.storage.putBoolean("weather_red_dot", false)
                            adMgr.activity.updateVideoTabRedDot(false)
                        }
                    }
                }
            } else if (oldIndex == 2) {
                tabView.setBackgroundColor(Color.WHITE)
                itemViews.forEachIndexed { i, view ->
                    if (index != i) {
                        (view as CustomItemView).setDarkMode(false)
                    }
                }
                activity.shadowView?.visibility = View.VISIBLE
            }
        }
        val adMgr = activity.adManager
        if (adMgr != null) {
            val config = AppConfig.AppContextHolder.instance
            // homeAdLoading is set before the request, so further tab switches skip loading while
            // it stays true.
            if (config.debugEnabled && index != 0 && !adMgr.exposed && !adMgr.homeAdLoading) {
                adMgr.homeAdLoading = true
                val adRequest = UMAdConfig.Builder().setSlotId("100002349").build()
                val adLoadListener = HomeAdLoadListener(adMgr)
                val appContext = adMgr.activity
                // Any Throwable from the SDK is swallowed and logged, and homeAdLoading is left
                // true.
                try {
                    val unionSdk = UMUnionSdk.getApi()
                    unionSdk.loadFloatingBannerAd(appContext, adRequest, adLoadListener)
                } catch (ignored: Throwable) {
                    Log.d("ABC", "onFailure type")
                }
            }
        }
    }
}
