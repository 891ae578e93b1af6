/*
 * Row holder for one heading-and-body entry in a nested list; the entry's type decides whether the
 * heading is selected.
 */
package com.brivevel.calendar.modern.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brivevel.calendar.almanac.model.YJParagraphEntity;
import com.brilavia.android.calendar.R;

public class YjContentParagraphHolder extends BaseHolder<YJParagraphEntity> {
    public final TextView titleView;
    public final TextView describeView;

    public YjContentParagraphHolder(View itemView) {
        super(itemView);

        titleView = itemView.findViewById(R.id.second_title);
        describeView = itemView.findViewById(R.id.tv_describe);
    }

    @Override
    public final void bindItem(int position, @NonNull Object itemT) {

        YJParagraphEntity paragraph = (YJParagraphEntity) itemT;

        String second = paragraph.heading;
        String describe = paragraph.body;

        // Type 1 marks the heading selected and every other type clears it, so a recycled row's
        // earlier state is always overwritten.
        boolean isJi = paragraph.getType() == 1;
        titleView.setSelected(isJi);
        titleView.setText(second);


        // TextUtils.isEmpty is true for null as well as for an empty string, so a missing body is
        // shown as an empty string.
        if (TextUtils.isEmpty(describe)) {
            describe = "";
        }

        describeView.setText(describe);
    }
}
