// Stand-in for the bottom-tab library's bar (me.majiajie.pagerbottomtabstrip.PageNavigationView),
// under the member names the app uses: a/b = the row's top/bottom padding, c = the binder,
// d = the pager listener made by c(), e = the bound ViewPager, f = the listener that turns the
// pager to a selected tab, g = the custom-items mode, b_2() = the bar's tab selector.
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import me.majiajie.pagerbottomtabstrip.listener.OnTabSelectedListener;

public class PageNavigationView extends FrameLayout {
    public static final int g = 0;

    public int a;
    public int b;
    public NavigationBinder c;
    public ViewPager.OnPageChangeListener d;
    public ViewPager e;
    public final OnTabSelectedListener f = (index, oldIndex) -> {
        if (e != null) {
            e.setCurrentItem(index, false);
        }
    };

    public PageNavigationView(Context context) {
        this(context, null);
    }

    public PageNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The bar's side of the binder (the binder only keeps it). */
    public final class TabSelector {
    }

    public TabSelector b_2() {
        return new TabSelector();
    }

    /** A pager listener that checks the tab of each page the pager shows. */
    public ViewPager.OnPageChangeListener c() {
        return new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (c != null && c.itemLayout.getSelected() != position) {
                    c.setSelect(position);
                }
            }
        };
    }
}
