/*
 * Holds the item list for a RecyclerView and runs the create-and-bind cycle. onCreateViewHolder
 * inflates the subclass's layout for the view type, asks the subclass for a BaseHolder and links
 * that holder back to this adapter; onBindViewHolder hands each holder its position and item. The
 * link lets BaseHolder report clicks to clickListener along with the clicked item.
 * ParagraphExplainHolder is defined here for rows that show only a footnote.
 */
package com.brivevel.calendar.modern.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivevel.calendar.almanac.model.Paragraph;
import com.brilavia.android.calendar.R;

import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter {

    /**
     * May be null, in which case the list shows zero rows.
     */
    public final List<T> items;

    /**
     * Optional; while it is null, BaseHolder ignores clicks.
     */
    public ItemClickListener clickListener = null;

    public BaseAdapter(List<T> items) {
        this.items = items;
    }

    public interface ItemClickListener<T> {
        /**
         * Called when an item in the list is clicked.
         *
         * @param view item view
         */
        void onItemClick(@NonNull View view, @NonNull Object data);
    }

    @Override
    public final int getItemCount() {
        return null == items ? 0 : items.size();

    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        // The cast holds because onCreateViewHolder only returns holders made by createViewHolder.
        BaseHolder<T> viewHolder = (BaseHolder<T>) holder;
        viewHolder.bindItem(pos, items.get(pos));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutRes(viewType), parent, false);
        BaseHolder<T> holder = createViewHolder(view, viewType);
        // Without this link, the holder's onClick has no adapter and drops the click.
        holder.clickWrapper = this;
        return holder;
    }

    public abstract @NonNull BaseHolder<T> createViewHolder(@NonNull View view, int viewType);

    /**
     * Must return a layout that contains the ids looked up by the holder createViewHolder builds
     * for the same view type.
     */
    public abstract int getItemLayoutRes(int viewType);


    public static class ParagraphExplainHolder extends  BaseHolder<Paragraph>{
        public final TextView explainView;

        public ParagraphExplainHolder(View itemView) {
            super(itemView);

            explainView = itemView.findViewById(R.id.tv_describe);
        }

        @Override
        public final void bindItem(int position, @NonNull Object itemT) {

            // Only the footnote is shown; the paragraph's heading and body are not used in this
            // row.
            Paragraph paragraph  = (Paragraph) itemT;

            String footnote = paragraph.footnote;

            explainView.setText(footnote);

        }
    }
}
