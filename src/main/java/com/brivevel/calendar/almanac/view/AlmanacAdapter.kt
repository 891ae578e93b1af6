/*
 * Feeds a RecyclerView from a mixed list, choosing each row's kind from the item's runtime type.
 * AdapterItem rows use their own viewType and go to BaseViewHolder subclasses. Ad views are hosted
 * in a bare FrameLayout. Lists of FortunetellingData fill four-slot rows. Consecutive fortune rows
 * are drawn as cards in pairs: stripeParity, set when the first top half is bound, decides which
 * positions become bottom halves with rounded lower corners. The adapter itself never changes
 * items.
 */
package com.brivevel.calendar.almanac.view

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.brivevel.calendar.ad.view.AdViewHolder
import com.brivevel.calendar.almanac.AlmanacFragment
import com.brilavia.android.calendar.R
import com.qq.e.ads.nativ.NativeExpressADView
import fortune.AdapterItem
import fortune.FortunetellingData
import util.ScreenUtils
import ui.almanac.listeners.FortuneClickListener

/**
 * onItemClick is passed on to the holders for view types 1 and 3.
 */
class AlmanacAdapter(val activity: FragmentActivity, val onItemClick: AlmanacFragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds AdapterItem, NativeExpressADView or another View, or a List whose FortunetellingData
     * entries fill one row; any other type maps to view type 0.
     */
    val items = ArrayList<Any>()
    /**
     * Card corner radius in pixels, also used as the top margin that separates cards.
     */
    val cornerRadius = ScreenUtils.dp2px(activity, 8f)
    var fragment: AlmanacFragment? = null
    /**
     * Stays -1 until the first fortune top half is bound; it then holds the position parity a
     * fortune row needs to be a bottom half. Example: a first top half at position 3 sets it to
     * (3+1)%2 = 0, so position 4 pairs below it.
     */
    var stripeParity = -1

    override fun getItemCount(): Int = items.size

    /**
     * Types 4 and 5 are taken by ads and fortune rows, so an AdapterItem viewType needs to be 1, 2
     * or 3 to get a matching holder.
     */
    override fun getItemViewType(position: Int): Int = items[position].let {
        when (it) {
            is AdapterItem -> it.viewType
            is NativeExpressADView -> 4
            is List<*> -> 5
            is View -> 4
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when {
            // Only BaseViewHolder subclasses receive the item; the cast is unchecked because the
            // holder's type argument is erased.
            item is AdapterItem -> when (holder) {
                is BaseViewHolder<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    (holder as BaseViewHolder<AdapterItem>).onItemPicked(item)
                }
            }
            (holder is AdViewHolder) -> {
                // This is the FrameLayout built for type 4, hosting one ad view at a time.
                val v = holder.itemView
                val container = v as ViewGroup
                if (item is NativeExpressADView) {
                    // Returning early keeps an ad that is already shown from being detached and
                    // rendered again.
                    if (container.childCount > 0 && container.getChildAt(0) == item) {
                        return  //如果已经在这个界面加过这个对象了就直接返回
                    }
                    if (container.childCount > 0) {
                        container.removeAllViews()
                    }
                    // A view can have only one parent, so an ad still attached to another row's
                    // container must be removed first, or addView throws.
                    if (item.parent != null) {
                        (item.parent as ViewGroup).removeView(item)
                    }
                    container.addView(item) //重新将广告添加到界面上
                    item.render() //调用render方法进行渲染
                } else if (item is View) {
                    if (container.childCount > 0 && container.getChildAt(0) == item) {
                        return  //如果已经在这个界面加过这个对象了就直接返回
                    }
                    if (container.childCount > 0) {
                        container.removeAllViews()
                    }
                    if (item.parent != null) {
                        (item.parent as ViewGroup).removeView(item)
                    }
                    container.addView(item) //重新将广告添加到界面上
                }
            }
            (holder is FortunetellingViewHolder) -> {
                // Slots are cleared first because a recycled row may still show an earlier list; a
                // shorter list leaves its remaining slots blank and unclickable.
                clearFortuneItem(holder.firstItem)
                clearFortuneItem(holder.secondItem)
                clearFortuneItem(holder.thirdItem)
                clearFortuneItem(holder.fourthItem)
                (item as List<*>).forEachIndexed { index, book ->
                    if (book is FortunetellingData) {
                        // Entries past the fourth are ignored, and a non-FortunetellingData entry
                        // leaves its slot blank.
                        when (index) {
                            0 -> bindFortuneItem(holder.firstItem, book, position, index)
                            1 -> bindFortuneItem(holder.secondItem, book, position, index)
                            2 -> bindFortuneItem(holder.thirdItem, book, position, index)
                            3 -> bindFortuneItem(holder.fourthItem, book, position, index)
                        }
                    }
                }

                val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
                val radius = cornerRadius
                val act = activity
                // A bottom half needs a fortune row just above and a position parity equal to
                // stripeParity; while stripeParity is -1 this never matches. Example: with
                // stripeParity 0, rows 3 and 4 pair with 4 as the bottom, and row 5 starts a new
                // card.
                val drawable = if (position >= 1 && items[position - 1] is List<*> && (position % 2) == stripeParity) {
                    //与上一行成对，作为下半部分，圆角在下
                    layoutParams.topMargin = 0
                    holder.itemView.setPadding(0, ScreenUtils.dp2px(act, 13f), 0, ScreenUtils.dp2px(act, 10f))
                    GradientDrawable().apply {
                        setColor(ContextCompat.getColor(act, android.R.color.white))
                        // cornerRadii holds x,y pairs clockwise from top-left, so the last four
                        // values round only the bottom corners.
                        cornerRadii = floatArrayOf(
                            0f, 0f, 0f, 0f,
                            radius.toFloat(), radius.toFloat(), radius.toFloat(), radius.toFloat()
                        )
                    }
                } else {
                    //成对的上半部分，圆角在上
                    if (stripeParity == -1) {
                        // Set once from the first top half and never reset here.
                        stripeParity = (position + 1) % 2
                    }
                    layoutParams.topMargin = radius
                    holder.itemView.setPadding(0, ScreenUtils.dp2px(act, 13f), 0, ScreenUtils.dp2px(act, 3f))
                    GradientDrawable().apply {
                        setColor(ContextCompat.getColor(act, android.R.color.white))
                        cornerRadii = floatArrayOf(
                            radius.toFloat(), radius.toFloat(), radius.toFloat(), radius.toFloat(),
                            0f, 0f, 0f, 0f
                        )
                    }
                }

                // Margin and background are set on every bind because a recycled holder may have
                // been the other half before.
                holder.itemView.layoutParams = layoutParams
                holder.itemView.background = drawable
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = LayoutInflater.from(parent.context).run {
        when (viewType) {
            // Any unknown type gets an empty FrameLayout holder that onBindViewHolder leaves
            // untouched.
            1 -> CalendarTopViewHolder(
                inflate(
                    R.layout.calendar_top_view_layout, parent,
                    false
                ), onItemClick
            )
            2 -> CalendarLuckViewHolder(
                inflate(
                    R.layout.calendar_luck_layout, parent,
                    false
                )
            )
            3 -> FiveElementsViewHolder(
                inflate(
                    R.layout.calendar_wuxing_layout, parent,
                    false
                ), onItemClick
            )
            // Holds no ad yet; onBindViewHolder adds the child.
            4 -> AdViewHolder(
                FrameLayout(parent.context).apply {
                    layoutParams =
                        ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            .apply {
                                topMargin = cornerRadius
                            }
                }
            ) as RecyclerView.ViewHolder
            5 -> FortunetellingViewHolder(
                inflate(
                    R.layout.fortunetelling_row, parent,
                    false
                )
            ) as RecyclerView.ViewHolder
            else -> object : RecyclerView.ViewHolder(FrameLayout(parent.context)) {}
        }
    }

    /**
     * The click listener gets the adapter, the entry, the row position and the slot index.
     */
    fun bindFortuneItem(v: ViewGroup, book: FortunetellingData, position: Int, index: Int) {
        v.findViewById<ImageView>(R.id.iv_fortune_telling).setImageResource(book.icon)
        v.findViewById<TextView>(R.id.tv_fortune_telling).setText(book.title)
        v.setOnClickListener(FortuneClickListener(this, book, position, index))
    }

    /**
     * Resets a slot so that nothing from an earlier bind is shown or clickable.
     */
    private fun clearFortuneItem(v: ViewGroup) {
        v.findViewById<ImageView>(R.id.iv_fortune_telling).setImageDrawable(null)
        v.findViewById<TextView>(R.id.tv_fortune_telling).text = ""
        v.setOnClickListener(null)
    }
}
