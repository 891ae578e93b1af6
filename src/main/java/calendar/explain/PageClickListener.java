/*
 * Click listener that moves the ViewPager held by the adapter's activity to the page index fixed
 * when the listener was built.
 */
package calendar.explain;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.brivevel.calendar.modern.ModernExplainActivity;

import java.util.Objects;

public final class PageClickListener implements View.OnClickListener {
        public final ModernExplainActivity.TitleAdapter host;
        public final int pageIndex;

        public PageClickListener(ModernExplainActivity.TitleAdapter host, int pageIndex) {
            this.host = host;
            this.pageIndex = pageIndex;
        }

        @Override
        public final void onClick(View v) {
            ViewPager pager = host.activity.viewPager;
            // A null pager fails here with NullPointerException instead of inside setCurrentItem.
            Objects.requireNonNull(pager);
            pager.setCurrentItem(pageIndex);
        }
    }
