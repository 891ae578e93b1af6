/*
 * Tracks which activities are resumed or stopped, keyed by hash code, to tell when the app moves
 * to the background and when it comes back. When the last visible activity stops, and the stop is
 * not a configuration change, it posts a LocationEvent, loads remote block config and arms
 * pendingSplashShow. The next resume consumes that flag: it either initializes the ad SDK or opens
 * SplashActivity, depending on debugEnabled. A separate debuggable check on creation sends a
 * device report and ends the process when activities start.
 */
package ads2

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Process
import app.calendar.ads.AdPolicy
import app.calendar.ads.BlockChecker
import app.common.AppConfig
import com.brivevel.calendar.ad.SplashActivity
import com.brivevel.calendar.ad.pangolin.AdSdkManager
import com.umeng.analytics.MobclickAgent
import app.web.LocationEvent
import app.web.DateChangeEvent
import org.greenrobot.eventbus.EventBus

class AppLifecycleTracker : Application.ActivityLifecycleCallbacks {
    var pendingSplashShow = false

    /**
     * Hash codes of activities that are resumed and not yet stopped; a resume that brings the size
     * to one marks a return to the foreground.
     */
    val activeActivities = HashSet<Int>()
    val stoppedActivities = HashSet<Int>()

    var isDebuggable = false

    /**
     * Set when an activity stops for a configuration change, such as rotation, so the resume that
     * follows is not treated as coming back from the background.
     */
    private var changingConfiguration = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val flags = activity.applicationInfo.flags
        // Recomputed on every creation; onActivityStarted reads it, and creation always comes
        // before start.
        isDebuggable = (flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0
        if (isDebuggable) {
            val eventData = HashMap<String, Any>()
            eventData["brand"] = Build.BRAND
            eventData["model"] = Build.MODEL
            eventData["channel"] = AppConfig.AppContextHolder.instance.getChannel()
            try {
                MobclickAgent.onEventObject(
                    AppConfig.AppContextHolder.instance.context, "event_16",
                    eventData
                )
            } catch (e: Exception) {
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Dropping destroyed activities keeps the stopped set from growing with finished
        // activities.
        stoppedActivities.remove(activity.hashCode())
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        val activityHash = activity.hashCode()
        stoppedActivities.remove(activityHash)
        activeActivities.add(activityHash)
        // Example: after backgrounding, the active set is empty, so the next resume gives size 1,
        // which posts DateChangeEvent and runs the ad check once.
        if (activeActivities.size == 1 && !changingConfiguration) {
            EventBus.getDefault().post(DateChangeEvent())
            AdPolicy.fetchTimestampAndCheckAd()
        }
        changingConfiguration = false

        // Armed by onActivityStopped and cleared at once, so only the first resume after
        // backgrounding takes this branch.
        if (pendingSplashShow) {
            pendingSplashShow = false
            val config = AppConfig.AppContextHolder.instance

            if (!config.debugEnabled) {
                val context = config.context
                if (context != null) {
                    AdSdkManager.AdSdkInitializer.initAds(context)
                }
            }

            if (config.debugEnabled && AdPolicy.isShowIntervalElapsed()) {
                val intent = Intent(activity, SplashActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("from_home", true)
                activity.startActivity(intent)
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    /**
     * When the app is debuggable, each activity start notifies MobclickAgent and then ends the
     * whole process.
     */
    override fun onActivityStarted(activity: Activity) {
        if (isDebuggable) {
            MobclickAgent.onKillProcess(activity)
            Process.killProcess(Process.myPid())
        }
    }

    override fun onActivityStopped(activity: Activity) {
        val activityHash = activity.hashCode()
        activeActivities.remove(activityHash)
        stoppedActivities.add(activityHash)
        // The early return skips the background handling below, because the activity is about to
        // be recreated.
        if (activity.isChangingConfigurations) {
            changingConfiguration = true
            return
        }

        if (activeActivities.isEmpty() && !stoppedActivities.isEmpty()) {
            EventBus.getDefault().post(LocationEvent())
            pendingSplashShow = true
            BlockChecker.loadRemoteConfig(null)
        }
    }
}
