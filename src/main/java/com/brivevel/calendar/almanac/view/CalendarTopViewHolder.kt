/*
 * Binds the header row from an AdapterItem's ganzhiData. It fills the calendar selector and the
 * date title, and sets the ganzhi line from HTML parsed in legacy mode. It also attaches click
 * listeners, each built around this holder, to the im_lastday and im_nextday views. All views are
 * looked up once at construction, and a null ganzhiData leaves them, listeners included,
 * unchanged.
 */
package com.brivevel.calendar.almanac.view

import android.text.Html
import android.view.View
import android.widget.TextView
import com.google.android.material.datepicker.AlmanacTabClickListener
import com.brivevel.calendar.almanac.AlmanacFragment
import com.brilavia.android.calendar.R
import fortune.AdapterItem
import ui.almanac.listeners.DateShiftListener

class CalendarTopViewHolder(itemView: View, val onItemClick: AlmanacFragment) : BaseViewHolder<AdapterItem>(itemView) {

    private val calendarSelector = itemView.findViewById<TextView>(R.id.calendar_selector)
    private val ganzhiText = itemView.findViewById<TextView>(R.id.tv_gan_zhi)
    private val dateTitle = itemView.findViewById<TextView>(R.id.tv_date_title)
    private val lastDayView = itemView.findViewById<View>(R.id.im_lastday)
    private val nextDayView = itemView.findViewById<View>(R.id.im_nextday)

    override fun onItemPicked(data: AdapterItem) {
        data.ganzhiData?.let {
            calendarSelector.text = it.calendarText
            ganzhiText.text = Html.fromHtml(it.ganzhiHtml, Html.FROM_HTML_MODE_LEGACY)
            dateTitle.text = it.dateTitle
            // New listeners are made on each bind, replacing those from an earlier item.
            lastDayView.setOnClickListener(DateShiftListener(this, 2))
            nextDayView.setOnClickListener(AlmanacTabClickListener(4, this))
        }
    }
}
