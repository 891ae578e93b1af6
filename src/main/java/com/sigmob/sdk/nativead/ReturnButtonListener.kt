package com.sigmob.sdk.nativead

import android.app.Activity
import android.view.View

/**
 * The history page's return button: closes the page.
 */
class ReturnButtonListener(val kind: Int, val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
