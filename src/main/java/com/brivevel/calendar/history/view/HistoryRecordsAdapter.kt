/*
 * Renders one mixed list in which HistoryRecord entries become history rows and every other entry
 * sits inside a plain FrameLayout slot. items is the only backing list. Callers change it directly
 * and then call notifyDataSetChanged. getItemViewType returns 1 for records and 2 for everything
 * else, and onCreateViewHolder must build a matching holder for each of those two values.
 */
package com.brivevel.calendar.history.view

import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import callback.DotPostRunnable
import callback.RecordClickListener
import com.brivevel.calendar.ad.view.AdViewHolder
import com.brilavia.android.calendar.R
import com.qq.e.ads.nativ.NativeExpressADView
import model.HistoryRecord
import app.calendar.ads.DensityUtil

class HistoryRecordsAdapter(
    val activity: HistoryRecordsActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<Any>()
    val extras = ArrayMap<Any, Any>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Any entry that is not a HistoryRecord, an ad view for example, maps to type 2.
        return if (items[position] is HistoryRecord) 1 else 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is HistoryRecordViewHolder && item is HistoryRecord) {
            // Once dashes are removed, only a value of exactly eight characters fills the digit
            // cells. For example, yyyy-MM-dd shrinks from 10 characters to 8, while any other
            // length hides the time container.
            val date = item.date.replace("-", "")
            if (date.length == 8) {
                holder.firstNum.text = date[0].toString()
                holder.secondNum.text = date[1].toString()
                holder.thirdNum.text = date[2].toString()
                holder.fourthNum.text = date[3].toString()
                holder.fifthNum.text = date[4].toString()
                holder.sixthNum.text = date[5].toString()
                holder.seventhNum.text = date[6].toString()
                holder.eighthNum.text = date[7].toString()
                holder.timeContainer.visibility = View.VISIBLE
            } else {
                holder.timeContainer.visibility = View.GONE
            }
            holder.historyTitle.text = item.title
            val introduce = item.introduce
            holder.historyIntroduce.apply {
                text = introduce
                // post delays DotPostRunnable until after this bind has returned. It receives the
                // adapter, the position and this holder.
                post(DotPostRunnable(this@HistoryRecordsAdapter, position, holder))
            }
            // The listener is replaced on every bind, so a recycled holder always carries its
            // current position.
            holder.checkMore.setOnClickListener(RecordClickListener(this, position, holder))
        } else if (holder is AdViewHolder) {
            val root = holder.itemView as ViewGroup
            if (item is NativeExpressADView) {
                // If the slot already shows this ad, returning here skips re-adding it and calling
                // render again.
                if (root.childCount > 0 && root.getChildAt(0) === item) {
                    return
                }
                if (root.childCount > 0) {
                    root.removeAllViews()
                }
                item.apply {
                    // A view can have only one parent, so the ad is detached from any earlier
                    // container before addView; otherwise addView throws IllegalStateException.
                    parent?.run { (this as ViewGroup).removeView(item) }
                    root.addView(item)
                    // render is called only for NativeExpressADView entries. Plain View entries
                    // are just attached.
                    render()
                }
            } else if (item is View) {
                if (root.childCount > 0 && root.getChildAt(0) === item) {
                    return
                }
                if (root.childCount > 0) {
                    root.removeAllViews()
                }
                item.apply {
                    parent?.run { (this as ViewGroup).removeView(item) }
                    root.addView(item)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            HistoryRecordViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.history_record_item, parent, false)
            )
        } else {
            AdViewHolder(
                FrameLayout(parent.context).apply {
                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. The 15dp bottom
                    // margin sets each slot apart from the row below it.
                    layoutParams = FrameLayout.LayoutParams(-1, -2).apply {
                        bottomMargin = DensityUtil.dpToPx(activity, 15f)
                    }
                }
            )
        }
    }

}
