/*
 * Builds the settings screen and routes its row taps. Document rows open WebViewActivity with
 * "url" and "title" extras, and the privacy and message rows open PrivacyActivity and
 * SuggestActivity. One CacheCleaner made in onCreate serves both the first size query and later
 * clear taps. Each runs its blocking call on the IO scheduler and hands the resulting string to a
 * subscriber on the main thread. Values live in a lazily opened MMKV store, and the "settings"
 * SharedPreferences are migrated into it on each create before anything is read. The "logout" flag
 * kept there hides the logout button on later visits.
 */
package com.brivevel.calendar.settings.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.calendar.ads.FileUtils
import com.brivevel.calendar.base.BaseActivity
import com.brivevel.calendar.base.WebViewActivity
import com.tencent.mmkv.MMKV
import support.MmkvProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import ui.settings.CacheCleaner
import ui.settings.SettingsQueryConsumer
import ui.settings.SettingsQueryForwarder

class SettingsActivity : BaseActivity(), View.OnClickListener {

    /**
     * Opened on first access to value; every read and write in this class uses that same instance.
     */
    val mmkvLazy: kotlin.Lazy<MMKV> = kotlin.lazy(MmkvProvider(0))

    /**
     * Null until onCreate builds the cleaner. The clear handler skips its work while this is null.
     */
    var cacheCleaner: CacheCleaner?=
            null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.brilavia.android.calendar.R.layout.activity_settings)
        // Runs before the logout flag is read below, so anything the migration copies into the
        // store is visible to that read.
        FileUtils.migrateSharedPreferences(mmkvLazy.value, getSharedPreferences("settings", MODE_PRIVATE))
        findViewById<View>(
            com.brilavia.android.calendar.R.id.return_btn
        ).apply {
            setOnClickListener(this@SettingsActivity)
        }
        findViewById<TextView>(com.brilavia.android.calendar.R.id.nav_title).apply {
            text = getString(com.brilavia.android.calendar.R.string.settings_title)
        }
        findViewById<TextView>(com.brilavia.android.calendar.R.id.version_name).text =
            String.format("v%s", "5.4")
        findViewById<View>(com.brilavia.android.calendar.R.id.clear_container).apply {
            setOnClickListener(this@SettingsActivity)
        }
        findViewById<View>(com.brilavia.android.calendar.R.id.problem_container).apply {
            setOnClickListener(this@SettingsActivity)
        }
        findViewById<View>(com.brilavia.android.calendar.R.id.agreement_container).apply {
            setOnClickListener(this@SettingsActivity)
        }
        findViewById<View>(com.brilavia.android.calendar.R.id.policy_container).apply {
            setOnClickListener(this@SettingsActivity)
        }
        findViewById<View>(com.brilavia.android.calendar.R.id.handle_privacy).apply {
            setOnClickListener(this@SettingsActivity)
        }
        findViewById<View>(com.brilavia.android.calendar.R.id.check_version_container)
            .apply {
                setOnClickListener(this@SettingsActivity)
            }
        findViewById<View>(com.brilavia.android.calendar.R.id.icp).apply {
            setOnClickListener(this@SettingsActivity)
        }

        findViewById<View>(com.brilavia.android.calendar.R.id.logout_btn)
            .apply {
                // Defaults to false, so the button shows on first run. Once the logout handler
                // stores true, every later create hides it.
                visibility = if (mmkvLazy.value.getBoolean("logout", false)) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                setOnClickListener(this@SettingsActivity)
            }

        val cleaner = CacheCleaner(this)
        cacheCleaner = cleaner
        // Emits one size string and completes. querySize runs on an IO thread, and the result is
        // delivered on the main thread, where views may be touched.
        Observable.create<String> { it.onNext(cleaner.querySize()); it.onComplete() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SettingsQueryConsumer(cleaner))
    }

    /**
     * Writes the given text unchanged into tv_clean. It touches a view, so it must run on the main
     * thread.
     */
    fun setCleanSize(formattedSize: String) {
        findViewById<TextView>(com.brilavia.android.calendar.R.id.tv_clean).text = formattedSize
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Opens a page bundled in the app's assets inside WebViewActivity, titled with the
            // user agreement string.
            com.brilavia.android.calendar.R.id.agreement_container -> {
                val uaTitle = getText(com.brilavia.android.calendar.R.string.user_agreement)
                val browserIntent =
                    Intent(this@SettingsActivity, WebViewActivity::class.java)
                browserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                browserIntent.putExtra("url", "file:///android_asset/agreement.html")
                browserIntent.putExtra("title", uaTitle)
                startActivity(browserIntent)
            }
            // Uses the same pattern as the agreement row, but the page it loads is remote rather
            // than a bundled asset.
            com.brilavia.android.calendar.R.id.icp -> {
                val icpTitle = getText(com.brilavia.android.calendar.R.string.icp_title)
                val icpIntent =
                    Intent(this@SettingsActivity, WebViewActivity::class.java)
                icpIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                icpIntent.putExtra("url", "https://beian.miit.gov.cn/")
                icpIntent.putExtra("title", icpTitle)
                startActivity(icpIntent)
            }
            com.brilavia.android.calendar.R.id.handle_privacy -> {
                val privacyIntent =
                    Intent(this@SettingsActivity, PrivacyActivity::class.java)
                privacyIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(privacyIntent)
            }
            com.brilavia.android.calendar.R.id.policy_container -> {
                val ppTitle = getText(com.brilavia.android.calendar.R.string.privacy_policy)
                val policyIntent =
                    Intent(this@SettingsActivity, WebViewActivity::class.java)
                policyIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                policyIntent.putExtra("url", "file:///android_asset/privacy.html")
                policyIntent.putExtra("title", ppTitle)
                startActivity(policyIntent)
            }
            // Reuses the cleaner from onCreate. clear runs on an IO thread and its string goes to
            // SettingsQueryForwarder on the main thread. Each tap starts a separate clear.
            com.brilavia.android.calendar.R.id.clear_container -> {
                cacheCleaner?.let { cCleaner ->
                    Observable.create<String> { it.onNext(cCleaner.clear()); it.onComplete() }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(SettingsQueryForwarder(cCleaner))
                }
            }
            com.brilavia.android.calendar.R.id.problem_container -> {
                val suggestIntent =
                    Intent(this@SettingsActivity, SuggestActivity::class.java)
                suggestIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(suggestIntent)
            }
            // Only shows a fixed toast; no version lookup is made.
            com.brilavia.android.calendar.R.id.check_version_container -> {
                Toast.makeText(
                    applicationContext,
                    com.brilavia.android.calendar.R.string.newest_tips,
                    Toast.LENGTH_SHORT
                ).show()
            }
            com.brilavia.android.calendar.R.id.logout_btn -> {
                // Hides the button at once, and the stored flag keeps it hidden on the next
                // onCreate. No other state is cleared here.
                view.visibility = View.GONE
                Toast.makeText(
                    applicationContext,
                    com.brilavia.android.calendar.R.string.logout_tips,
                    Toast.LENGTH_SHORT
                ).show()
                mmkvLazy.value.putBoolean("logout", true)
            }
            com.brilavia.android.calendar.R.id.return_btn -> finish()
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
