/*
 * Robolectric tests cover three SettingsActivity actions: clearing the cache, opening the
 * agreement page and logging out. Setup makes RxJava's io and main-thread schedulers trampoline so
 * background work finishes inline, and teardown resets both plugins so later tests get the normal
 * schedulers. The cache and logout tests build a second activity to see state that outlives the
 * first one.
 */
package com.brivevel.calendar.settings.view

import android.view.View
import android.widget.TextView
import com.brilavia.android.calendar.R
import com.brivevel.calendar.base.WebViewActivity
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun clearingTheCacheShrinksItsSize() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // Writes 50,000 zero bytes under cache/img so the cache has a non-zero size; a fresh
        // activity is built afterwards so that its size label is read after the file exists.
        File(activity.cacheDir, "img").apply { mkdirs() }.resolve("a.bin").writeBytes(ByteArray(50_000))
        val recreated = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val size = recreated.findViewById<TextView>(R.id.tv_clean)
        val before = size.text.toString()
        recreated.findViewById<View>(R.id.clear_container).performClick()
        assertNotEquals(before, size.text.toString())
        // Comparing against formatFileSize for 0 ties the expected text to the platform's own size
        // format instead of a fixed string.
        assertEquals(android.text.format.Formatter.formatFileSize(recreated, 0), size.text.toString())
    }

    @Test
    fun agreementOpensInTheWebPage() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.agreement_container).performClick()
        // Reads the intent that the click started from the activity's shadow.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        // The agreement is an asset page passed to WebViewActivity as the url extra.
        assertEquals("file:///android_asset/agreement.html", started.getStringExtra("url"))
    }

    @Test
    fun logOutIsRememberedAcrossARestart() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.logout_btn).performClick()
        // The logout button hides at once, and the second instance starts with it hidden, so the
        // logged-out state is stored outside the activity.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.logout_btn).visibility)
        val again = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertEquals(View.GONE, again.findViewById<View>(R.id.logout_btn).visibility)
    }
}
