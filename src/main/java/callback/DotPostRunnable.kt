package callback

import android.view.View
import com.brivevel.calendar.history.view.HistoryRecordViewHolder
import com.brivevel.calendar.history.view.HistoryRecordsAdapter

/**
 * Runs after the introduction is laid out: a collapsed record shows "check more" only when its
 * text was cut off; an expanded one (adapter.extras[position] == true) shows all lines.
 */
class DotPostRunnable(val adapter: HistoryRecordsAdapter, val position: Int, val holder: HistoryRecordViewHolder) : Runnable {
    override fun run() {
        val expanded = adapter.extras[position] == true
        val text = holder.historyIntroduce
        text.maxLines = if (expanded) Int.MAX_VALUE else 3
        val layout = text.layout
        val cut = layout != null && layout.lineCount > 0 && layout.getEllipsisCount(layout.lineCount - 1) > 0
        holder.checkMore.visibility = if (!expanded && cut) View.VISIBLE else View.GONE
    }
}
