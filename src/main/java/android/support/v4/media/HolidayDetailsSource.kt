/*
 * Reads the holiday rows on each subscription and sends them as one list followed by completion.
 * With no database open in the repository, the subscriber gets an empty list rather than an error.
 */
package android.support.v4.media

import com.brivevel.calendar.db.almanac.AlmanacRepository
import data.AlmanacDatabase
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

/**
 * Emits every row of "holiday_detail" in calendar.db, in table order.
 */
class HolidayDetailsSource : ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val master = AlmanacRepository.getInstance().database
        val holidays = if (master != null) AlmanacDatabase(master.database, master.daoMap).holidayDetailDao.loadAll() else null
        emitter.onNext(holidays ?: emptyList<Any>())
        emitter.onComplete()
    }
}
