// Stand-in for com.haibin.calendarview.WeekBar (the month calendar view library's week header,
// not served): a row that is told the selected day and the week start.
package com.haibin.calendarview;

import android.content.Context;
import android.widget.LinearLayout;

public class WeekBar extends LinearLayout {
    public WeekBar(Context context) {
        super(context);
    }

    /** Called with the selected day; weekStart 1 = Sunday. */
    public void onDateSelected(Calendar calendar, int weekStart) {
    }

    /** Called once the bar is attached, with weekStart 1 = Sunday. */
    public void onWeekStartChange(int weekStart) {
    }
}
