/*
 * Feeds a RecyclerView a mixed list of holiday chapter entries and ad views. getItemViewType picks
 * a type from each entry's class and position. onCreateViewHolder builds an inflated chapter row
 * or a bare FrameLayout. onBindViewHolder either fills the chapter text or moves the ad view into
 * that FrameLayout. The items list is the only state; callers fill it and must notify the adapter
 * of changes.
 */
package com.brivevel.calendar.holiday.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.brivevel.calendar.ad.view.AdViewHolder
import com.brilavia.android.calendar.R
import com.qq.e.ads.nativ.NativeExpressADView

import app.calendar.intro.model.HolidayChapterItem

class HolidayIntroAdapter(context: FragmentActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds HolidayChapterItem entries and ad views side by side; any other object is typed as a
     * plain ad slot and binds nothing.
     */
    val items: ArrayList<Any>

    init {
        items = ArrayList()
        val nativeAdEx: MutableMap<String, Any> = HashMap()
    }

    override fun getItemCount() = items.size

    /**
     * An ad at index 0 becomes the header and one at the last index the footer; e.g. with five
     * items, an ad at 0 is header, at 4 footer, at 2 plain. A one-item ad list matches 0 first, so
     * it is a header.
     */
    override fun getItemViewType(position: Int) =
        when (val item = items[position]) {
            is HolidayChapterItem ->
                TYPE_CHAPTER_ITEM
            is NativeExpressADView, is View ->
                when (position) {
                    0 -> TYPE_AD_ITEM_HEADER
                    items.lastIndex -> TYPE_AD_ITEM_FOOTER
                    else -> TYPE_AD_ITEM
                }
            else -> TYPE_AD_ITEM
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when {
            holder is ChapterViewHolder && item is HolidayChapterItem -> holder.apply {
                titleView.text = item.title
                val intro = HtmlCompat.fromHtml(item.intro, HtmlCompat.FROM_HTML_MODE_LEGACY)
                introView.text = intro
            }
            // Only header and footer types build an AdViewHolder; plain ad slots use an anonymous
            // holder, so no branch here binds them.
            holder is AdViewHolder -> {
                val itemView = holder.itemView as ViewGroup
                if (item is NativeExpressADView) {
                    // Rebinding the same ad returns early so it is not detached and rendered
                    // again.
                    if (itemView.childCount > 0 && itemView.getChildAt(0) === item) {
                        return
                    }
                    if (itemView.childCount > 0) {
                        itemView.removeAllViews()
                    }
                    // A View may have only one parent and addView throws if it already has one, so
                    // the ad is first pulled out of whatever container held it before, such as
                    // another recycled holder.
                    if (item.parent != null) {
                        (item.parent as ViewGroup).removeView(item as View?)
                    }
                    itemView.addView(item as View?)
                    // Render is called only after the ad is attached to this container.
                    item.render()
                } else if (item is View) {
                    if (itemView.childCount > 0 && itemView.getChildAt(0) === item) {
                        return
                    }
                    if (itemView.childCount > 0) {
                        itemView.removeAllViews()
                    }
                    if (item.parent != null) {
                        (item.parent as ViewGroup).removeView(item)
                    }
                    itemView.addView(item)
                } else {
                    return
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            TYPE_CHAPTER_ITEM -> {
                val itemView = inflater.inflate(R.layout.holiday_intro_item, parent, false)
                return ChapterViewHolder(itemView)
            }
            TYPE_AD_ITEM -> {
                val frameLayout = FrameLayout(parent.context)
                return object : RecyclerView.ViewHolder(frameLayout) {}
            }
            TYPE_AD_ITEM_HEADER, TYPE_AD_ITEM_FOOTER -> {
                val mLayout = FrameLayout(parent.context).apply {
                    // Full width, with height following the ad content.
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                return AdViewHolder(mLayout)
            }
            else -> {
                val adLayout = FrameLayout(parent.context)
                return object : RecyclerView.ViewHolder(adLayout) {}
            }
        }
    }

    companion object {
        private const val TYPE_AD_ITEM = 0
        private const val TYPE_CHAPTER_ITEM = 1
        private const val TYPE_AD_ITEM_HEADER = 2
        private const val TYPE_AD_ITEM_FOOTER = 3
    }
}
