/*
 * Robolectric tests drive the calendar tab inside a fully set-up MainActivity, with the shared
 * createTime pinned to 2024-02-10 09:30 so the tab opens on February 2024. startHome builds the
 * activity, drains the main looper and takes the HomeFragment from the fragment manager; cell and
 * marks then read single day cells and their scheme text from the grid's loaded pages. The first
 * test runs in order through the grid, a tap, the date dialog's lunar wheels and the today button,
 * each step starting from the state the last one left. The second feeds notes through
 * HomeDataObserver and checks that their counts join each day's marks.
 */
package com.brivevel.calendar.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brilavia.android.calendar.R;
import com.brivevel.calendar.home.MainActivity;
import com.brivevel.calendar.widget.CalendarState;
import com.brivevel.calendar.widget.GregorianLunarCalendarViewButtom;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.MonthView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import app.calendar.ads.CalendarUtils;
import app.common.AppConfig;
import homepresenter.HomeDataObserver;
import model.Note;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The calendar tab, the app's first page: February 2024 with its lunar text, marks, picker and today. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Searches the loaded MonthView pages for a matching year and 1-based month, then takes only
     * cells flagged isCurrentMonth, because a page also holds spill-over days from neighbouring
     * months and a day number such as 30 could otherwise match the wrong cell. Fails the test
     * instead of returning null when no loaded page has that day.
     */
    static Calendar cell(CalendarView grid, int year, int month, int day) {
        for (MonthView page : grid.pages) {
            if (page.year == year && page.month == month) {
                for (Calendar item : page.items) {
                    if (item.isCurrentMonth && item.day == day) {
                        return item;
                    }
                }
            }
        }
        throw new AssertionError("no cell " + year + "-" + month + "-" + day);
    }

    /**
     * Joins the scheme text of every SchemeItem of the day in list order, so a holiday with two
     * notes reads as its holiday mark followed by 2; a day without marks gives an empty string.
     */
    static String marks(Calendar day) {
        StringBuilder text = new StringBuilder();
        for (Calendar.SchemeItem item : day.schemes) {
            text.append(item.scheme);
        }
        return text.toString();
    }

    private static HomeFragment startHome() {
        // createTime is static state that the tab reads, so it must be set before the activity is
        // built; GregorianCalendar months are 0-based, so 1 here is February.
        AppConfig.AppContextHolder.instance.createTime = new GregorianCalendar(2024, 1, 10, 9, 30).getTime();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains posted work so the fragment, its views and its month pages exist before they are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return (HomeFragment) fragment;
            }
        }
        throw new AssertionError("no calendar tab");
    }

    @Test
    public void monthGridShowsLunarTextAndMarksAndFollowsPickerAndToday() {
        HomeFragment home = startHome();
        CalendarView grid = home.getCalendarView();
        TextView header = home.getView().findViewById(R.id.date_selector);
        // The header text must equal monthFormat applied to the pinned date, so it follows
        // whatever pattern that shared format uses.
        assertEquals(CalendarUtils.monthFormat.format(new GregorianCalendar(2024, 1, 10).getTime()), header.getText().toString());

        Calendar springFestival = cell(grid, 2024, 2, 10);
        assertEquals("春节", springFestival.lunar);
        assertTrue(marks(springFestival).contains("休"));
        Calendar makeUpDay = cell(grid, 2024, 2, 4);
        assertEquals("立春", makeUpDay.solarTerm);
        assertTrue(marks(makeUpDay).contains("班"));
        assertEquals("情人节", cell(grid, 2024, 2, 14).festival);
        assertEquals("十一", cell(grid, 2024, 2, 20).lunar);
        // The today button starts out visible; the end of this test shows it hiding once today is
        // selected.
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.iv_today).getVisibility());
        // Measures each page at an exact 700-pixel width with an unspecified height, lays it out
        // and draws it into an offscreen bitmap, so that drawing the lunar text and marks runs at
        // least once without throwing.
        for (MonthView page : grid.pages) {
            page.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), 0);
            page.layout(0, 0, 700, page.getMeasuredHeight());
            page.draw(new Canvas(Bitmap.createBitmap(700, page.getMeasuredHeight(), Bitmap.Config.ARGB_8888)));
        }

        // A tap on a day selects it and moves the header's date (createTime).
        grid.onDayClick(makeUpDay);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the date moves to the tapped day; the 09:30 time set in startHome is kept.
        assertEquals("20240204 09:30", new SimpleDateFormat("yyyyMMdd HH:mm").format(AppConfig.AppContextHolder.instance.createTime));

        // The month title opens the date dialog; in 农历 its wheels turn as a drag turns them (2024-02-04
        // is 2023 腊月廿五): day to 三十, month back to 冬月 (29 days), year on to 2025 (闰六月) and 2026 (none).
        header.performClick();
        // The cast expects the dialog just opened by the header click to be a CalendarState.
        CalendarState dialog = (CalendarState) ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.rb_lunar)).setChecked(true);
        GregorianLunarCalendarViewButtom wheels = dialog.calendarView;
        wheels.dayPicker.smoothScrollByIndex(5, true);
        wheels.monthPicker.smoothScrollByIndex(-1, true);
        // Moving back to 冬月, which has 29 days, brings the day wheel down from 30 to 29.
        assertEquals(29, wheels.dayPicker.getValue());
        wheels.yearPicker.smoothScrollByIndex(2, true);
        wheels.yearPicker.smoothScrollByIndex(1, true);
        // Two steps and then one step land on 2026, whose month wheel has 12 entries because it
        // has no leap month, and 冬月 stays selected as value 11.
        assertEquals(12, wheels.monthPicker.getMaxValue());
        assertEquals(11, wheels.monthPicker.getValue());
        // The pick moves the grid to that day, in another month: 2026 冬月廿九 is 2027-01-06.
        dialog.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The selected Calendar prints as yyyyMMdd, and getCurMonth is 1-based, so January gives
        // 1.
        assertEquals("20270106", grid.getSelectedCalendar().toString());
        assertEquals(1, grid.getCurMonth());
        // The lunar text is read from the January 2027 page, which must be loaded after the pick
        // for cell to find it.
        assertEquals("廿九", cell(grid, 2027, 1, 6).lunar);

        // The today button returns to today and hides itself.
        home.getView().findViewById(R.id.iv_today).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the tap, the selected cell is the one flagged isCurrentDay.
        assertTrue(grid.getSelectedCalendar().isCurrentDay);
        assertEquals(View.INVISIBLE, home.getView().findViewById(R.id.iv_today).getVisibility());
    }

    @Test
    public void noteCountDotsJoinTheRestMarksOfTheirDays() {
        HomeFragment home = startHome();
        List<Note> notes = new ArrayList<>();
        // Midnight of 2024-02-10; the second note is an hour later on the same day, so both count
        // towards that one day.
        long springFestival = new GregorianCalendar(2024, 1, 10).getTimeInMillis();
        notes.add(new Note(1L, 0L, springFestival, "a"));
        notes.add(new Note(2L, 0L, springFestival + 3600_000L, "b"));
        notes.add(new Note(3L, 0L, new GregorianCalendar(2024, 1, 20).getTimeInMillis(), "c"));
        // Calls onNext on a new HomeDataObserver directly, with no data source behind it, so the
        // presenter has built its day map by the next line.
        new HomeDataObserver(home.getPresenter(), 0).onNext(notes);

        // The presenter's calendar map is keyed by yyyyMMdd strings.
        Calendar holiday = home.getPresenter().getCalendarMap().get("20240210");
        assertNotNull(holiday);
        assertTrue(marks(holiday).contains("休"));
        // The count comes after the holiday mark, so it is added to the day's marks without
        // replacing them.
        assertTrue(marks(holiday).endsWith("2"));
        // A plain day with one note carries only the count, as its single mark.
        assertEquals("1", marks(cell(home.getCalendarView(), 2024, 2, 20)));
    }
}
