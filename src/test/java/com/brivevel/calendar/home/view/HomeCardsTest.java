/*
 * Builds the main screen for a chosen creation date and checks the cards below the month grid.
 * Each test taps a card or a day and then checks either the views or the intent of the next
 * started activity. RxJava IO work runs on the calling thread, and the application's start code
 * runs again with the agreement marked as accepted. The cards covered are the almanac card,
 * festival chips, the day's notes, history, oil prices, the lucky-day and fortune-telling entries,
 * and note dots on the grid.
 */
package com.brivevel.calendar.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brilavia.android.calendar.R;
import com.brivevel.calendar.almanac.AlmanacFragment;
import com.brivevel.calendar.base.WebViewActivity;
import com.brivevel.calendar.db.notes.NoteRepository;
import com.brivevel.calendar.history.view.HistoryRecordsActivity;
import com.brivevel.calendar.holiday.HolidayIntroActivity;
import com.brivevel.calendar.home.MainActivity;
import com.brivevel.calendar.lucky.LuckyDayActivity;
import com.brivevel.calendar.notes.NotesActivity;
import com.brivevel.calendar.oil.PriceAdjustmentActivity;

import java.util.GregorianCalendar;

import app.common.AppConfig;
import model.Note;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import com.tencent.mmkv.MMKV;

