/*
 * Pager adapter that serves fragments from a list the caller fills: getCount reports the list
 * size, and getItem returns the entry at that index cast to Fragment.
 */
package com.brivevel.calendar.modern.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class AlmanacModernArticleAdapter extends FragmentPagerAdapter {
    /**
     * A raw list that must be assigned, holding only Fragment instances, before the pager first
     * asks for the count; otherwise getCount or the cast fails.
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
    public AlmanacModernArticleAdapter() {
        super((FragmentManager) null);
        throw null;
    }

    public AlmanacModernArticleAdapter(FragmentManager fm) {
        super(fm);
    }

}
