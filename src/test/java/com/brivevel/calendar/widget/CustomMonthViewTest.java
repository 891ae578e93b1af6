package com.brivevel.calendar.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** February 2024 through the app's month view: festivals, solar terms and lunar days on their cells. */
@RunWith(RobolectricTestRunner.class)
public class CustomMonthViewTest {
    @Test
    public void cellsShowLunarDaysFestivalsAndSolarTerms() {
        CalendarView calendarView = new CalendarView(RuntimeEnvironment.getApplication());
        CustomMonthView month = new CustomMonthView(RuntimeEnvironment.getApplication());
        month.setup(calendarView, 2024, 2);
        // The grid starts on Sunday 2024-01-28, so 2024-02-d sits at index d + 3.
        Calendar springFestival = month.items.get(10 + 3);
        assertEquals(10, springFestival.day);
        assertEquals("春节", springFestival.lunar);
        assertEquals("春节", springFestival.lunarFestival);
        assertTrue(springFestival.festivals.contains("春节"));
        Calendar beginningOfSpring = month.items.get(4 + 3);
        assertEquals("立春", beginningOfSpring.solarTerm);
        assertEquals("立春", beginningOfSpring.lunar);
        Calendar valentine = month.items.get(14 + 3);
        assertEquals("情人节", valentine.festival);
        assertEquals("情人节", valentine.lunar);
        Calendar plain = month.items.get(20 + 3);
        assertEquals("十一", plain.lunar);
        assertFalse(month.items.get(0).isCurrentMonth);

        month.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), 0);
        month.layout(0, 0, 700, month.getMeasuredHeight());
        month.draw(new Canvas(Bitmap.createBitmap(700, month.getMeasuredHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void selectedDaySurvivesAMonthChangeAndTakesItsSchemes() {
        CalendarView calendarView = new CalendarView(RuntimeEnvironment.getApplication());
        Calendar marked = new Calendar();
        marked.year = 2024;
        marked.month = 2;
        marked.day = 10;
        marked.schemes = java.util.Collections.singletonList(new Calendar.Scheme(3, 0, "休"));
        java.util.Map<String, Calendar> schemes = new java.util.HashMap<>();
        schemes.put(marked.toString(), marked);
        calendarView.setSchemeDate(schemes);
        calendarView.scrollToCalendar(2024, 2, 10);
        assertEquals("休", calendarView.getSelectedCalendar().schemes.get(0).scheme);
        calendarView.monthPager.setCurrentItem(calendarView.monthPager.getCurrentItem() + 1, false);
        assertEquals(3, calendarView.getCurMonth());
        assertEquals(10, calendarView.getSelectedCalendar().day);
        assertEquals(2, calendarView.getSelectedCalendar().month);
    }
}
