package listener

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.CommonUtils
import fortune.FortunetellingData

/** A magic box entry's click: starts its intent and reports it with its row and column. */
class FortuneItemClickListener(
    val context: Context,
    val data: FortunetellingData,
    val adapter: RecyclerView.Adapter<*>,
    val row: Int,
    val column: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        context.startActivity(data.intent)
        CommonUtils.reportMagicBox(data, "tools", row, column)
    }
}
