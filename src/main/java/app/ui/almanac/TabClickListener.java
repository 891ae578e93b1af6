/*
 * One click listener serves two screens, chosen by tabIndex. Index 0 treats the activity as the
 * almanac screen and switches the selected hour to the clicked view's tag. Any other index
 * finishes the explain screen.
 */
package app.ui.almanac;

import android.view.View;

import com.brivevel.calendar.almanac.AlmanacActivity;
import com.brivevel.calendar.base.BaseActivity;
import com.brivevel.calendar.modern.ModernExplainActivity;

public final class TabClickListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final int tabIndex;

    public TabClickListener(BaseActivity activity, int tabIndex) {
        this.tabIndex = tabIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        BaseActivity activity = this.activity;
        // The activity type must match the index: 0 needs an AlmanacActivity and any other value a
        // ModernExplainActivity, or the cast throws.
        switch (tabIndex) {
            case 0: {
                final int ZERO_INDEX = AlmanacActivity.ZERO_INDEX;
                final AlmanacActivity almanacActivity = (AlmanacActivity) activity;
                final Object tag = v.getTag();
                final Object newSelectedHour;
                // Views without an Integer tag are ignored. For example, tag 5 with selectedHour 3
                // calls selectHour(5), while tag 3 does nothing, so the current hour is not
                // reselected.
                if (tag instanceof Integer) {
                    final int newHour = ((Integer) tag).intValue();
                    // selectedHour must hold a Number, because it is cast to read its int value.
                    newSelectedHour = almanacActivity.selectedHour;
                    if (newHour != ((Number) newSelectedHour).intValue()) {
                        almanacActivity.selectHour((Integer) tag);
                    }
                }
                break;
            }
            default: {
                final ModernExplainActivity explainActivity = (ModernExplainActivity) activity;
                ModernExplainActivity.finishActivity(explainActivity);
                break;
            }
        }
    }
}
