/*
 * Binds a plain paragraph row, used for type 0 and unknown types: the body text goes into the
 * second_title view and the footnote into the description view.
 */
package com.brivevel.calendar.modern.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brivevel.calendar.almanac.model.Paragraph;
import com.brilavia.android.calendar.R;

public class ParagraphHolder extends BaseHolder<Paragraph> {
    public final TextView titleView;
    public final TextView describeView;

    public ParagraphHolder(View itemView) {
        super(itemView);

        titleView = itemView.findViewById(R.id.second_title);
        describeView = itemView.findViewById(R.id.tv_describe);
    }

    /**
     * Both views are set on every bind, so a recycled row keeps no text from an earlier paragraph.
     */
    @Override
    public final void bindItem(int position, @NonNull Object itemT) {
        Paragraph paragraph = (Paragraph) itemT;

        String second = paragraph.body;
        titleView.setText(second);

        String describe = paragraph.footnote;

        describeView.setText(describe);
    }
}
