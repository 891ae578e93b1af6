package support

import android.text.Editable
import android.text.TextWatcher
import com.brivevel.calendar.settings.view.SuggestActivity

/**
 * Shows how many characters the feedback text has, out of the 200 its field takes.
 */
class CountTextWatcher(val activity: SuggestActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        activity.countView.text = "${s?.length ?: 0}/200"
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
