/*
 * Binds a paragraph row that has a heading and a nested list. The heading text and its selected
 * state come from the paragraph, the entries feed a ParagraphYjAdapter in the inner RecyclerView,
 * and the row's position sets the heading color and whether the dashed separator shows.
 * ParagraphAdapter uses it for paragraph types 1 and 2.
 */
package com.brivevel.calendar.modern.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivevel.calendar.almanac.model.Paragraph;
import com.brivevel.calendar.almanac.model.YJParagraphEntity;
import com.brilavia.android.calendar.R;

import java.util.List;

public class YjParagraphHolder extends BaseHolder<Paragraph> {
    public final TextView titleView;
    public final RecyclerView daysRecycler;
    public final View dashLine;

    public YjParagraphHolder(View itemView) {
        super(itemView);

        titleView = itemView.findViewById(R.id.first_title);
        daysRecycler = itemView.findViewById(R.id.rv_days);

        dashLine = itemView.findViewById(R.id.iv_dash_line);
    }

    @Override
    public final void bindItem(int position, @NonNull Object itemT) {
        Paragraph paragraph = (Paragraph) itemT;

        String first = paragraph.heading;
        titleView.setText(first);

        int type = paragraph.getType();
        // Type 1 selects the heading and type 2 clears it; other types leave whatever state the
        // last bind of this recycled holder set.
        switch (type) {
            case 1:
                titleView.setSelected(true);
                break;
            case 2:
                titleView.setSelected(false);
                break;
        }

        List<YJParagraphEntity> entries = paragraph.entries;

        // A null or empty list leaves the inner RecyclerView with the adapter an earlier bind gave
        // it; otherwise each bind creates a new adapter and layout manager.
        if (entries != null && !entries.isEmpty()) {
            Context context = itemView.getContext();
            daysRecycler.setLayoutManager(new LinearLayoutManager(context));
            ParagraphYjAdapter adapter = new ParagraphYjAdapter(entries);

            daysRecycler.setAdapter(adapter);
        }

        // The first row shows the dash line and uses color_24A24D; every later row uses
        // color_FE280E and hides the line. Both branches set both properties, so recycling cannot
        // carry them over.
        if (position == 0) {
            dashLine.setVisibility(View.VISIBLE);

            titleView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_24A24D));
        } else {
            titleView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_FE280E));
            dashLine.setVisibility(View.GONE);

        }

    }
}
