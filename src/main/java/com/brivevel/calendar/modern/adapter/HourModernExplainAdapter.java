/*
 * Pager adapter with the same contract as the article pager: getCount and getItem read a list the
 * caller fills, and each entry is cast to Fragment.
 */
package com.brivevel.calendar.modern.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class HourModernExplainAdapter extends FragmentPagerAdapter {
    /**
     * Must be assigned with Fragment instances before the pager first queries it.
     */
    public ArrayList fragments;

    @Override
    public final Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }



    @Override
    public final int getCount() {
        return fragments.size();
    }


    // Placeholder constructor; always throws.
    public HourModernExplainAdapter() {
        super((FragmentManager) null);
        throw null;
    }

    public HourModernExplainAdapter(FragmentManager fm) {
        super(fm);
    }

}
