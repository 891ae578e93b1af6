/*
 * Hosts one child fragment, supplied by subclasses through createFragment, inside the
 * fragment_container layout, and passes visibility and lifecycle signals down to it. The child is
 * created once in onCreate. It is attached in onViewCreated by a synchronous replace into
 * content_container. Later visibility hints and hidden changes are then forwarded to it.
 */
package com.brivevel.calendar.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.brivevel.calendar.base.BaseFragment
import com.brilavia.android.calendar.R

/**
 * 视频内容的外部容器。
 */

abstract class ContentFragment : BaseFragment() {

    var childFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        childFragment = createFragment()
    }

    /**
     * May return null; onViewCreated then attaches nothing, and every forwarding call below is
     * skipped.
     */
    abstract fun createFragment(): Fragment?

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val f: Fragment = childFragment ?: return
        // If the enclosing fragment reports itself not visible, the child starts with a false hint
        // before it is attached.
        if (parentFragment?.userVisibleHint == false)
            f.userVisibleHint = false
        childFragmentManager.beginTransaction()
            .replace(R.id.content_container, f)
            .commitNowAllowingStateLoss()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        childFragment?.userVisibleHint = userVisibleHint
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        childFragment?.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
        // Lifecycle calls are forwarded by hand only while the child is not added; once added,
        // childFragmentManager drives its callbacks, and calling them here too would run them
        // twice.
        childFragment?.takeIf { !it.isAdded }?.onResume()
    }

    override fun onPause() {
        super.onPause()
        childFragment?.takeIf { !it.isAdded }?.onPause()
    }

    override fun onStop() {
        super.onStop()
        childFragment?.takeIf { !it.isAdded }?.onStop()
    }

}
