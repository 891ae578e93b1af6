/*
 * Click handler that expands the intro text of the item it was built for. It stores false for that
 * position in the adapter's expand-state map, hides the check-more view and lifts the intro's line
 * cap.
 */
package app.holiday;

import android.view.View;

import com.brivevel.calendar.holiday.view.ExpandableChapterViewHolder;
import com.brivevel.calendar.holiday.view.SolarTermAdapter;

public final class SolarTermClickListener implements View.OnClickListener {
    public final SolarTermAdapter adapter;
    public final ExpandableChapterViewHolder holder;
    public final int position;

    public SolarTermClickListener(SolarTermAdapter adapter, int position, ExpandableChapterViewHolder expandableChapterViewHolder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = expandableChapterViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        adapter.getExpandStates().put(position, Boolean.FALSE);
        holder.getCheckMoreView().setVisibility(View.GONE);
        // Integer.MAX_VALUE removes the line limit, so the whole intro is shown.
        holder.getIntroView().setMaxLines(Integer.MAX_VALUE);
    }
}
