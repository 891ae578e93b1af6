/*
 * Runs a district search when the keyboard's search action fires in the district picker. The field
 * text is trimmed and passed as the keyword to the fragment's presenter.
 */
package app.weather;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.brivevel.calendar.weather.district.SelectDistrictFragment;

import kotlin.text.StringsKt;

import p7.DistrictSearchPresenter;

/**
 * 搜索关键词监听器
 */
public final class DistrictSearchEditorListener implements TextView.OnEditorActionListener {

    public final SelectDistrictFragment fragment;

    public DistrictSearchEditorListener(SelectDistrictFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        // Other action IDs, such as done or next, are ignored.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String text = view.getText().toString();
            // For example, "  Paris " becomes "Paris", while text made only of spaces becomes
            // empty and triggers nothing.
            String keyword = StringsKt.trim(text).toString();
            // The search runs only for a non-empty trimmed keyword and with a presenter attached.
            if (keyword.length() > 0) {
                DistrictSearchPresenter presenter = fragment.getPresenter();
                if (presenter != null) {
                    presenter.search(keyword);
                }
            }
        }
        // Returning false leaves the event unconsumed, so the system's default handling for the
        // action still runs.
        return false;
    }

}
