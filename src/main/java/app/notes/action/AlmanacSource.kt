/*
 * Acts as an RxJava source that, depending on the action code, either inserts one note through the
 * NoteRepository held by an ErrorReport or builds a day almanac and emits it wrapped in an
 * AdapterItem. The almanac path normalizes the date and may shift it a day late at night. It then
 * fills twelve per-period TabooEntity records through fillHour, plus either a stored day almanac
 * or per-hour 宜/忌 rows. Those records become GodEntry items beside the day-level fields, and the
 * two ad callbacks read the same constructor values under other casts.
 */
package app.notes.action

import ad2.AdFeedController
import ad2.HourNames
import adapter.ErrorReport
import android.text.TextUtils
import app.calendar.ads.CalendarUtils
import app.calendar.ads.DateFormats
import com.brivevel.calendar.almanac.model.TabooEntity
import com.brivevel.calendar.almanac.model.YJEntity
import com.brivevel.calendar.db.almanac.AlmanacRepository
import com.brivevel.calendar.db.notes.NoteRepository
import com.sigmob.sdk.base.common.ac
import com.sigmob.sdk.base.common.m_2
import com.sigmob.sdk.videoAd.k_2
import com.sigmob.windad.rewardVideo.WindRewardInfo
import com.sigmob.windad.rewardVideo.WindRewardVideoAd
import entity.AlmanacDetail
import entity.HourRecord
import fortune.AdapterItem
import fortune.DayAlmanac
import fortune.GodEntry
import fortune.YiJiItem
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import model.Note
import java.text.ParseException
import java.util.Calendar
import java.util.Date

/**
 * Action 0 (INSERT_NOTE) inserts a note; any other action builds the day almanac for the Date
 * passed as first. The ad callbacks reuse first and second as different types.
 */
