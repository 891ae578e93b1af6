package agreement

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.DialogFragment
import com.brilavia.android.calendar.R

/** "用户协议" in the agreement text: opens the bundled page in the in-app browser. */
class UserAgreementSpan(private val fragment: DialogFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        val context = fragment.context ?: return
        // Named by class, as the gate names the splash: it runs before the app proper.
        val intent = Intent().setClassName(context, "com.brivevel.calendar.base.WebViewActivity")
        intent.putExtra("url", "file:///android_asset/agreement.html")
        intent.putExtra("title", context.getString(R.string.user_agreement))
        context.startActivity(intent)
    }
}
