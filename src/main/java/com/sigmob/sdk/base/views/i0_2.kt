package com.sigmob.sdk.base.views

import com.brivevel.calendar.db.almanac.AlmanacRepository
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import java.util.Date

/**
 * Emits the dos and don'ts (Fortune) of the given day from calendar.db; a day without a row
 * emits nothing.
 */
class i0_2(val date: Date) : ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        AlmanacRepository.getInstance().findFortuneByDate(date)?.let { emitter.onNext(it) }
        emitter.onComplete()
    }
}
