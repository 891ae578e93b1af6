/*
 * A non-cancelable consent dialog that shows the agreement text with two spans and reports the
 * user's choice to the PrivacyAgreementActivity held in onAuthorizeListener. The style is set in
 * onCreate, before the view is built. onCreateView builds the text, shows or hides an app list
 * depending on the distribution channel, and wires the agree and disagree buttons. Each button
 * dismisses the dialog first and then calls onAgreementResult with true or false.
 */
package com.brivevel.calendar.privacy

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import agreement.PrivacyPolicySpan
import agreement.UserAgreementSpan
import app.common.AppConfig
import com.brilavia.android.calendar.R

class AgreementDialog : DialogFragment() {

    /**
     * Set by the activity before the dialog is added; while it is null, the buttons only dismiss
     * the dialog.
     */
    var onAuthorizeListener: PrivacyAgreementActivity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Agreement_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.index_permission_description_popup_window, null)
        val agreementView = view.findViewById<TextView>(R.id.privacy_agreement)
        context?.getString(R.string.permission_msg2)?.let { textString ->
            val spannableString = SpannableStringBuilder()
            spannableString.append(textString)

            val agreementKey = "用户协议"
            val agreementIndex = textString.indexOf(agreementKey)
            // Each span reaches one character past both ends of its key, so the surrounding
            // characters are covered too. For example, a four-character key at index 10 gives a
            // span from 9 to 15, covering indices 9 through 14.
            spannableString.setSpan(
                UserAgreementSpan(this),
                agreementIndex - 1,
                agreementIndex + agreementKey.length + 1,
                0
            )

            val privacyKey = "隐私政策"
            val privacyIndex = textString.indexOf(privacyKey)
            spannableString.setSpan(
                PrivacyPolicySpan(this),
                privacyIndex - 1,
                privacyIndex + privacyKey.length + 1,
                0
            )

            // LinkMovementMethod routes taps on the text to the spans set above.
            agreementView.movementMethod = LinkMovementMethod.getInstance()
            agreementView.setText(spannableString, TextView.BufferType.SPANNABLE)
        }
        // The list is shown only when the channel string contains one particular channel name.
        view.findViewById<View>(R.id.app_list).visibility = if (AppConfig.AppContextHolder.instance.getChannel().contains("yingyongbao")) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Back presses and outside taps cannot close the dialog, so the user must pick one of the
        // two buttons.
        isCancelable = false
        view.findViewById<View>(R.id.permission_agree_btn).setOnClickListener {
            dismissAllowingStateLoss()
            onAuthorizeListener?.onAgreementResult(true)
        }

        view.findViewById<View>(R.id.permission_disagree_btn).setOnClickListener {
            dismissAllowingStateLoss()
            onAuthorizeListener?.onAgreementResult(false)
        }

        return view
    }
}
