/*
 * Binds one month block of the detail list: a title line with the month's name and day count, and
 * a nested vertical RecyclerView of that month's day cards built from data.days.
 */
package com.brivevel.calendar.lucky.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivevel.calendar.lucky.adapter.LuckyDayDetailCardAdapter;
import com.brivevel.calendar.modern.adapter.BaseHolder;
import com.brilavia.android.calendar.R;

import app.almanac.LuckyDayItem;

public class LuckyDayDetailHolder extends BaseHolder<LuckyDayItem> {

    public final TextView monthTitleView;
    public final RecyclerView dayListView;

    public static final int defaultViewType = 0;

    public LuckyDayDetailHolder(@NonNull View itemView) {
        super(itemView);
        monthTitleView = itemView.findViewById(R.id.month_title);
        dayListView = itemView.findViewById(com.brilavia.android.calendar.R.id.rv_days);
    }

    @Override
    public final void bindItem(int position, @NonNull Object item) {
        LuckyDayItem data = (LuckyDayItem) item;
        String monthTitle = data.title;
        String dayCount = data.dayCount + "\u5929";
        // The line is the month title, a space, a prefix character, the count, then a suffix
        // character.
        String showTitle = monthTitle + " \u5171" + dayCount;
        monthTitleView.setText(showTitle);

        // Each bind creates a new layout manager and LuckyDayDetailCardAdapter over data.days, so
        // a recycled block shows only the new month's days. requestLayout asks the row to
        // re-measure, because the nested list's height changes with the day count.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(dayListView.getContext());
        dayListView.setLayoutManager(layoutManager);
        LuckyDayDetailCardAdapter dayListAdapter =
                new LuckyDayDetailCardAdapter(data.days);
        dayListView.setAdapter(dayListAdapter);
        itemView.requestLayout();
    }
}
