/*
 * Opens the CalendarState date dialog on a plain activity, with a listener that captures the
 * picked day. The test sets 22 March 2023, switches to lunar mode, reads the three wheels, moves
 * the day wheel down one row and confirms. It then expects 23 March 2023 as the pick.
 */
package com.brivevel.calendar.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.RadioButton;

import com.brilavia.android.calendar.R;
import com.haibin.calendarview.Calendar;

import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The date picker in lunar mode: wheels show the lunar date, a pick reports the Gregorian day. */
@RunWith(RobolectricTestRunner.class)
public class CalendarStateTest {
    @Test
    public void lunarModeShowsTheLeapMonthAndReportsThePick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CalendarState dialog = new CalendarState(activity);
        Calendar[] picked = new Calendar[1];
        dialog.dateSelectListener = day -> picked[0] = day;
        dialog.show();
        // GregorianCalendar months start at 0, so month 2 is March.
        dialog.setSelectedDate(new GregorianCalendar(2023, 2, 22));
        ((RadioButton) dialog.findViewById(R.id.rb_lunar)).setChecked(true);

        GregorianLunarCalendarViewButtom wheels = dialog.calendarView;
        assertEquals(2023, wheels.yearPicker.getValue());
        assertEquals(3, wheels.monthPicker.getValue());
        // The leap month gives this year's month wheel thirteen entries, and value 3 here is the
        // leap second month.
        assertEquals(13, wheels.monthPicker.getMaxValue());
        assertEquals(1, wheels.dayPicker.getValue());

        // One row down on the day wheel: 闰二月初二 is 2023-03-23.
        wheels.dayPicker.smoothScrollByIndex(1, true);
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("20230323", picked[0].toString());
    }
}