/** The cards under the month grid of the calendar tab, driven from the app's main screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeCardsTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        // The trampoline scheduler runs work meant for the IO scheduler at once on the calling
        // thread, so database reads finish inside the click or setup that starts them.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // The user has agreed to the terms: the app's start goes on (as after the consent dialog).
        MMKV.mmkvWithID("agreement_instrumentation").putBoolean("need_show_agreement", false);
        // The flag is stored first, so that when the application's onCreate runs again it takes
        // the path used after the consent dialog has been accepted.
        RuntimeEnvironment.getApplication().onCreate();
    }

    @After
    public void tearDown() {
        // The scheduler hook and locationReady are shared state that outlive a test, so both are
        // reset here before the next test starts.
        RxJavaPlugins.reset();
        AppConfig.AppContextHolder.instance.locationReady = false;
    }

    private HomeFragment startHome(int year, int month, int day) {
        // GregorianCalendar months start at zero, so month - 1 is passed. For example, (2024, 2,
        // 10) sets 2024-02-10 09:30 as createTime before the activity is built.
        AppConfig.AppContextHolder.instance.createTime = new GregorianCalendar(year, month - 1, day, 9, 30).getTime();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The calendar tab is found by its type among all attached fragments. If none is found the
        // test fails with an AssertionError.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return (HomeFragment) fragment;
            }
        }
        throw new AssertionError("no calendar tab");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // An activity start may be recorded either on the activity or on the application,
        // depending on which context made it. The activity is checked first, then the application.
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A tapped day fills the almanac card (date, lunar date, solar-term icon, first dos and don'ts); a tap opens the almanac tab. */
    @Test
    public void almanacCardShowsTheSelectedDayAndOpensTheAlmanacTab() {
        HomeFragment home = startHome(2024, 2, 10);
        // The click on 2024-02-04 is made from a screen created for 2024-02-10, so the card has to
        // follow the selected day rather than the creation date.
        home.getCalendarView().onDayClick(HomeFragmentTest.cell(home.getCalendarView(), 2024, 2, 4));
        shadowOf(Looper.getMainLooper()).idle();
        View root = home.getView();
        assertEquals("2024-02-04", text(root, R.id.tv_date));
        assertEquals("农历腊月廿五", text(root, R.id.tv_solar));
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_solar_term).getVisibility());
        assertEquals("打鱼 破土", text(root, R.id.tv_better_do));
        assertEquals("结婚 上梁", text(root, R.id.tv_better_not_do));

        root.findViewById(R.id.tv_better_do).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.pager_container);
        // A tap on the card's dos line must switch the pager to the page whose adapter item is an
        // AlmanacFragment.
        assertTrue(((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()) instanceof AlmanacFragment);
    }

    /** The day's festivals become chips; a chip opens the holiday page for that name and year. */
    @Test
    public void festivalChipOpensItsHolidayPage() {
        View root = startHome(2025, 10, 6).getView();
        assertEquals("世界住房日", text(root, R.id.first_festival));
        // This day has two festivals, so the third chip is hidden. The second chip opens its own
        // festival, with the card's year in the intent.
        assertEquals(View.GONE, root.findViewById(R.id.third_festival).getVisibility());
        root.findViewById(R.id.second_festival).performClick();
        Intent intent = next();
        assertEquals(HolidayIntroActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("中秋节", intent.getStringExtra("name"));
        assertEquals(2025, intent.getIntExtra("year", 0));
    }

    /** A day with notes lists its first two, "check all" shows past two; rows, check all and "record" open the notes page. */
    @Test
    public void mattersOfTheDayOpenTheNotes() {
        NoteRepository repo = NoteRepository.NoteRepositoryHolder.INSTANCE;
        // Month 1 here is February because months count from zero, so the three notes fall on
        // 2024-02-20 at midnight local time.
        long day = new GregorianCalendar(2024, 1, 20).getTimeInMillis();
        repo.insertNote(new Note(null, 1L, day, "买菜"));
        repo.insertNote(new Note(null, 2L, day, "交电费"));
        repo.insertNote(new Note(null, 3L, day, "取快递"));
        HomeFragment home = startHome(2024, 2, 10);
        home.getCalendarView().onDayClick(HomeFragmentTest.cell(home.getCalendarView(), 2024, 2, 20));
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup rows = home.getView().findViewById(R.id.matters_parent);
        // Of the three notes only two rows are shown, numbered from "1、". The "check all" link is
        // visible because the day holds more than two notes.
        assertEquals(2, rows.getChildCount());
        assertTrue(((TextView) rows.getChildAt(0)).getText().toString().startsWith("1、"));
        View checkAll = home.getView().findViewById(R.id.check_all_matters);
        assertEquals(View.VISIBLE, checkAll.getVisibility());

        rows.getChildAt(0).performClick();
        Intent row = next();
        assertEquals(NotesActivity.class.getName(), row.getComponent().getClassName());
        // A row opens the notes page for one note and carries its id, while "check all" and
        // "record" open the notes page too.
        assertTrue(row.hasExtra("id"));
        checkAll.performClick();
        assertEquals(NotesActivity.class.getName(), next().getComponent().getClassName());
        home.getView().findViewById(R.id.record).performClick();
        assertEquals(NotesActivity.class.getName(), next().getComponent().getClassName());
    }

    /** Today's best-known event from history.db; the card opens the list. */
    @Test
    public void todayInHistoryOpensTheList() {
        View root = startHome(2024, 2, 10).getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.history_container).getVisibility());
        assertFalse(text(root, R.id.history_title).isEmpty());
        root.findViewById(R.id.history_container).performClick();
        assertEquals(HistoryRecordsActivity.class.getName(), next().getComponent().getClassName());
    }

    /** The oil card counts down to the next adjustment and opens its page with the same numbers. */
    @Test
    public void oilCardOpensThePriceAdjustmentPage() {
        View root = startHome(2024, 2, 10).getView();
        root.findViewById(R.id.oil_prices_container).performClick();
        Intent intent = next();
        assertEquals(PriceAdjustmentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(text(root, R.id.adjustment_date), intent.getStringExtra("date"));
        // The card and the page must show the same countdown. The page's string is built from the
        // "interval" extra, and the regex strips markup tags, so "<b>5</b>" becomes "5" before it
        // is compared with the card's text. A missing extra gives -1, which makes the texts
        // differ.
        assertEquals(activity.getString(R.string.adjustment_tips, intent.getIntExtra("interval", -1)).replaceAll("<[^>]*>", ""),
            text(root, R.id.days_left));
    }

    /** The lucky-day entry opens the lucky-day page; the fortune-telling line opens its partner page. */
    @Test
    public void luckyDayAndFortuneTellingEntries() {
        // The flag is set before the screen is built, and the fortune-telling entry is then
        // expected to be visible. tearDown sets it back to false.
        AppConfig.AppContextHolder.instance.locationReady = true;
        View root = startHome(2024, 2, 10).getView();
        root.findViewById(R.id.iv_query_lucky_day).performClick();
        assertEquals(LuckyDayActivity.class.getName(), next().getComponent().getClassName());

        View fortune = root.findViewById(R.id.fortunetelling_container);
        assertEquals(View.VISIBLE, fortune.getVisibility());
        fortune.performClick();
        Intent page = next();
        // The fortune-telling entry opens the in-app web view, with the page address in the "url"
        // extra.
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://pages.partner-one.example/yishengcaiyun/index?channel=CHANNEL_ID_1", page.getStringExtra("url"));
    }

    /** Note dots: a note saved in the notes page marks its day on the grid, and its delete clears the mark. */
    @Test
    public void noteDotsFollowASaveAndADelete() {
        // The real current date is used for the home screen, because the note saved below is
        // expected to mark that same day on the grid.
        java.util.Calendar today = java.util.Calendar.getInstance();
        int year = today.get(java.util.Calendar.YEAR), month = today.get(java.util.Calendar.MONTH) + 1, day = today.get(java.util.Calendar.DAY_OF_MONTH);
        HomeFragment home = startHome(year, month, day);
        home.getView().findViewById(R.id.record).performClick();
        // The intent started by "record" is used to build the notes activity, so it opens with the
        // same extras as in the app.
        NotesActivity notes = Robolectric.buildActivity(NotesActivity.class, next()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View editor = notes.getSupportFragmentManager().findFragmentByTag("take_notes").requireView();
        ((TextView) editor.findViewById(R.id.note)).setText("买菜");
        editor.findViewById(R.id.save_note).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        com.haibin.calendarview.Calendar cell = HomeFragmentTest.cell(home.getCalendarView(), year, month, day);
        // After the save, the day cell's mark string must end with "1".
        assertTrue(HomeFragmentTest.marks(cell).endsWith("1"));

        // The only stored note is reopened in the editor. The delete must then be confirmed in a
        // dialog before anything is removed.
        notes.openNote(NoteRepository.NoteRepositoryHolder.INSTANCE.loadAllNotes().get(0));
        shadowOf(Looper.getMainLooper()).idle();
        notes.getSupportFragmentManager().findFragmentByTag("take_notes").requireView().findViewById(R.id.trash_can).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the confirmed delete, the presenter's calendar map no longer holds an entry keyed
        // by that cell, so the day loses its mark.
        assertFalse(home.getPresenter().getCalendarMap().containsKey(cell.toString()));
    }
}
