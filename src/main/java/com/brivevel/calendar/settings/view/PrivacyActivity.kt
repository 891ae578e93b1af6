/*
 * Runs the privacy screen. The device, storage and location rows open the system app-details
 * settings page. The content and ad rows flip a flag held in a PrivacyPermissionStatus, save it to
 * the default key-value store and redraw their switch view. onCreate must bind the switch views
 * before it builds the controller, because the controller's first statuses go straight into
 * updateAdSwitch and updateContentSwitch. The controller's changing flag links onPause to
 * onResume, so permission status is read again when the screen returns after being paused.
 */
package com.brivevel.calendar.settings.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView
import app.calendar.ads.defaultKv
import app.common.AppConfig
import com.brivevel.calendar.base.BaseActivity
import com.qq.e.comm.managers.setting.GlobalSetting
import ui.settings.PrivacyPermissionStatus

class PrivacyActivity : BaseActivity(), View.OnClickListener {

    /**
     * Nullable, so updateAdSwitch makes no change while this view is unbound.
     */
    var adSwitchView: View? = null
    lateinit var deviceInfoSwitcher: TextView
    var contentSwitchView: View? = null
    lateinit var locationInfoSwitcher: TextView
    lateinit var storageInfoSwitcher: TextView
    /**
     * Built in onCreate and holds both toggle states; every handler reaches it through ?.let, so
     * each does nothing while it is null.
     */
    var switchController: ui.settings.PrivacyPermissionStatus? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.brilavia.android.calendar.R.layout.activity_privacy)
        findViewById<TextView>(com.brilavia.android.calendar.R.id.nav_title).setText(
            getText(com.brilavia.android.calendar.R.string.handle_privacy)
        )
        findViewById<View>(com.brilavia.android.calendar.R.id.device_info_container).apply {
            setOnClickListener(this@PrivacyActivity)
        }
        findViewById<View>(com.brilavia.android.calendar.R.id.storage_info_container).apply {
            setOnClickListener(this@PrivacyActivity)
        }
        findViewById<View>(com.brilavia.android.calendar.R.id.location_info_container).apply {
            setOnClickListener(this@PrivacyActivity)
        }
        findViewById<View>(com.brilavia.android.calendar.R.id.recommend_ad_container).apply {
            setOnClickListener(this@PrivacyActivity)
        }.also {
            // The ad row is shown only when debugEnabled is true. Otherwise the ad toggle cannot
            // be changed from this screen and its stored value stays as it is.
            it.visibility = if (AppConfig.AppContextHolder.instance.debugEnabled) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        findViewById<View>(com.brilavia.android.calendar.R.id.recommend_content_container).apply {
            setOnClickListener(this@PrivacyActivity)
        }
        findViewById<View>(com.brilavia.android.calendar.R.id.return_btn).apply {
            setOnClickListener(this@PrivacyActivity)
        }
        deviceInfoSwitcher = findViewById(com.brilavia.android.calendar.R.id.device_info_switcher)
        storageInfoSwitcher =
            findViewById(com.brilavia.android.calendar.R.id.storage_info_switcher)
        locationInfoSwitcher =
            findViewById(com.brilavia.android.calendar.R.id.location_info_switcher)
        adSwitchView = findViewById(com.brilavia.android.calendar.R.id.iv_ad_switch)
        contentSwitchView =
            findViewById(com.brilavia.android.calendar.R.id.iv_content_switch)
        // Built only after all switch views are bound, so the two update calls below find their
        // views.
        switchController = ui.settings.PrivacyPermissionStatus(this, this)
        switchController?.let {
            updateAdSwitch(it.recommendAdStatus)
            updateContentSwitch(it.contentStatus)
            it.updatePermissionStatus()
        }
    }

    /**
     * Marks that the screen was left, for example to the settings page opened in onClick, so that
     * onResume knows to re-read permissions.
     */
    override fun onPause() {
        super.onPause()
        switchController?.let {
            it.changing = true
        }
    }

    override fun onResume() {
        super.onResume()
        switchController?.let {
            // Clears the flag before refreshing, so a later resume without a pause does no second
            // refresh.
            if (it.changing) {
                it.changing = false
                it.updatePermissionStatus()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // All three rows share one action. They open this app's details page, with a URI built
            // as "package:" followed by the package name.
            com.brilavia.android.calendar.R.id.storage_info_container,
            com.brilavia.android.calendar.R.id.location_info_container,
            com.brilavia.android.calendar.R.id.device_info_container -> {
                switchController?.let {
                    it.context.let { context ->
                        try {
                            val packageURI =
                                Uri.fromParts("package", context.packageName, null)
                            val intent = Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                packageURI
                            )
                            context.startActivity(intent)
                        } catch (e: Exception) {
                            // The system settings screen could not be opened; ignore.
                        }
                    }
                }
            }
            com.brilavia.android.calendar.R.id.recommend_content_container -> {
                switchController?.let {
                    // The in-memory flag is flipped first, so the value saved under
                    // "enable_content" and the drawn switch both use the new state.
                    it.contentStatus = !it.contentStatus
                    defaultKv().putBoolean("enable_content", it.contentStatus)
                    it.activity.updateContentSwitch(it.contentStatus)
                }
            }
            com.brilavia.android.calendar.R.id.recommend_ad_container -> {
                switchController?.let {
                    it.recommendAdStatus = !it.recommendAdStatus
                    defaultKv().putBoolean("enable_recommend_ad", it.recommendAdStatus)
                    // The new state also goes to GlobalSetting: 0 when the toggle is now on, 1
                    // when it is now off.
                    if (it.recommendAdStatus) {
                        GlobalSetting.setPersonalizedState(0)
                    } else {
                        GlobalSetting.setPersonalizedState(1)
                    }
                    it.activity.updateAdSwitch(it.recommendAdStatus)
                }
            }
            com.brilavia.android.calendar.R.id.return_btn -> {
                finish()
            }
        }
    }

    /**
     * Shows the state only through the view's selected flag. Nothing is saved here, so callers
     * must persist the value themselves.
     */
    fun updateAdSwitch(open: Boolean) {
        adSwitchView?.isSelected = open
    }

    fun updateContentSwitch(open: Boolean) {
        contentSwitchView?.isSelected = open
    }
}
