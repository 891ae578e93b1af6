/*
 * Runs the subclass's loadData on the first onResume, then sets loaded so that later resumes skip
 * it.
 */
package com.brivevel.calendar.base;

public abstract class LazyLoadAppFragment extends AppBaseFragment {
    public boolean loaded = false;

    public abstract void loadData();
    @Override
    public final void onResume() {
        super.onResume();
        if (!loaded) {
            loadData();
            loaded = true;
        }
    }
}
