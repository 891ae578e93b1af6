/*
 * Adapter for the nested list inside a YjParagraphHolder row: items are YJParagraphEntity entries,
 * and every view type uses one layout and YjContentParagraphHolder.
 */
package com.brivevel.calendar.modern.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.brivevel.calendar.almanac.model.YJParagraphEntity;
import com.brilavia.android.calendar.R;

import java.util.List;

public class ParagraphYjAdapter extends AppBaseAdapter<YJParagraphEntity> {


    /**
     * viewType plays no part because this adapter does not override getItemViewType, so every row
     * gets the default type.
     */
    @Override
    public @NonNull
    final BaseHolder<YJParagraphEntity> createViewHolder(@NonNull View view, int viewType) {

        return new YjContentParagraphHolder(view);
    }

    @Override
    public final int getItemLayoutRes(int viewType) {
        return R.layout.item_yj_content;
    }

    // Placeholder constructor; always throws.
    public ParagraphYjAdapter() {
        super();
        throw null;
    }

    public ParagraphYjAdapter(List<YJParagraphEntity> items) {
        super(items);
    }

}
