package com.sigmob.sdk.base.views

import com.brivevel.calendar.db.almanac.AlmanacRepository
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import java.util.Date
import android.app.Activity
import tablistener.OnTitleSelectedListener

/**
 * Emits the dos and don'ts (Fortune) of the given day from calendar.db; a day without a row
 * emits nothing. Built with the explanation page, it is that page's tab-selected listener (activity = the page).
 */
class DayFortuneSource private constructor(val date: Date?, @JvmField val activity: Any?) : ObservableOnSubscribe<Any>, OnTitleSelectedListener {
    constructor(date: Date) : this(date, null)
    constructor(activity: Activity) : this(null, activity)

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        AlmanacRepository.getInstance().findFortuneByDate(date)?.let { emitter.onNext(it) }
        emitter.onComplete()
    }
}
