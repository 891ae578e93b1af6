package app.almanac.listeners

import android.view.View
import android.widget.TextView
import android.widget.ViewSwitcher
import com.brivevel.calendar.home.view.HomeFragment

/**
 * Makes the TextViews of the home fortune-telling switcher; HomeFragment reads the shown one back
 * as a TextView.
 */
class SwitcherFactory(private val fragment: HomeFragment) : ViewSwitcher.ViewFactory {
    override fun makeView(): View = TextView(fragment.requireContext()).apply {
        textSize = 15f
        setTextColor(0xFF333333.toInt())
        maxLines = 1
    }
}
