/*
 * Switches the shared calendar view between Gregorian and lunar mode when the radio group's
 * checked button changes, and recolours it to match. Ids other than the two calendar buttons are
 * ignored.
 */
package app.calendar.ui;

import android.widget.RadioGroup;

import com.brivevel.calendar.widget.CalendarState;
import com.brivevel.calendar.widget.GregorianLunarCalendarViewButtom;
import com.brilavia.android.calendar.R;

public final class GregorianLunarRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final CalendarState state;

    public GregorianLunarRadioListener(CalendarState state) {
        this.state = state;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The view is read from the state on every change, so a view replaced in the state is
        // picked up on the next switch.
        CalendarState calendarState = this.state;
        switch (i) {
            case R.id.rb_gregorian:
                GregorianLunarCalendarViewButtom bottomView = calendarState.calendarView;
                bottomView.setThemeColor(bottomView.themeColor);
                bottomView.setGregorian(true, true);
                return;
            case R.id.rb_lunar:
                GregorianLunarCalendarViewButtom bottomView2 = calendarState.calendarView;
                // Lunar mode takes the view's normalColor, while Gregorian mode restores its
                // themeColor.
                bottomView2.setThemeColor(bottomView2.normalColor);
                bottomView2.setGregorian(false, true);
                return;
            default:
                return;
        }
    }
}
