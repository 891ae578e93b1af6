/*
 * Row holder for one key and value pair; the adapter that creates it must set keyView, valueView
 * and positive before the first bind.
 */
package com.brivevel.calendar.modern.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.brivevel.calendar.almanac.model.YJEntity;
import com.brilavia.android.calendar.R;

public class YJHolder extends BaseHolder<YJEntity> {

    public boolean positive;

    public TextView keyView;
    public TextView valueView;

    public YJHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bindItem(int position, @NonNull Object itemT) {
        YJEntity yjEntity = (YJEntity) itemT;

        String key = yjEntity.title;
        keyView.setText(key);

        String value = yjEntity.content;
        valueView.setText(value);

        Context context = itemView.getContext();

        // positive true picks color_24A24D and false picks color_FF0000; setting the color on
        // every bind keeps recycled rows consistent. Only the key text is recolored.
        int color = ContextCompat.getColor(context, positive ? R.color.color_24A24D : R.color.color_FF0000);
        keyView.setTextColor(color);

    }
}
