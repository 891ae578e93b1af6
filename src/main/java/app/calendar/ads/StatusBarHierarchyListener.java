/*
 * When the platform status bar background view is added to a watched parent, scales its width to
 * zero so it draws nothing. The view stays in the hierarchy, and removals are ignored.
 */
package app.calendar.ads;

import android.view.View;
import android.view.ViewGroup;

public final class StatusBarHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    @Override
    public void onChildViewAdded(View parent, View child) {
        if (child != null && child.getId() == android.R.id.statusBarBackground) {
            child.setScaleX(0f);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }
}
