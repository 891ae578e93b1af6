/*
 * Binds the header row of the detail list. It shows an explanation line built from the item's name
 * and advice, and a title from the subtitle_container format. In that title the total day count is
 * drawn red at 30sp.
 */
package com.brivevel.calendar.lucky.model;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brivevel.calendar.modern.adapter.BaseHolder;
import com.brilavia.android.calendar.R;

import app.almanac.LuckyDayItem;

public class LuckyDayDetailHeaderHolder extends BaseHolder<LuckyDayItem> {

    public final TextView explainView;
    public final TextView totalDayView;

    public LuckyDayDetailHeaderHolder(@NonNull View itemView) {
        super(itemView);
        explainView = itemView.findViewById(R.id.tv_explain);
        totalDayView = itemView.findViewById(R.id.tv_total_day);
    }

    @Override
    public final void bindItem(int position, @NonNull Object item) {
        LuckyDayItem data = (LuckyDayItem) item;
        String name = data.name;
        String explain = data.advice;
        // With an empty explanation the view is cleared.
        if (!TextUtils.isEmpty(explain)) {
            // Name and advice are joined by a single separator character.
            String exp = name + "\uff1a" + explain;
            explainView.setText(exp);
        } else {
            explainView.setText("");
        }
        String totalDay = String.valueOf(data.totalCount);
        // Category 0 selects one prefix character and every other value selects the other. The
        // prefix is joined directly to the name to form the first format argument.
        String type = data.category == 0 ? "\u5b9c" : "\u5fcc";
        String targetStr = type + name;
        String titleText = String.format(itemView.getContext().getString(R.string.subtitle_container),
                targetStr, totalDay);
        // Highlight the day count near the end of the title.
        int start = titleText.length() - totalDay.length() - 1;
        int end = titleText.length() - 1;
        final SpannableStringBuilder spannableString = new SpannableStringBuilder(titleText);
        spannableString.setSpan(new ForegroundColorSpan(Color.RED),
                start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        DisplayMetrics dm = itemView.getContext().getResources().getDisplayMetrics();
        // The 30 is converted from sp to pixels with the current display metrics, so the count
        // follows the user's font scale.
        spannableString.setSpan(new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, dm)),
                start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        totalDayView.setText(spannableString);
    }
}
