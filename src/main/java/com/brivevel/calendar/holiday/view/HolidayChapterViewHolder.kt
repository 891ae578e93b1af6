package com.brivevel.calendar.holiday.view

import com.brivevel.calendar.almanac.view.BaseViewHolder

import introitem.HolidayChapterItem

/**
 * Neither adapter here creates this holder; both bind HolidayChapterItem through
 * ChapterViewHolder.
 */
class HolidayChapterViewHolder protected constructor() : BaseViewHolder<HolidayChapterItem>(null) {
    override fun onItemPicked(data: HolidayChapterItem) {
        // Binding this holder always fails.
        throw NullPointerException()
    }
}
