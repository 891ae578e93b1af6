/*
 * A non-cancelable dialog shown after the user declines the agreement, offering a second choice.
 * The positive button dismisses it and reports acceptance to the PrivacyAgreementActivity in
 * onAuthorizeListener. The negative button notifies the analytics SDK and then kills the app's own
 * process.
 */
package com.brivevel.calendar.privacy

import android.os.Bundle
import android.os.Process
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.brilavia.android.calendar.R
import com.umeng.analytics.MobclickAgent

class RefuseTipsDialog : DialogFragment(), View.OnClickListener {
    var onAuthorizeListener: PrivacyAgreementActivity? = null

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.positive -> {
                dismissAllowingStateLoss()
                onAuthorizeListener?.onAgreementResult(true)
            }
            R.id.negative -> {
                // Nothing happens when the fragment has no context, for example after it is
                // detached.
                context?.let {
                    MobclickAgent.onKillProcess(it)
                    Process.killProcess(Process.myPid())
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Agreement_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Back presses and outside taps cannot close the dialog, so one of the two buttons must be
        // chosen.
        isCancelable = false
        val view = LayoutInflater.from(context).inflate(R.layout.main_privacy_confirm_dialog, null)
        view.findViewById<View>(R.id.positive).setOnClickListener(this)
        view.findViewById<View>(R.id.negative).setOnClickListener(this)
        return view
    }
}
