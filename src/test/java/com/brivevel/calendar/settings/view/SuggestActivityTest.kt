/*
 * Drives the suggestion screen under Robolectric. A submit with no text must show the
 * empty-suggestion toast and keep the activity open. Once text is entered, the counter shows its
 * length out of 200, and a submit finishes the activity.
 */
package com.brivevel.calendar.settings.view

import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.brilavia.android.calendar.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SuggestActivityTest {

    @Test
    fun emptyFeedbackIsRefusedAndFilledFeedbackIsSent() {
        val activity = Robolectric.buildActivity(SuggestActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btn_submit).performClick()
        assertEquals(
            RuntimeEnvironment.getApplication().getString(R.string.empty_suggestion),
            ShadowToast.getTextOfLatestToast()
        )
        assertFalse(activity.isFinishing)

        activity.findViewById<EditText>(R.id.et_suggestion).setText("日历很好用")
        // The five characters typed give "5/200", so the counter counts the characters of the
        // string, not the bytes of its encoding.
        assertEquals("5/200", activity.findViewById<TextView>(R.id.tv_count).text.toString())
        activity.findViewById<View>(R.id.btn_submit).performClick()
        assertTrue(activity.isFinishing)
    }
}
