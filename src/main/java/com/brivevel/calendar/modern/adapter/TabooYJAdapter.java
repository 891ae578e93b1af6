/*
 * Adapter for an hour page's list of recommended or discouraged items; the positive flag given at
 * construction is copied into each YJHolder, which uses it to color the key text.
 */
package com.brivevel.calendar.modern.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.brivevel.calendar.almanac.model.YJEntity;
import com.brilavia.android.calendar.R;

import java.util.ArrayList;

public class TabooYJAdapter extends AppBaseAdapter<YJEntity> {
    public final boolean positive;

    public TabooYJAdapter(ArrayList<YJEntity> items, boolean positive) {
        super(items);
        this.positive = positive;
    }

    @Override
    public @NonNull
    final BaseHolder<YJEntity> createViewHolder(@NonNull View view, int viewType) {
        // The key and value views are assigned here, after construction, because YJHolder does not
        // look them up itself, and bindItem needs them set.
        YJHolder yjHolder = new YJHolder(view);
        yjHolder.keyView = view.findViewById(R.id.key_message);
        yjHolder.valueView = view.findViewById(R.id.value_message);
        yjHolder.positive = positive;
        return yjHolder;
    }

    @Override
    public final int getItemLayoutRes(int viewType) {
        return R.layout.taboo_yj_item;
    }

}
