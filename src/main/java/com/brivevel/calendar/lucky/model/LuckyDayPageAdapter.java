/*
 * Serves a ViewPager with fragments from the public fragments list. The list must be assigned
 * before the pager first asks for a count, because getCount reads its size.
 */
package com.brivevel.calendar.lucky.model;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class LuckyDayPageAdapter extends FragmentPagerAdapter {

    public ArrayList<Fragment> fragments;

    @Override
    public final int getCount() {
        return fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        // Returns the stored instance. FragmentPagerAdapter calls getItem only when no fragment is
        // attached yet for that position.
        return fragments.get(position);
    }

    // Not meant to be called; always fails.
    public LuckyDayPageAdapter() {
        super(null);
        throw null;
    }

    public LuckyDayPageAdapter(FragmentManager manager) {
        super(manager);
    }
}
