/*
 * Builds the hour list synchronously on subscribe. One detail row is fetched for the date, then
 * each hour index from 0 to 11 gets its name, its fields from AlmanacSource.fillHour, and its good
 * and bad items. Those items are parsed from that row by AdFeedController or, when there is no
 * row, looked up by day pillar and hour name and expanded by explain. The list goes out as a
 * single onNext followed by onComplete.
 */
package presenter

import ad2.AdFeedController
import ad2.AlmanacHolder
import ad2.HourNames
import app.calendar.ads.CalendarUtils
import app.calendar.ads.DateFormats
import app.notes.action.AlmanacSource
import com.brivevel.calendar.almanac.model.TabooEntity
import com.brivevel.calendar.almanac.model.YJEntity
import com.brivevel.calendar.db.almanac.AlmanacRepository
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import java.util.Date

/**
 * The twelve hours of a date for the almanac detail page, 子 first: pillar, 吉/凶, clash, god
 * directions and the hour's 宜/忌 (DetailHuangLi inside the supported range, shi_chen_yi_ji outside).
 */
class TabooOnSubscribe(val holder: AlmanacHolder, val date: Date) : ObservableOnSubscribe<List<TabooEntity>> {

    override fun subscribe(emitter: ObservableEmitter<List<TabooEntity>>) {
        val repository = AlmanacRepository.getInstance()
        // A null here, for a date outside the range, sends every hour down the fallback branch
        // below.
        val detail = if (DateFormats.hasHourDetail(date)) repository.findAlmanacByDate(CalendarUtils.dateFormat.format(date)) else null
        val ganzhi = DateFormats.getDayGanZhi(date)
        val hours = ArrayList<TabooEntity>()
        for (i in 0 until 12) {
            val entity = TabooEntity()
            entity.name = HourNames.names[i]
            entity.code = i
            AlmanacSource.fillHour(entity, date, i)
            if (detail != null) {
                entity.goodItems = AdFeedController.parseEntities(detail, i, true)
                entity.badItems = AdFeedController.parseEntities(detail, i, false)
            } else {
                // The fallback key is the day's pillar plus the hour name with 时 appended, so the
                // first hour is looked up as 子时.
                val hour = repository.findHourYiJi(ganzhi, entity.name + "时")
                entity.goodItems = explain(hour?.yi)
                entity.badItems = explain(hour?.ji)
            }
            hours.add(entity)
        }
        emitter.onNext(hours)
        emitter.onComplete()
    }

    private fun explain(words: String?): ArrayList<YJEntity> {
        val items = ArrayList<YJEntity>()
        // A null hour row gives an empty list, and each space-separated word costs one more
        // repository query for its prose.
        for (word in words?.split(" ") ?: emptyList()) {
            val entity = YJEntity()
            entity.title = word
            entity.content = AlmanacRepository.getInstance().findAncientProse(word)
            items.add(entity)
        }
        return items
    }
}
