/*
 * Shows a list of ItemType entries as title rows, blank spacers and rows of up to four fortune
 * cells. getItemViewType maps each case to 0, 1 or 2, onCreateViewHolder builds the matching
 * holder, and onBindViewHolder casts the item back based on the holder's type, so the two mappings
 * must stay in step. Each grid cell gets a click listener that receives this adapter, the row
 * position and the cell's column.
 */
package com.brivevel.calendar.magicbox.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brivevel.calendar.almanac.view.FortunetellingViewHolder
import com.brilavia.android.calendar.R
import fortune.FortunetellingData
import listener.FortuneItemClickListener
import item.ItemType
import app.calendar.ads.DensityUtil

class MagicBoxAdapter() :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not refresh the RecyclerView by itself; a notify call is still
     * needed.
     */
    var items: List<ItemType> = ArrayList()

    /**
     * Must be assigned before it is read; Kotlin throws UninitializedPropertyAccessException
     * otherwise.
     */
    lateinit var fragment: MagicBoxFragment

    /**
     * The when has no else branch, so it compiles only while these three cases cover every
     * ItemType; a new subtype needs its own number here and a holder below.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is ItemType.Title -> 0

            is ItemType.Space -> 1

            is ItemType.Grid -> 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {

            // Title rows are built in code: single-line gray 16sp text on a white background, with
            // 10dp of padding on the top and start only.
            0 -> {
                val textView = TextView(parent.context).apply {
                    setTextColor(ContextCompat.getColor(parent.context, R.color.color_9B9B9B))
                    setTextSize(16f)
                    setSingleLine()
                    setBackgroundColor(
                        ContextCompat.getColor(
                            parent.context,
                            android.R.color.white
                        )
                    )
                    layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    val padding = DensityUtil.dpToPx(parent.context, 10f)
                    setPadding(padding, padding, 0, 0)
                }
                return TitleViewHolder(textView)
            }
            1 -> {
                // A Space has no size of its own; onBindViewHolder gives it the item's height.
                val space = Space(parent.context)
                IntervalViewHolder(space)
            }
            2 -> {
                val itemView = inflater.inflate(R.layout.fortunetelling_row, parent, false)
                // The margins are cleared so that grid rows sit flush against neighboring rows.
                if (itemView.layoutParams is ViewGroup.MarginLayoutParams) {
                    val lp = itemView.layoutParams as ViewGroup.MarginLayoutParams
                    lp.setMargins(0, 0, 0, 0)
                }
                return FortunetellingViewHolder(itemView)
            }
            else -> {
                object : RecyclerView.ViewHolder(FrameLayout(parent.context)) {}
            }
        }
    }

    override fun getItemCount() = items.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Each branch casts the item to the type its holder was made for; a mismatch with
        // getItemViewType would throw ClassCastException.
        val item = items[position]
        when (holder) {
            is TitleViewHolder -> {
                holder.titleView.text = (item as ItemType.Title).title
            }
            is IntervalViewHolder -> {
                val height = (item as ItemType.Space).height
                // The layout params are replaced on every bind; for example, a Space height of 20
                // gives a full-width gap 20 pixels tall.
                holder.itemView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    height
                )
            }
            is FortunetellingViewHolder -> {
                val data = (item as ItemType.Grid).data
                val context = holder.itemView.context
                // Only indices 0 to 3 are bound, so a fifth entry is ignored, and with fewer than
                // four entries the remaining cells are not touched here.
                data.forEachIndexed { index, fortune ->
                    when (index) {
                        0 -> {
                            bindFortuneItem(context, holder.firstItem, fortune, position, index)
                        }
                        1 -> {
                            bindFortuneItem(context, holder.secondItem, fortune, position, index)
                        }
                        2 -> {
                            bindFortuneItem(context, holder.thirdItem, fortune, position, index)
                        }
                        3 -> {
                            bindFortuneItem(context, holder.fourthItem, fortune, position, index)
                        }
                    }
                }
                val topPadding = DensityUtil.dpToPx(context, 13f)
                // At this point item is smart-cast to Grid by the cast above. A large row gets
                // 10dp of bottom padding and any other row gets 3dp, while the top is always 13dp.
                val bottomPadding = DensityUtil.dpToPx(context, if (item.large) 10f else 3f)

                holder.itemView.setPadding(0, topPadding, 0, bottomPadding)
                holder.itemView.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        android.R.color.white
                    )
                )
            }
        }
    }

    /**
     * Sets one cell's icon from data.icon as a drawable resource and its title from data.title. It
     * then attaches a listener that receives the adapter, the adapter position as the row and the
     * cell index as the column.
     */
    private fun bindFortuneItem(
        context: Context,
        container: ViewGroup,
        data: FortunetellingData,
        row: Int,
        column: Int
    ) {
        container.findViewById<ImageView>(R.id.iv_fortune_telling).setImageResource(data.icon)
        container.findViewById<TextView>(R.id.tv_fortune_telling).setText(data.title)
        container.setOnClickListener(
            FortuneItemClickListener(
                context,
                data,
                this,
                row,
                column
            )
        )
    }

}
