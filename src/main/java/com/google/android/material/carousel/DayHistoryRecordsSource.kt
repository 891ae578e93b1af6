/*
 * On subscription, queries the repository for one day's records, copies them into a list, closes
 * the query result, emits the list once and then completes.
 */
package com.google.android.material.carousel

import com.brivevel.calendar.db.history.HistoryRecordRepository
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import model.HistoryRecord

/**
 * Emits the history records of a day ("MM/dd").
 */
class DayHistoryRecordsSource(val day: String) : ObservableOnSubscribe<List<HistoryRecord>> {
    override fun subscribe(emitter: ObservableEmitter<List<HistoryRecord>>) {
        val records = HistoryRecordRepository.HistoryRepositoryHolder.INSTANCE.queryRecordsByDate(day)
        // The records are copied before the result is closed, so the emitted list stays usable
        // afterwards. A null result emits an empty list, not nothing.
        emitter.onNext(if (records != null) ArrayList(records) else emptyList())
        records?.close()
        emitter.onComplete()
    }
}
