/*
 * Paragraph list adapter that picks a row for each paragraph type: getItemViewType returns
 * Paragraph.getType(), and that same number chooses both the layout and the holder.
 */
package com.brivevel.calendar.modern.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.brivevel.calendar.almanac.model.Paragraph;
import com.brilavia.android.calendar.R;

import java.util.List;

public class ParagraphAdapter extends AppBaseAdapter<Paragraph> {

    @Override
    public @NonNull
    final BaseHolder<Paragraph> createViewHolder(@NonNull View view, int viewType) {

        // Types 1 and 2 use the heading-plus-sublist holder, type 3 the footnote-only holder, and
        // type 0 or any other value the title-and-description holder.
        switch (viewType) {

            case 1:
            case 2:
                return new YjParagraphHolder(view);

            case 3:
                return new ParagraphExplainHolder(view);

            case 0:
            default:
                return new ParagraphHolder(view);
        }
    }

    @Override
    public final int getItemLayoutRes(int viewType) {

        // Each case must match the mapping in createViewHolder, because every holder looks up view
        // ids that exist only in its own layout; for example, type 3 pairs
        // item_article_explain_content with ParagraphExplainHolder.
        switch (viewType) {

            case 1:
            case 2:
                return R.layout.item_article_yj_content;

            case 3:
                return R.layout.item_article_explain_content;

            case 0:
            default:
                return R.layout.item_article_content;
        }
    }

    @Override
    public final int getItemViewType(int position) {
        Paragraph itemT = items == null ? null : items.get(position);
        return itemT.getType();
    }

    // Placeholder constructor; always throws.
    public ParagraphAdapter() {
        super();
        throw null;
    }

    public ParagraphAdapter(List<Paragraph> items) {
        super(items);
    }

}
