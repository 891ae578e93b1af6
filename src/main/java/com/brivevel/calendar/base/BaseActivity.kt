/*
 * Base activity that can switch the status bar to dark mode at creation and passes its own pause
 * and resume on to the current page of a fragment-backed ViewPager. Subclasses assign viewPager
 * and pagerAdapter. On pause, the current page's visibility hint is saved and then cleared. On
 * resume, the page is shown again only if that saved hint was true. With no pager, or an adapter
 * other than FragmentPagerAdapter or FragmentStatePagerAdapter, pause and resume pass through
 * untouched.
 */
package com.brivevel.calendar.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.calendar.ads.StatusBarUtils
import com.brivevel.calendar.oil.PriceAdjustmentActivity

open class BaseActivity : AppCompatActivity() {

    @JvmField
    var viewPager: ViewPager? = null
    @JvmField
    var pagerAdapter: PagerAdapter? = null
    /**
     * Records whether the current page was visible at the last pause. A resume restores the page
     * only when this is true, then resets it, so a page that was already hidden before the pause
     * stays hidden.
     */
    var hiddenByPause: Boolean = false

    /**
     * Every subclass except PriceAdjustmentActivity gets dark status-bar mode in onCreate; a
     * subclass may override this to opt out.
     */
    open fun isImmersiveAllowed(): Boolean = this !is PriceAdjustmentActivity

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isImmersiveAllowed()) {
            StatusBarUtils.setStatusBarDarkMode(true, this)
        }
    }

    public override fun onPause() {
        dispatchPageVisibility(false)
        super.onPause()
    }

    public override fun onResume() {
        super.onResume()
        dispatchPageVisibility(true)
    }

    /**
     * 根据 Activity 生命周期手动驱动 visibility，等价于 pause/resume 路径上的 setUserVisibleHint。
     * - 当 Activity 变为不可见时（visible=false）：强制隐藏当前页面 fragment
     *   （手动调用 setUserVisibleHint(false)，触发其 hint-change 逻辑与统计）。
     * - 当 Activity 重新可见时（visible=true）：仅恢复"由 Activity 暂停造成隐藏"的 fragment；
     *   若 fragment 在暂停前已本就不可见，不得将其强制显示。
     */
    fun dispatchPageVisibility(visible: Boolean) {
        val pager = viewPager
        if (pager != null && pagerAdapter is FragmentPagerAdapter) {
            val adapter = pagerAdapter as FragmentPagerAdapter
            if (!visible) {
                val frag = adapter.getItem(pager.currentItem)
                // Example: page hint true gives hiddenByPause true and hint false, and resume sets
                // the hint back to true. Page hint already false gives hiddenByPause false, and
                // resume leaves the page hidden.
                hiddenByPause = frag.userVisibleHint
                frag.setUserVisibleHint(false)
            } else if (hiddenByPause) {
                val frag = adapter.getItem(pager.currentItem)
                frag.setUserVisibleHint(true)
                hiddenByPause = false
            }
            return
        }
        if (pager != null && pagerAdapter is FragmentStatePagerAdapter) {
            val adapter = pagerAdapter as FragmentStatePagerAdapter
            if (!visible) {
                val frag = adapter.getItem(pager.currentItem)
                hiddenByPause = frag.userVisibleHint
                frag.setUserVisibleHint(false)
            } else if (hiddenByPause) {
                val frag = adapter.getItem(pager.currentItem)
                frag.setUserVisibleHint(true)
                hiddenByPause = false
            }
        }
    }
}
