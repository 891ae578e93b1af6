/*
 * Declares a BaseViewHolder typed for HolidayChapterItem whose only override is the onItemPicked
 * callback, which receives an AdapterItem.
 */
package com.brivevel.calendar.holiday.view

import com.brivevel.calendar.almanac.view.BaseViewHolder

import app.calendar.intro.model.HolidayChapterItem
import fortune.AdapterItem

class HolidayChapterViewHolder protected constructor() : BaseViewHolder<HolidayChapterItem>(null!!) {
    override fun onItemPicked(data: AdapterItem) {
        // Binding this holder always fails.
        throw NullPointerException()
    }
}
