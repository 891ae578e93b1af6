/*
 * Builds the almanac header for one date as two rows and emits them together in one list, then
 * completes. The title row combines the formatted date with its suffix, the full date text and any
 * festival, and the date title. The luck row holds the day's suit and taboo texts.
 */
package com.sigmob.sdk.base.common

import ad2.AdFeedController
import android.text.TextUtils
import app.calendar.ads.CalendarUtils
import app.calendar.ads.DateFormats
import com.brivevel.calendar.db.almanac.AlmanacRepository
import fortune.AdapterItem
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import java.util.Date

/**
 * The almanac tab's day header (kind 3, for AdFeedController.loadForDate): the date row (view type
 * 1) and the day's 宜/忌 row (view type 2), from mapping/fortune in calendar.db.
 */
class AlmanacDayHeaderSource(val kind: Int, val date: Date, val controller: AdFeedController) : ObservableOnSubscribe<List<AdapterItem>> {

    override fun subscribe(emitter: ObservableEmitter<List<AdapterItem>>) {
        val repository = AlmanacRepository.getInstance()
        val mapping = repository.findMappingByDate(CalendarUtils.dateFormat.format(date))
        // The fortune is taken from the date's mapping row when one exists; otherwise it is looked
        // up by the date directly.
        val fortune = if (mapping != null) repository.findFortuneByMapping(mapping) else repository.findFortuneByDate(date)

        var ganzhi = DateFormats.getFullDateText(date)
        val festival = DateFormats.getFestival(date)
        if (!TextUtils.isEmpty(festival)) {
            // With a festival, the text carries HTML font markup; without one, it is the plain
            // full date text.
            ganzhi = "$ganzhi | <font color='#A16F43'>$festival</font>"
        }
        val top = AdapterItem(1)
        top.ganzhiData = AdapterItem.GanzhiData(
            CalendarUtils.TITLE_FORMAT.format(date) + " " + CalendarUtils.getTitleSuffix(date),
            ganzhi, CalendarUtils.getDateTitle(date))
        val luck = AdapterItem(2)
        // An empty or missing suit or taboo, including when no fortune was found at all, shows 无
        // instead of a blank.
        luck.yiJiData = AdapterItem.YiJiData(
            if (TextUtils.isEmpty(fortune?.suit)) "无" else fortune?.suit,
            if (TextUtils.isEmpty(fortune?.taboo)) "无" else fortune?.taboo)
        emitter.onNext(listOf(top, luck))
        emitter.onComplete()
    }
}
