package agreement

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.DialogFragment
import com.brilavia.android.calendar.R

/** "用户协议" in the agreement text: opens the bundled page in the in-app browser. */
open class UserAgreementSpan(
    private val fragment: DialogFragment,
    private val url: String = "file:///android_asset/agreement.html",
    private val titleRes: Int = R.string.user_agreement
) : ClickableSpan() {
    override fun onClick(widget: View) {
        val context = fragment.context ?: return
        // Named by class, as the gate names the splash: it runs before the app proper.
        val intent = Intent().setClassName(context, "com.brivevel.calendar.base.WebViewActivity")
        intent.putExtra("url", url)
        intent.putExtra("title", context.getString(titleRes))
        context.startActivity(intent)
    }
}
