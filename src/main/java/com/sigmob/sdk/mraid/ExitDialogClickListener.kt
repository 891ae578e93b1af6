package com.sigmob.sdk.mraid

import com.brivevel.calendar.home.MainActivity
import com.bytedance.sdk.openadsdk.mediation.MediationAppDialogClickListener

/** The CSJ exit dialog was answered: go on with leaving the main screen. */
class ExitDialogClickListener(val activity: MainActivity) : MediationAppDialogClickListener {
    override fun onButtonClick(button: Int) {
        activity.callSuperBackPressed()
    }
}
