/*
 * Shows the yi and ji texts of an AdapterItem's yiJiData in two TextViews found once at
 * construction; a null yiJiData leaves their previous text.
 */
package com.brivevel.calendar.almanac.view

import android.view.View
import android.widget.TextView
import com.brilavia.android.calendar.R
import fortune.AdapterItem

class CalendarLuckViewHolder(itemView: View) : BaseViewHolder<AdapterItem>(itemView) {

    private val yiText = itemView.findViewById<TextView>(R.id.tv_yi_fl)
    private val jiText = itemView.findViewById<TextView>(R.id.tv_ji_fl)

    override fun onItemPicked(data: AdapterItem) {
        data.yiJiData?.let {
            yiText.text = it.yi
            jiText.text = it.ji
        }
    }
}
