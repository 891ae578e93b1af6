/*
 * Builds and styles the views of one history-record row. The constructor looks up the eight
 * date-digit cells, the title, the introduction and the check-more view once. It then gives each
 * of them a background drawable made in code. HistoryRecordsAdapter later writes text and
 * listeners into these cached fields on every bind, so no lookups happen while binding.
 */
package com.brivevel.calendar.history.view

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brilavia.android.calendar.R
import app.calendar.ads.DensityUtil

class HistoryRecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Wraps the eight digit cells. The adapter shows it only when the record's date, with dashes
     * removed, is exactly eight characters long, and hides it otherwise.
     */
    val timeContainer: View = itemView.findViewById(R.id.time_container)
    /**
     * firstNum through eighthNum each show one character of the dash-free date, in order. For
     * example, a yyyy-MM-dd value fills them with the four year digits, then the two month digits,
     * then the two day digits.
     */
    val firstNum: TextView = itemView.findViewById(R.id.first_num)
    val secondNum: TextView = itemView.findViewById(R.id.second_num)
    val thirdNum: TextView = itemView.findViewById(R.id.third_num)
    val fourthNum: TextView = itemView.findViewById(R.id.fourth_num)
    val fifthNum: TextView = itemView.findViewById(R.id.fifth_num)
    val sixthNum: TextView = itemView.findViewById(R.id.sixth_num)
    val seventhNum: TextView = itemView.findViewById(R.id.seventh_num)
    val eighthNum: TextView = itemView.findViewById(R.id.eighth_num)
    val historyTitle: TextView = itemView.findViewById(R.id.history_title)
    val historyIntroduce: TextView = itemView.findViewById(R.id.history_introduce)
    val checkMore: TextView = itemView.findViewById(R.id.check_more)

    /**
     * Each background comes from its own factory call, so no two views share one drawable instance
     * or its bounds.
     */
    init {
        // The two dot views are styled here but not kept as fields, because nothing touches them
        // after construction.
        itemView.findViewById<View>(R.id.first_dot).background = createDotBackground()
        itemView.findViewById<View>(R.id.second_dot).background = createDotBackground()
        firstNum.background = createWhiteBackground()
        secondNum.background = createWhiteBackground()
        thirdNum.background = createWhiteBackground()
        fourthNum.background = createWhiteBackground()
        fifthNum.background = createWhiteBackground()
        sixthNum.background = createWhiteBackground()
        seventhNum.background = createWhiteBackground()
        eighthNum.background = createWhiteBackground()

        // This is the check-more outline: a 1dp stroke in color_FE280E over a color_F5F5F5 fill
        // with 10dp corners. dpToPx returns whole pixels, which is why the radius is converted to
        // Float.
        val drawable = GradientDrawable().apply {
            setStroke(
                DensityUtil.dpToPx(itemView.context, 1f),
                ContextCompat.getColor(itemView.context, R.color.color_FE280E)
            )
            setColor(ContextCompat.getColor(itemView.context, R.color.color_F5F5F5))
            cornerRadius = DensityUtil.dpToPx(itemView.context, 10f).toFloat()
        }
        // A single empty state set matches every view state, so the ripple always uses
        // color_C4C4C4.
        val states = arrayOf(intArrayOf())
        val colors = intArrayOf(ContextCompat.getColor(itemView.context, R.color.color_C4C4C4))
        // The mask is null, so the ripple is clipped to the outline drawable given as the content
        // layer.
        checkMore.background = RippleDrawable(
            ColorStateList(states, colors),
            drawable,
            null
        )
    }

    /**
     * Returns a new drawable on every call: a color_80000000 fill with a 2dp corner radius.
     */
    fun createDotBackground(): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.setColor(ContextCompat.getColor(itemView.context, R.color.color_80000000))
        drawable.cornerRadius = DensityUtil.dpToPx(itemView.context, 2f).toFloat()
        return drawable
    }

    /**
     * Returns a new white fill with 5dp corners on every call, used behind each date digit.
     */
    fun createWhiteBackground(): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.setColor(Color.WHITE)
        drawable.cornerRadius = DensityUtil.dpToPx(itemView.context, 5f).toFloat()
        return drawable
    }
}
