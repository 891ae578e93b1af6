/*
 * Reports page starts and ends to MobclickAgent and keeps nested fragments' visibility hints in
 * step with their parent. Until setUserVisibleHint is first called, mIsVisibleHintSet stays null
 * and onResume/onPause report the page. After that, only hint changes report it. A parent that
 * becomes hidden flags and hides its visible BaseFragment children. When it becomes visible again,
 * it restores only the flagged ones.
 */
package com.brivevel.calendar.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.umeng.analytics.MobclickAgent

open class BaseFragment : Fragment() {
    // 上次统计时是否处于可见状态
    var mLastIsVisible: Boolean? = null
    // 标志位：是否已经通过 setUserVisibleHint 处理过可见性
    var mIsVisibleHintSet: Boolean? = null

    var _mContext: Context? = null
    var mActivity: Activity? = null

    // 标记该 Fragment 是否由于父 Fragment 的可见性变化而被隐藏。
    // 用于在父 Fragment 恢复可见时，自动恢复这些被动隐藏的子 Fragment。
    var mHiddenByParent: Boolean = false

    open fun getPageName() : String {
        return javaClass.name
    }

    fun isGoneOrDetached(): Boolean {
        val activity = activity
        val isDestroyed = activity != null && activity.isFinishing
        return isDestroyed || isDetached || isRemoving
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (userVisibleHint) {
            // 查看父Fragment是否可见
            val parent = parentFragment
            if (parent != null) {
                if (!parent.userVisibleHint) {
                    // fragment 的可见、隐藏状态不受其父 fragment 的影响, 为了使其隐藏
                    // 需要修改其 mUserVisibleHint 的值
                    mHiddenByParent = true
                    // This assignment goes through the overridden setUserVisibleHint, so it also
                    // sets mIsVisibleHintSet and stops onResume/onPause from reporting this page.
                    userVisibleHint = false
                }
            }
        }
    }

    final override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        _mContext = activity
        mActivity = activity
    }

    override fun onPause() {
        super.onPause()
        if (mIsVisibleHintSet == null) {
            // 未通过 setUserVisibleHint 处理过可见性时，直接在 pause 中结束页面统计
            MobclickAgent.onPageEnd(getPageName())
        }
    }

    override fun onResume() {
        super.onResume()
        if (mIsVisibleHintSet == null) {
            // 未通过 setUserVisibleHint 处理过可见性时，直接在 resume 中开始页面统计
            MobclickAgent.onPageStart(getPageName())
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // The parent is checked only when becoming visible. Example: a child set to true while its
        // parent's hint is false ends with hint false, mHiddenByParent true, and no page start
        // reported.
        val parent = if (isVisibleToUser) parentFragment else null
        if (parent != null && !parent.userVisibleHint) {
            // 如果父 Fragment 不可见，则本 Fragment 也不可见
            // 标记为被父 Fragment 隐藏，以便父 Fragment 恢复可见时能自动恢复
            mHiddenByParent = true
            super.setUserVisibleHint(false)
        } else {
            // 同步子 Fragment 的可见性
            if (activity != null) {
                val fragmentManager = childFragmentManager
                val fragments = fragmentManager.fragments
                if (isVisibleToUser) {
                    // 父 Fragment 变得可见时，恢复那些被父 Fragment 隐藏的子 Fragment
                    for (childFragment in fragments) {
                        if (childFragment is BaseFragment &&
                            childFragment.mHiddenByParent
                        ) {
                            childFragment.mHiddenByParent = false
                            // The recursive call sees this fragment as a visible parent, because
                            // super already stored the new hint at the top. It also updates the
                            // child's own children and statistics.
                            childFragment.setUserVisibleHint(true)
                        }
                    }
                } else {
                    // 父 Fragment 变得不可见时，隐藏那些当前可见的子 Fragment
                    for (childFragment in fragments) {
                        if (childFragment is BaseFragment &&
                            childFragment.userVisibleHint
                        ) {
                            childFragment.mHiddenByParent = true
                            childFragment.setUserVisibleHint(false)
                        }
                    }
                }
            }
        }
        // 标记已经通过setUserVisibleHint方法处理过可见性
        mIsVisibleHintSet = true
        // Statistics follow the final hint, not the argument, so a request that a hidden parent
        // forced to false counts as hidden.
        if (userVisibleHint) {// 当前可见则直接进行可见性统计
            mLastIsVisible = true
            MobclickAgent.onPageStart(getPageName())
        } else {
            // A page end is sent only after a reported start, so repeated hide calls produce a
            // single end.
            if (mLastIsVisible == true) {
                mLastIsVisible = false
                MobclickAgent.onPageEnd(getPageName())
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        _mContext = context
    }
}
