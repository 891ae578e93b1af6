package com.brivevel.calendar;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.brilavia.android.calendar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Fails when the resource pipeline (aapt, R, app.ap_) breaks. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void inflatesTheAppsOwnLayoutThroughItsR() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.activity_splash, null);
        assertNotNull(root.findViewById(R.id.countdown));
        assertNotNull(root.findViewById(R.id.ad_container));
    }
}
