/*
 * Binds one category card on the lucky-day page: a title with a red or green icon, a three-column
 * grid of activity words, and a "more" toggle. The holder registers itself as the toggle's click
 * listener. Unless the group is expanded, only the first nine words are shown. Each bind builds a
 * new LuckyDayYJAdapter whose click listener opens LuckyDayDetailActivity with the tapped word and
 * a YjType taken from useRedIcon.
 */
package com.brivevel.calendar.lucky.model;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivevel.calendar.lucky.LuckyDayDetailActivity;
import com.brivevel.calendar.modern.adapter.BaseHolder;
import com.brivevel.calendar.widget.DividerItemDecoration;
import com.brilavia.android.calendar.R;

import java.util.List;

public class LuckyDayHolder extends BaseHolder<LuckyDayGroup> {

    public final TextView titleView;

    public final ImageView moreView;
    public final RecyclerView daysView;
    public final GridLayoutManager layoutManager;
    public final boolean useRedIcon;

    public static final int defaultViewType = 0;

    public LuckyDayHolder(@NonNull View itemView, boolean useRedIcon) {
        super(itemView);
        titleView = itemView.findViewById(R.id.title_tv);
        moreView = itemView.findViewById(R.id.more_tv);
        daysView = itemView.findViewById(R.id.rv_days);
        // The grid manager is created once per holder and reused on every bind. With three
        // columns, nine words fill exactly three rows.
        layoutManager = new GridLayoutManager(daysView.getContext(), 3, GridLayoutManager.VERTICAL, false);
        this.useRedIcon = useRedIcon;
    }

    @Override
    public final void bindItem(int position, @NonNull Object item) {
        LuckyDayGroup data = (LuckyDayGroup) item;
        String title = data.title;
        // A null items list counts as size 0, which hides the toggle.
        int dataSize = data.items == null ? 0 : data.items.size();
        Resources res = itemView.getContext().getResources();
        titleView.setText(title);
        Drawable leftDrawable = ResourcesCompat.getDrawable(res,
                useRedIcon ? data.redIconRes : data.greenIconRes, null);
        titleView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);

        // The "more" toggle only appears when there are more than nine items.
        moreView.setOnClickListener(this);
        moreView.setVisibility(dataSize > 9 ? View.VISIBLE : View.GONE);
        moreView.setSelected(!data.expanded);

        List<LuckyDayGroup.LuckyDayItem> dayList = data.items;
        if (!data.expanded && dataSize > 9) {
            // With 24 life words collapsed, subList(0, 9) shows the first nine. The sublist is a
            // view onto data.items, not a copy.
            dayList = data.items.subList(0, 9);
        }

        daysView.setLayoutManager(layoutManager);
        // The divider is added only once, because decorations accumulate on a recycled
        // RecyclerView and would stack on every bind.
        if (daysView.getItemDecorationCount() == 0) {
            daysView.addItemDecoration(new DividerItemDecoration(daysView.getContext()));
        }

        LuckyDayYJAdapter datesAdapter =
                new LuckyDayYJAdapter(dayList);
        // A tapped word opens the search for it: YjType 0 on the 宜 page, 1 on the 忌 page.
        datesAdapter.clickListener = (view, word) -> view.getContext().startActivity(
                new Intent(view.getContext(), LuckyDayDetailActivity.class)
                        .putExtra("YJmsg", ((LuckyDayGroup.LuckyDayItem) word).title)
                        .putExtra("YjType", useRedIcon ? 1 : 0));
        daysView.setAdapter(datesAdapter);
    }
}
