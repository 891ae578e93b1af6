/*
 * Robolectric tests cover the lucky-day screens: the list activity, whose two pager pages list
 * words in nested RecyclerViews, and the detail activity that searches days for one word. Setup
 * swaps RxJava's io scheduler for trampoline so database queries run on the test thread, and
 * teardown resets the plugins for later tests. The search test expects a fixed list for March 2026
 * and then a weekend-only subset of it. Another test checks that a start date more than 180 days
 * before the end is ignored, and the last builds a DayInfo five days ahead.
 */
package com.brivevel.calendar.lucky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavia.android.calendar.R;

import app.almanac.DayInfo;
import app.almanac.LuckyDayItem;
import app.almanac.LunarDateFactory;
import app.calendar.ads.CalendarUtils;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Pick a word on the 宜/忌 pages, then search the shipped calendar.db for its days. */
@RunWith(RobolectricTestRunner.class)
public class LuckyDayTest {

    @Before
    public void setUp() {
        // Trampoline runs io work at once on the calling thread, so results are ready after the
        // main looper is idled.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * Uses the app's shared dateFormat, the same one used below to print found days such as
     * 2026-03-03.
     */
    private static Date day(String text) throws Exception {
        return CalendarUtils.dateFormat.parse(text);
    }

    /**
     * Switches the pager and idles so the page's fragment attaches, then measures and lays out the
     * outer list and the first group's inner list by hand so their child rows exist to be clicked.
     * Returns the intent started by tapping the first word, or null if the tap started nothing.
     */
    private Intent pickFirstWord(LuckyDayActivity activity, int page) {
        activity.viewPager.setCurrentItem(page);
        shadowOf(Looper.getMainLooper()).idle();
        // The cast expects the fragment at each index of fragments to belong to the pager page
        // with the same index.
        RecyclerView groups = ((LuckyDayFragment) activity.fragments.get(page)).recyclerView;
        groups.measure(0, 0);
        groups.layout(0, 0, 1080, 4000);
        RecyclerView words = groups.getChildAt(0).findViewById(R.id.rv_days);
        words.measure(0, 0);
        words.layout(0, 0, 1080, 1000);
        words.getChildAt(0).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aWordOnEachPageOpensTheSearchForIt() {
        LuckyDayActivity activity = Robolectric.buildActivity(LuckyDayActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Intent yi = pickFirstWord(activity, 0);
        assertEquals(LuckyDayDetailActivity.class.getName(), yi.getComponent().getClassName());
        // Both pages start with the same word, so only YjType tells the 宜 page (0) from the 忌 page
        // (1).
        assertEquals("结婚", yi.getStringExtra("YJmsg"));
        assertEquals(0, yi.getIntExtra("YjType", -1));

        Intent ji = pickFirstWord(activity, 1);
        assertEquals("结婚", ji.getStringExtra("YJmsg"));
        assertEquals(1, ji.getIntExtra("YjType", -1));
    }

    @Test
    public void searchFindsTheShippedDaysAndWeekendsOnlyKeepsWeekends() throws Exception {
        Intent intent = new Intent().putExtra("YJmsg", "结婚").putExtra("YjType", 0);
        LuckyDayDetailActivity activity = Robolectric.buildActivity(LuckyDayDetailActivity.class, intent).setup().get();
        // Calls loadDays directly for all of March with type 0 and the word, then idles so the
        // results reach the activity's days list.
        activity.presenter.loadDays(day("2026-03-01"), day("2026-03-31"), 0, "结婚", false);
        shadowOf(Looper.getMainLooper()).idle();

        // days starts with a header item of type 1 that carries the word's advice and a total of
        // 12, which matches the twelve March days listed next.
        LuckyDayItem header = (LuckyDayItem) activity.days.get(0);
        assertEquals(1, header.getType());
        assertEquals("举行婚礼、迎娶嫁人。", header.advice);
        assertEquals(12, header.totalCount);
        LuckyDayItem march = (LuckyDayItem) activity.days.get(1);
        assertEquals("2026年3月", march.title);
        List<String> found = new ArrayList<>();
        for (DayInfo info : march.days) found.add(CalendarUtils.dateFormat.format(info.date));
        assertEquals("[2026-03-03, 2026-03-06, 2026-03-09, 2026-03-11, 2026-03-13, 2026-03-15, 2026-03-16, "
                + "2026-03-18, 2026-03-21, 2026-03-22, 2026-03-23, 2026-03-28]", found.toString());

        // The range fields are set to March before the toggle, so the reload it starts searches
        // the same month.
        activity.startDate = day("2026-03-01");
        activity.endDate = day("2026-03-31");
        activity.onlyWeekToggle.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        found.clear();
        for (DayInfo info : ((LuckyDayItem) activity.days.get(1)).days) found.add(CalendarUtils.dateFormat.format(info.date));
        // Only the weekend days remain: March 1, 2026 is a Sunday, so the 15th and 22nd are
        // Sundays and the 21st and 28th are Saturdays.
        assertEquals("[2026-03-15, 2026-03-21, 2026-03-22, 2026-03-28]", found.toString());
    }

    @Test
    public void aStartMoreThan180DaysBeforeTheEndIsRefused() throws Exception {
        Intent intent = new Intent().putExtra("YJmsg", "结婚").putExtra("YjType", 0);
        LuckyDayDetailActivity activity = Robolectric.buildActivity(LuckyDayDetailActivity.class, intent).setup().get();
        // Keeps the default start so the refusal shows as no change to it.
        Date start = activity.startDate;
        com.haibin.calendarview.Calendar pick = new com.haibin.calendarview.Calendar();
        Calendar far = CalendarUtils.toCalendar(activity.endDate);
        // Two hundred days before the end is past the 180-day limit the test name states.
        far.add(Calendar.DAY_OF_MONTH, -200);
        pick.year = far.get(Calendar.YEAR);
        // haibin Calendar months are 1-based while java.util.Calendar months are 0-based, hence
        // the +1.
        pick.month = far.get(Calendar.MONTH) + 1;
        pick.day = far.get(Calendar.DAY_OF_MONTH);
        // Calls the listener directly, as the date picker would after a choice, without opening
        // any dialog.
        activity.startDateListener.onDateSelected(pick);
        assertEquals(start, activity.startDate);
    }

    @Test
    public void aDayCardCountsTheDaysAhead() {
        Calendar inFive = Calendar.getInstance();
        inFive.add(Calendar.DAY_OF_MONTH, 5);
        // Uses the real clock because the relative text counts from today: a date five days ahead
        // reads 5天后.
        DayInfo info = LunarDateFactory.createDayInfo(inFive.getTime());
        assertEquals("5天后", info.relativeDay);
        // Either god type is accepted, since which one applies depends on the day the test runs.
        assertTrue(info.godType.equals("黄道") || info.godType.equals("黑道"));
    }
}
