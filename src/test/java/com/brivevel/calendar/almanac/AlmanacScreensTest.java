/*
 * Drives three almanac screens under Robolectric and checks what each shows for a date. The
 * calendar tab's list is filled from a sticky DateChangeEvent. The detail activity and the
 * explanation activity take their day from a "date" extra, and the explanation activity picks its
 * daily or hour mode from a boolean extra. Tests call settle() before reading views that depend on
 * posted work, and give lists an explicit measure and layout so their rows exist.
 */
package com.brivevel.calendar.almanac;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.calendar.ads.CalendarUtils;
import app.calendar.ads.DateFormats;
import app.web.DateChangeEvent;
import com.brilavia.android.calendar.R;
import com.brivevel.calendar.almanac.model.Paragraph;
import com.brivevel.calendar.almanac.model.YJParagraphEntity;
import com.brivevel.calendar.modern.AlmanacModernArticleFragment;
import com.brivevel.calendar.modern.ModernExplainActivity;
import com.brivevel.calendar.modern.adapter.AlmanacModernArticleAdapter;
import com.brivevel.calendar.modern.adapter.YjParagraphHolder;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AlmanacScreensTest {

    @After
    public void tearDown() {
        // Sticky events stay on the default EventBus between tests, so the one posted for the tab
        // test is removed here and cannot reach a later test's subscribers.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Gives asynchronous work time to finish. It runs 20 rounds of idling the main looper, with a
     * 50 ms sleep in each round, about one second in all. A last idle then handles anything posted
     * during the final sleep.
     */
    private static void settle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(50); } catch (InterruptedException ignored) { }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The hosted tab fills its list from the start (sticky DateChangeEvent): date row, 宜/忌, five elements. */
    @Test
    public void almanacTabListIsFilledFromTheStart() {
        // As CalendarApplication.onCreate posts it once consent is given.
        EventBus.getDefault().postSticky(new DateChangeEvent());
        // The sticky event is posted before the activity is built, so it is already waiting when
        // the hosted fragment is created, and no later post is needed.
        AlmanacAccessActivity activity = Robolectric.buildActivity(AlmanacAccessActivity.class).setup().get();
        settle();
        AlmanacFragment fragment = (AlmanacFragment) activity.getSupportFragmentManager().findFragmentById(R.id.almanac_container);
        assertNotNull(fragment);
        assertTrue(fragment.mAlmanacAdapter.getItemCount() >= 3);
        RecyclerView list = fragment.getRecyclerView();
        // A RecyclerView creates and binds its rows only during layout. The 1080 by 5000 bounds
        // are tall enough for the first rows to be bound before the ad load runs.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        fragment.getAdLoader().loadForDate(new Date());
        settle();
        // This is read only after the ad load and a second settle, so the first position's view
        // type is checked after any work that the load posts has run.
        assertEquals(1, fragment.mAlmanacAdapter.getItemViewType(0));
    }

    /** The detail page for an intent date shows that day's five elements and hour cells. */
    @Test
    public void almanacDetailShowsTheIntentDate() throws Exception {
        Date date = CalendarUtils.dateFormat.parse("2026-03-10");
        // The date goes in as a Serializable extra. It is parsed with the same CalendarUtils
        // formatter that the expected values below are derived from.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlmanacActivity.class)
                .putExtra("date", date).putExtra("title", "黄历");
        AlmanacActivity activity = Robolectric.buildActivity(AlmanacActivity.class, intent).setup().get();
        settle();
        // The expected text is looked up from the date's own day pillar, so a screen that showed
        // today instead of the intent date would fail here.
        assertEquals(DateFormats.nayinTable.get(DateFormats.getDayPillar(date)), activity.wxText.getText().toString());
        assertEquals(12, activity.tabooList.size());
        assertTrue(((TextView) activity.hourContainer.getChildAt(0)).getText().length() > 0);
    }

    /** Daily mode has 10 topic pages, the 宜忌 page shows the day's 宜 and 忌 entries; hour mode has 12 hour pages; the reward ad (no fill) does not block. */
    @Test
    public void modernExplanationDailyAndHourModes() throws Exception {
        Date date = CalendarUtils.dateFormat.parse("2026-03-10");
        // With the boolean extra false the activity opens in daily mode, starting on the page
        // given by "index". Here that is page 3.
        Intent daily = new Intent(RuntimeEnvironment.getApplication(), ModernExplainActivity.class)
                .putExtra("ModernArticleType", false).putExtra("date", date).putExtra("index", 3);
        ModernExplainActivity dailyActivity = Robolectric.buildActivity(ModernExplainActivity.class, daily).setup().get();
        // This is asserted straight after setup with no settle, so the ten articles must already
        // be built by the time setup returns.
        assertEquals(10, dailyActivity.articles.size());
        assertEquals(3, dailyActivity.viewPager.getCurrentItem());
        dailyActivity.viewPager.setCurrentItem(0);
        settle();
        // Page 0 is the 宜忌 page. Its fragment is taken from the pager adapter's own list, and its
        // list is then laid out so that holders exist for positions 0 and 1.
        RecyclerView yiJi = ((AlmanacModernArticleFragment) ((AlmanacModernArticleAdapter) dailyActivity.viewPager.getAdapter()).fragments.get(0)).recyclerView;
        yiJi.measure(0, 0);
        yiJi.layout(0, 0, 1080, 5000);
        // Position 0 must be the 宜 paragraph and position 1 the 忌 paragraph. The nested list in
        // each holder must show exactly that paragraph's entries, with the first entry's heading
        // in its first row.
        for (int i = 0; i < 2; i++) {
            Paragraph paragraph = (Paragraph) dailyActivity.articles.get(0).paragraphs.get(i);
            YjParagraphHolder holder = (YjParagraphHolder) yiJi.findViewHolderForAdapterPosition(i);
            assertEquals(i == 0 ? "宜" : "忌", holder.titleView.getText().toString());
            RecyclerView entries = holder.daysRecycler;
            entries.measure(0, 0);
            entries.layout(0, 0, 1080, 5000);
            assertTrue(paragraph.entries.size() > 0);
            assertEquals(paragraph.entries.size(), entries.getAdapter().getItemCount());
            assertEquals(((YJParagraphEntity) paragraph.entries.get(0)).heading,
                    ((TextView) entries.getChildAt(0).findViewById(R.id.second_title)).getText().toString());
        }
        Intent hour = new Intent(RuntimeEnvironment.getApplication(), ModernExplainActivity.class)
                .putExtra("ModernArticleType", true).putExtra("date", date).putExtra("index", 0);
        // With the boolean extra true the same activity opens in hour mode.
        ModernExplainActivity hourActivity = Robolectric.buildActivity(ModernExplainActivity.class, hour).setup().get();
        assertEquals(12, hourActivity.tabooEntities.size());
        // The activity must still be running after setup, so a reward ad that gets no fill does
        // not close the screen.
        assertTrue(!hourActivity.isFinishing());
    }
}
