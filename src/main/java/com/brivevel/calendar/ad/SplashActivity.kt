package com.brivevel.calendar.ad

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brivevel.calendar.home.MainActivity
import com.brilavia.android.calendar.R
import app.common.AppConfig
import org.greenrobot.eventbus.EventBus
import splash.SplashAdLoader

/**
 * Splash screen Activity showing a full-screen ad.
 * When done, it starts the intent passed as "raw_intent", or MainActivity when there is none.
 *
 * Intent extras:
 * - rawIntent ← "raw_intent": the intent to start afterwards
 * - fromHome ← "from_home": whether opened from home
 */
class SplashActivity : AppCompatActivity() {

    var rawIntent: Intent? = null
    lateinit var presenter: SplashAdLoader
    var adContainer: ViewGroup? = null
    /** true = opened from home, don't launch another screen */
    var fromHome = false
    /** true while the activity is resumed (read by the ad timeout). */
    var resumed = false
    val startAt = System.currentTimeMillis()
    val splash_container: ViewGroup? get() = findViewById(R.id.splash_container)

    fun log(message: String) = Log.d("SplashActivity", message)

    fun navigateToMain() {
        if (!fromHome) {
            // ownActivityIntent yields null when the raw intent resolves to no activity or to one
            // outside this package, and MainActivity is started instead.
            val intent = rawIntent?.let { ownActivityIntent(it) }
            if (intent != null) {
                startActivity(intent)
            } else {
                val mainIntent = Intent(this, MainActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .setPackage(packageName)
                startActivity(mainIntent)
            }
        }
        // No exit animation, so the splash disappears without a transition.
        overridePendingTransition(0, 0)
        finish()
    }

    private fun ownActivityIntent(intent: Intent): Intent? {
        val target = intent.resolveActivity(packageManager) ?: return null
        if (target.packageName != packageName) return null
        // Pinning the resolved component makes the intent explicit, so it starts exactly the
        // activity that passed the package check.
        intent.component = target
        // URI grant flags are dropped so relaunching the intent passes no URI read or write
        // permission to the target.
        intent.removeFlags(
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
        )
        return intent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        presenter = SplashAdLoader(this)
        rawIntent = intent.getParcelableExtra("raw_intent")
        setContentView(R.layout.activity_splash)
        val countdown: TextView = findViewById(R.id.countdown)
        adContainer = findViewById(R.id.ad_container)
        // Registration here is paired with the unregister in onDestroy; keep both on the same
        // presenter.
        // Read before the ads check, so a splash opened from home only finishes.
        fromHome = intent.getBooleanExtra("from_home", false)
        EventBus.getDefault().register(presenter)
        if (!AppConfig.AppContextHolder.instance.debugEnabled) {
            presenter.activity.navigateToMain()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(presenter)
        // Clears every pending callback so none can run navigateToMain after the activity is gone.
        presenter.handler.removeCallbacksAndMessages(null)
        // Errors from the ad destroy are swallowed so teardown always completes.
        try { presenter.ad?.mediationManager?.destroy() } catch (_: Exception) {}
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back and Home are consumed (true), so they do nothing while the splash is shown.
        return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME || super.onKeyDown(keyCode, event)
    }

    override fun onPause() { super.onPause(); resumed = false }

    override fun onResume() {
        // requested is true while visible and reset in onStop; if the presenter is already marked
        // resumed, the splash leaves at once on return.
        presenter.requested = true
        if (presenter.handled) presenter.activity.navigateToMain()
        super.onResume()
        resumed = true
    }

    override fun onStop() { super.onStop(); presenter.requested = false }

    companion object {
        const val INITIAL_STATE = 0x00
    }
}
