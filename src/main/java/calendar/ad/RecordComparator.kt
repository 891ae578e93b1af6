package calendar.ad

import model.HistoryRecord

/**
 * Orders a day's history records by heat, highest first.
 */
class RecordComparator : Comparator<HistoryRecord> {
    override fun compare(a: HistoryRecord, b: HistoryRecord): Int = (b.heat ?: 0).compareTo(a.heat ?: 0)
}
