/*
 * Shows one activity word's title in a single TextView.
 */
package com.brivevel.calendar.lucky.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brivevel.calendar.modern.adapter.BaseHolder;
import com.brilavia.android.calendar.R;

public class LuckyDayYJHolder extends BaseHolder<LuckyDayGroup.LuckyDayItem> {

    public final TextView msgView;

    public LuckyDayYJHolder(@NonNull View itemView) {
        super(itemView);
        msgView = itemView.findViewById(R.id.msg_tv);
    }

    @Override
    public final void bindItem(int position, @NonNull Object item) {
        String title = ((LuckyDayGroup.LuckyDayItem) item).title;
        msgView.setText(title);
        // Selected is set on every bind and never cleared, so selected-state styling on this view
        // always applies.
        msgView.setSelected(true);
    }
}
