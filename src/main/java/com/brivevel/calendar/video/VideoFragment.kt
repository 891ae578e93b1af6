/*
 * Builds the video tab screen: a status-bar spacer, then a ViewPager with a TabLayout whose pages
 * depend on which content SDKs started. Theater and binge-watch pages appear only when DJXSdk
 * started, and short video only when DPSdk did, so the list holds zero to three pages. Selecting a
 * page while this fragment is visible logs an Umeng event for that page type. The pager opens on
 * the second page when more than one exists.
 */
package com.brivevel.calendar.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.dp.DPSdk
import com.google.android.material.tabs.TabLayout
import com.brivevel.calendar.base.BaseFragment
import com.brilavia.android.calendar.R
import app.calendar.ads.StatusBarUtils
import com.umeng.analytics.MobclickAgent

class VideoFragment : BaseFragment() {

    override fun getPageName() = "video"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_video, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The placeholder is sized to the status bar height so the tabs start below it.
        val statusBarPlaceholder = view.findViewById<View>(R.id.placeholder)
        val lp = statusBarPlaceholder.layoutParams
        lp.height = StatusBarUtils.getStatusBarHeight(view.context)
        statusBarPlaceholder.layoutParams = lp

        val tabLayout: TabLayout = view.findViewById(R.id.tabLayout)
        val viewPager: ViewPager = view.findViewById(R.id.viewPager)

        val titles = arrayOf(
            getString(R.string.theater),
            getString(R.string.binge_watch),
            getString(R.string.short_video)
        )
        val subFragments = ArrayList<Pair<String, Fragment>>()

        // Each SDK check is guarded separately; if one throws, only its pages are left out.
        try {
            if (DJXSdk.isStartSuccess()) {
                subFragments.add(titles[0] to TheaterFragment())
                subFragments.add(titles[1] to DramaFragment())
            }
        } catch (e: Throwable) {
        }
        try {
            if (DPSdk.isStartSuccess()) {
                subFragments.add(titles[2] to ShortVideoFragment())
            }
        } catch (e: Throwable) {
        }

        // A limit of 2 keeps two pages alive on each side, so with at most three pages all stay
        // created while switching tabs.
        viewPager.offscreenPageLimit = 2
        viewPager.adapter = VideoAdapter(subFragments, childFragmentManager)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(pos: Int, posOffset: Float, posOffsetPx: Int) {
            }

            override fun onPageSelected(pos: Int) {
                // Page changes are not logged while this fragment itself is not visible to the
                // user.
                if (!userVisibleHint)
                    return
                // Each page reports its own event, whichever SDKs started: theater 18, binge-watch
                // 19, short video 20.
                val i = when (subFragments[pos].second) {
                    is TheaterFragment -> "18"
                    is DramaFragment -> "19"
                    else -> "20"
                }
                try {
                    val c = _mContext ?: return
                    MobclickAgent.onEvent(c, "event_${i}")
                } catch (e: Throwable) {
                }
            }

            override fun onPageScrollStateChanged(pos: Int) {
            }

        })
        tabLayout.setupWithViewPager(viewPager)

        // With all three pages, index 1 opens binge-watch; with only theater and binge-watch, also
        // binge-watch; with one or no page, index 0. Moving to index 1 fires onPageSelected, which
        // may log that page's event.
        viewPager.currentItem = if(subFragments.size > 1) 1 else 0
    }

}