class AlmanacSource(action: Int, first: Any?, second: Any?) : ObservableOnSubscribe<Any>,
    ac.a_2, k_2 {

    /**
     * Holds an ErrorReport for action 0, a Date for every other action, and a WindRewardVideoAd or
     * a String when the ad callbacks run.
     */
    val first: Any? = first
    /**
     * Holds the Note to insert for action 0; the almanac path never reads it, and the ad callbacks
     * cast it to k_2 or String.
     */
    val second: Any? = second
    val mAction = action


    // Database
    override fun subscribe(emitter: ObservableEmitter<Any>) {

        // Any code other than 0 takes the almanac branch, so there is no invalid action.
        when (mAction) {
            INSERT_NOTE -> {
                val report = first as ErrorReport
                val note = second as Note
                try {
                    // A ClassCastException from a source that is not a NoteRepository is caught
                    // below and reported through onError.
                    val repository = report.source as NoteRepository
                    val ret = repository.insertNote(note)
                    emitter.onNext(ret)
                } catch (ex: Throwable) {
                    emitter.onError(ex)
                }
                emitter.onComplete()
            }
            else -> {

                val date = first as Date
                // There is one slot per two-hour period; a slot stays null if its period is
                // skipped, and the null is filtered out when the GodEntry list is built.
                val result = arrayOfNulls<TabooEntity>(12)

                var calendar: Calendar? = null

                try {
                    val dateFormat = CalendarUtils.dateFormat
                    // Formatting and re-parsing keeps only the fields that
                    // CalendarUtils.dateFormat prints, so the extra fields of the Date do not
                    // reach the lookups.
                    val parsed = dateFormat.parse(dateFormat.format(date))
                    calendar = CalendarUtils.toCalendar(parsed)

                } catch (e: ParseException) {
                    e.printStackTrace()
                    calendar = null
                }

                if (calendar == null) {
                    emitter.onError(Exception("Something wrong with date parsing"))
                    emitter.onComplete()
                    return
                }
                val date1 = CalendarUtils.todayString()
                val now = Date()
                val dateFormat = CalendarUtils.dateFormat
                // From 23:00 on, today's almanac is taken from the next day
                if (date1 == dateFormat.format(date)) {
                    val currentHour = CalendarUtils.toCalendar(now).get(Calendar.HOUR_OF_DAY)
                    val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
                    if (currentHour >= 23) {
                        calendar.set(Calendar.DAY_OF_MONTH, currentDay + 1)
                    }
                }
                val dateNew = calendar.time
                val ganzhi = DateFormats.ganzhi(dateNew)
                val hasAlmanac = DateFormats.hasAlmanac(dateNew)
                var dayAlmanac2: AlmanacDetail? = null
                val dateNewFormat = dateFormat.format(dateNew)
                if (hasAlmanac) {
                    val dayAlmanac: AlmanacDetail? =
                        AlmanacRepository.getInstance().findAlmanacByDate(dateNewFormat)
                    dayAlmanac2 = dayAlmanac
                }
                // Proceeds in two cases: when the date has an almanac and its stored row was
                // found, or when it has none but the ganzhi string is non-empty. Every other case
                // ends in the database error below.
                if ((!hasAlmanac || dayAlmanac2 != null) && (hasAlmanac || !TextUtils.isEmpty(
                        ganzhi
                    ))
                ) {
                    // Takes the first twelve entries of HourNames.names, in the period order that
                    // fillHour's index expects.
                    val hours = Array(12)
                    { i: Int -> HourNames.names[i] }

                    for (index in hours.indices) {
                        // The code comes from the current clock hour, not from the loop index, so
                        // every entity in one run gets the same code.
                        val time = CalendarUtils.toCalendar(now).get(Calendar.HOUR_OF_DAY)
                        val hourCode = DateFormats.hourCode(time)


                        val entity = TabooEntity()
                        entity.name = hours[index]
                        val hourName = entity.name
                        entity.code = hourCode
                        fillHour(entity, dateNew, index)
                        if (hasAlmanac) {
                            if (dayAlmanac2 == null) {
                                continue
                            }
                            entity.goodItems =
                                AdFeedController.parseEntities(
                                    dayAlmanac2,
                                    index, true
                                )
                            entity.badItems =
                                AdFeedController.parseEntities(
                                    dayAlmanac2,
                                    index, false
                                )
                        } else {
                            var hourYiJi: HourRecord? = null
                            hourYiJi =
                                AlmanacRepository.getInstance().findHourYiJi(ganzhi, hourName + "时")
                            val strings = ArrayList<String>()
                            val goods = ArrayList<YJEntity>()
                            if (hourYiJi != null) {
                                val pattern = " "
                                // Splitting on a single space with limit 0 drops trailing empty
                                // strings, so "a b " gives ["a", "b"]. A double space still leaves
                                // an empty title in the middle. A null yi throws here, and nothing
                                // in this branch catches it.
                                strings.addAll(
                                    pattern.toRegex().split(hourYiJi.yi!!, 0).toList()
                                )
                                for (strItem in strings) {
                                    val yjEntity = YJEntity()
                                    yjEntity.title = strItem
                                    yjEntity.content = AlmanacRepository.getInstance().findAncientProse(strItem)
                                    goods.add(yjEntity)
                                }
                            }
                            entity.goodItems = goods
                            // Clearing the buffer stops the 宜 titles from being counted again as 忌
                            // items.
                            strings.clear()
                            val bads = ArrayList<YJEntity>()
                            if (hourYiJi != null) {
                                val pattern = " "
                                strings.addAll(pattern.toRegex().split(hourYiJi.ji!!, 0).toList())
                            }
                            for (strItem in strings) {
                                val yjEntity = YJEntity()
                                yjEntity.title = strItem
                                yjEntity.content = AlmanacRepository.getInstance().findAncientProse(strItem)
                                bads.add(yjEntity)
                            }
                            entity.badItems = bads
                        }
                        result[index] = entity
                    }

                    // The advice and the day-level fields below use the date as passed, while the
                    // hour records use dateNew, which may be the next day.
                    val almanac = DateFormats.ganzhi(date)
                    val monthIndex = DateFormats.monthIndex(date)
                    // Maps the month index onto 1 to 12 with an offset: index 0 gives 11, 1 gives
                    // 12, and 2 gives 1.
                    val month = (monthIndex + 10) % 12 + 1
                    val advice = AlmanacRepository.getInstance().findAdvices(month, almanac)

                    var adviceYi: String? = null
                    if (advice != null) {
                        adviceYi = advice.favonian
                    }
                    var adviceJi: String? = null
                    if (advice != null) {
                        adviceJi = advice.terrible
                    }
                    var adviceExtra: String? = null
                    if (advice != null) {
                        adviceExtra = advice.fetus
                    }

                    // Texts longer than 11 characters are cut to their first 11, so a 15-character
                    // text keeps characters 0 to 10. Null or empty texts pass through unchanged.
                    val yi =
                        if (TextUtils.isEmpty(adviceYi) || adviceYi!!.length <= 11)
                            adviceYi
                        else
                            adviceYi.substring(0, 11)
                    val ji =
                        if (TextUtils.isEmpty(adviceJi) || adviceJi!!.length <= 11)
                            adviceJi
                        else
                            adviceJi.substring(0, 11)
                    val extra =
                        if (TextUtils.isEmpty(adviceExtra) || adviceExtra!!.length <= 11)
                            adviceExtra
                        else
                            adviceExtra.substring(0, 11)

                    // The almanac is emitted inside an AdapterItem of type 3, with the day stored
                    // in its day field.
                    val data = AdapterItem(3)
                    val almanacs = DayAlmanac()

                    almanacs.ganzhi = DateFormats.ganzhiMap[DateFormats.ganzhi(date)]
                    almanacs.lunarDay = DateFormats.lunarDay(date)
                    almanacs.weekday = DateFormats.weekday(date)
                    almanacs.yi = yi
                    almanacs.festival = DateFormats.festival(date)
                    almanacs.ji = ji
                    almanacs.extra = extra
                    almanacs.zodiac = DateFormats.zodiac(date)
                    almanacs.constellation = DateFormats.constellation(date)
                    almanacs.twentyEightStar = DateFormats.twentyEightStar(date)
                    almanacs.chongsha = DateFormats.getChongSha(date)
                    almanacs.zhishen = DateFormats.getZhiShen(date)
                    almanacs.janChu = DateFormats.getJanChu(date)
                    almanacs.pengZu = DateFormats.getPengZu(date)
                    val items = ArrayList<GodEntry>()

                    for (entity in result.filterNotNull()) {
                        val godEntity = GodEntry()
                        godEntity.code = entity.code
                        godEntity.name = entity.name
                        godEntity.alias = entity.alias
                        godEntity.rank = entity.rank
                        godEntity.summary = entity.summary
                        godEntity.detail = entity.detail
                        godEntity.tip = entity.tip
                        godEntity.note = entity.note
                        godEntity.remark = entity.remark
                        // Only YJEntity items survive the copy, and a null list stays null rather
                        // than becoming empty.
                        godEntity.good = entity.goodItems?.filterIsInstance<YJEntity>()?.map {
                            YiJiItem(it.title, it.content)
                        }?.toList()
                        godEntity.bad = entity.badItems?.filterIsInstance<YJEntity>()?.map {
                            YiJiItem(it.title, it.content)
                        }?.toList()

                        items.add(godEntity)
                    }

                    almanacs.taboos = items
                    data.day = almanacs

                    emitter.onNext(data)
                    emitter.onComplete()

                } else {
                    // This error is emitted when the date has an almanac but no stored row was
                    // found, or has none and its ganzhi string is empty.
                    emitter.onError(Exception("Something wrong with db querying"))
                    emitter.onComplete()
                }

            }
        }

    }

    /**
     * Expects first to hold a WindRewardVideoAd or null and second a k_2 or null; an instance
     * built for notes or dates fails the cast here.
     */
    override fun onVideoAdRewarded(p0: WindRewardInfo?, p1: String) {
        val ad = first as WindRewardVideoAd?
        WindRewardVideoAd.h(second as k_2?, p0, ad, p1)
    }

    /**
     * Expects both first and second to be Strings or null, and passes them on with the callback's
     * argument.
     */
    override fun onAddExtra(p0: Any?) {
        m_2.c(first as String?, second as String?, p0)
    }

    companion object {
        private const val INSERT_NOTE = 0

        /** The period's pillar, 吉/凶, clash and god directions; index is the period, 子 first. */
        @JvmStatic
        fun fillHour(entity: TabooEntity, date: Date, index: Int) {
            // The alias and the rank take index * 2 as their hour, so index 3 uses hour 6. The
            // summary, the detail and the god positions take the raw index.
            entity.alias = DateFormats.godName(DateFormats.godIndex(date, DateFormats.hourCode(index * 2)))
            entity.rank = DateFormats.rank(date, index * 2)
            entity.summary = DateFormats.summary(date, index)
            entity.detail = DateFormats.detail(date, index)
            val godIndex = DateFormats.godIndex(date, index)
            // Each position string loses its god label, so only the direction text is kept in tip,
            // note and remark.
            entity.tip = DateFormats.xiShenPosition(godIndex).replace("喜神", "")
            entity.note = DateFormats.caiShenPosition(godIndex).replace("财神", "")
            entity.remark = DateFormats.fuShenPosition(godIndex).replace("福神", "")
        }
    }
}
