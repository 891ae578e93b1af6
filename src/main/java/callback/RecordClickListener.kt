package callback

import android.view.View
import com.brivevel.calendar.history.view.HistoryRecordViewHolder
import com.brivevel.calendar.history.view.HistoryRecordsAdapter

/**
 * "Check more" of a history record: expands its introduction and remembers it in adapter.extras.
 */
class RecordClickListener(val adapter: HistoryRecordsAdapter, val position: Int, val holder: HistoryRecordViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.extras[position] = true
        holder.historyIntroduce.maxLines = Int.MAX_VALUE
        holder.checkMore.visibility = View.GONE
    }
}
