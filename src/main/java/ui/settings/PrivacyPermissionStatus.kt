package ui.settings

import android.Manifest
import android.content.Context
import android.widget.TextView
import app.calendar.ads.PermissionUtils
import app.calendar.ads.defaultKv
import com.brilavia.android.calendar.R
import com.brivevel.calendar.settings.view.PrivacyActivity

/**
 * State of the privacy screen: the two stored switches, and the permission labels, re-read by
 * updatePermissionStatus() (changing marks that the user may have changed them meanwhile).
 */
class PrivacyPermissionStatus(val activity: PrivacyActivity, val context: Context) {

    var recommendAdStatus: Boolean = defaultKv().getBoolean("enable_recommend_ad", true)
    var contentStatus: Boolean = defaultKv().getBoolean("enable_content", true)
    var changing: Boolean = false

    fun updatePermissionStatus() {
        show(activity.deviceInfoSwitcher, Manifest.permission.READ_PHONE_STATE)
        show(activity.storageInfoSwitcher, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        show(activity.locationInfoSwitcher, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    private fun show(label: TextView, permission: String) {
        label.setText(
            if (PermissionUtils.hasPermission(context, permission)) R.string.permission_on
            else R.string.permission_off
        )
    }
}
