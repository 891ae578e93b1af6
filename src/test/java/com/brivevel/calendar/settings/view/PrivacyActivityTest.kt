/*
 * A Robolectric test checks that the privacy switches outlive the activity: after both rows are
 * tapped, a second instance shows the content switch flipped and the ad switch off. The second
 * instance is built after the first has written its choices, so they are stored outside the
 * activity.
 */
package com.brivevel.calendar.settings.view

import android.view.View
import com.brilavia.android.calendar.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrivacyActivityTest {

    @Test
    fun switchesAreRemembered() {
        val activity = Robolectric.buildActivity(PrivacyActivity::class.java).setup().get()
        // The content switch's starting state is read, not assumed, and the test only checks that
        // it flipped.
        val before = activity.findViewById<View>(R.id.iv_content_switch).isSelected
        activity.findViewById<View>(R.id.recommend_content_container).performClick()
        activity.findViewById<View>(R.id.recommend_ad_container).performClick()
        val again = Robolectric.buildActivity(PrivacyActivity::class.java).setup().get()
        assertTrue(before != again.findViewById<View>(R.id.iv_content_switch).isSelected)
        // The ad switch is expected off after one tap; its starting state is not read.
        assertFalse(again.findViewById<View>(R.id.iv_ad_switch).isSelected)
    }
}
