/*
 * Serves the pager's pages from a list of title/fragment pairs, using each pair's first as the tab
 * title and second as the page.
 */
package com.brivevel.calendar.video

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class VideoAdapter(
    val pages: ArrayList<Pair<String, Fragment>>,
    fm: FragmentManager
) : FragmentPagerAdapter(fm) {
    override fun getItem(i: Int) = pages[i].second
    override fun getCount() = pages.size
    override fun getPageTitle(i: Int) = pages[i].first
}
