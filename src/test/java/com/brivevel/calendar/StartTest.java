/*
 * Drives the app's start paths under Robolectric. It covers first-run consent, agree and disagree,
 * the agreement links, the splash hand-off, and the main screen's tabs. Consent lives in the
 * agreement_instrumentation MMKV store and events pass through the default EventBus. Both keep
 * state outside any one activity, so each test clears them afterwards.
 */
package com.brivevel.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brilavia.android.calendar.R;
import com.brivevel.calendar.ad.SplashActivity;
import com.brivevel.calendar.home.MainActivity;
import com.brivevel.calendar.privacy.PrivacyAgreementActivity;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import app.ads.ConfigEvent;
import app.common.AppConfig;
import app.web.LocationEvent;
import app.sdk.AdReadyEvent;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;

/** The app started as the launcher starts it (see AppLauncher). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @After
    public void forgetConsentAndFlags() {
        // Clearing the consent store makes the next test launch as a first start.
        MMKV.mmkvWithID("agreement_instrumentation").clear();
        EventBus.getDefault().removeAllStickyEvents();
        AppConfig.AppContextHolder.instance.debugEnabled = false;
    }

    /**
     * Taps a view in the latest dialog, then idles the main looper so posted work such as
     * dismissals and activity starts runs before the next assertion.
     */
    private static void click(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstStartShowsTheAgreementAndAgreeGoesOnToMainForGood() throws Exception {
        // With no consent stored, the launcher intent resolves through to the agreement screen.
        Activity first = AppLauncher.launch();
        assertTrue(first instanceof PrivacyAgreementActivity);
        click(R.id.permission_agree_btn);
        // The default of true means a missing key counts as not yet agreed, so only the agree
        // button's write can make this false.
        assertFalse(MMKV.mmkvWithID("agreement_instrumentation").getBoolean("need_show_agreement", true));
        // follow starts the activities queued by agreeing; the last of them is MainActivity.
        assertTrue(AppLauncher.follow(first) instanceof MainActivity);

        // The next tap on the launcher icon goes straight to the splash.
        Activity next = AppLauncher.launch();
        // The stored flag now sends the launcher past the agreement to the splash.
        assertTrue(next instanceof SplashActivity);
        assertTrue(AppLauncher.follow(next) instanceof MainActivity);
    }

    @Test
    public void disagreeOffersAgreeAgainOrQuit() throws Exception {
        Activity first = AppLauncher.launch();
        // Disagreeing opens a second dialog with positive and negative buttons and does not yet
        // end the process.
        click(R.id.permission_disagree_btn);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        click(R.id.negative);
        // The negative button ends the process, which ShadowProcess records, and no activity is
        // started.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertNull(shadowOf(first).getNextStartedActivity());
    }

    @Test
    public void agreementLinksOpenTheBundledPages() throws Exception {
        AppLauncher.launch();
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.privacy_agreement);
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // Exactly two clickable spans are expected, the agreement first and the privacy policy
        // second. Each click queues one intent, which is taken right away to keep the two apart.
        assertEquals(2, links.length);
        links[0].onClick(text);
        Intent agreement = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        links[1].onClick(text);
        Intent privacy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.brivevel.calendar.base.WebViewActivity", agreement.getComponent().getClassName());
        // Both pages are bundled assets passed to WebViewActivity in the "url" extra.
        assertEquals("file:///android_asset/agreement.html", agreement.getStringExtra("url"));
        assertEquals("file:///android_asset/privacy.html", privacy.getStringExtra("url"));
    }

    @Test
    public void splashAdPathEndsInMain() {
        AppConfig.AppContextHolder.instance.debugEnabled = true;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Until an AdReadyEvent arrives, the splash waits and starts nothing.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The CSJ stand-in answers the splash request with no fill.
        EventBus.getDefault().postSticky(new AdReadyEvent());
        shadowOf(Looper.getMainLooper()).idle();
        // With no ad filled, the splash goes on to MainActivity and finishes itself.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashFromHomeOnlyFinishes() {
        // Opened with from_home, the splash starts nothing and only finishes.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent().putExtra("from_home", true)).setup().get();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainShowsItsTabsThePageAskedForAndTheAlmanacOnConfigEvent() {
        // The user agreed at an earlier start, so the app's start-up runs past the consent gate.
        MMKV.mmkvWithID("agreement_instrumentation").putBoolean("need_show_agreement", false);
        // The runner created the Application before this flag was written, so onCreate runs again
        // to see it.
        RuntimeEnvironment.getApplication().onCreate();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("show_position", 1)).setup();
        MainActivity main = controller.get();
        ViewPager pager = main.findViewById(R.id.pager_container);
        PageNavigationView navigation = main.findViewById(R.id.bottom_navigator);
        assertEquals(4, pager.getAdapter().getCount());
        // show_position 1 selects page 1, and the bottom tab follows it. There are four pages,
        // each with its own fragment.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, navigation.c.itemLayout.getSelected());
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());

        EventBus.getDefault().post(new ConfigEvent());
        shadowOf(Looper.getMainLooper()).idle();
        // ConfigEvent moves both the pager and the tab to index 2.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, navigation.c.itemLayout.getSelected());

        // Tapping item 3 in the navigator's item list moves the pager with it.
        navigation.c.itemLayout.a.get(3).performClick();
        assertEquals(3, pager.getCurrentItem());

        // turning the screen recreates the activity, which is no trip to the background
        LocationEvents events = new LocationEvents();
        EventBus.getDefault().register(events);
        // A copy of the current configuration with landscape orientation, fed to
        // configurationChange, recreates the activity.
        Configuration turned = new Configuration(main.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(turned);
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(events);
        // Recreating the activity must not post a LocationEvent.
        assertEquals(0, events.count);
    }

    public static class LocationEvents {
        int count;

        @Subscribe
        public void onEvent(LocationEvent event) {
            count++;
        }
    }
}
