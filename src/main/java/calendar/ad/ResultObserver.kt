/*
 * Routes each emitted result by type. Type 0 merges sorted history records into a HistoryAdLoader
 * and, while it is visible, into its activity's adapter. Any other type renders up to two notes
 * into the home fragment's matters section, inflating that section on first use. Only onNext does
 * work; the other callbacks take no action.
 */
package calendar.ad

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.almanac.listeners.RecordClickListener
import app.calendar.ads.DensityUtil
import com.brivevel.calendar.home.presenter.MainPresenter
import com.brilavia.android.calendar.R
import com.sigmob.sdk.splash.CheckAllMattersClickListener
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import model.HistoryRecord
import model.Note

/**
 * type selects how target is cast: 0 expects a HistoryAdLoader and any other value a MainPresenter.
 * Both expect a List of Note.
 */
class ResultObserver(val type: Int, val target: Any) :
    Observer<Any> {

    override fun onComplete() {
        when (type) {

        }
    }

    override fun onError(e: Throwable) {
        when (type) {
            0 -> {

            }
        }
    }

    override fun onNext(t: Any) {
        when (type) {
            0 -> {
                val adLoader = target as HistoryAdLoader
                val items: List<HistoryRecord> = t as List<HistoryRecord>
                // Each emission is sorted by RecordComparator on its own and then appended, so
                // records keeps every batch received, whether or not the loader was visible.
                adLoader.records.addAll(items.sortedWith(RecordComparator()))

                // Records reach the adapter only while the loader is visible, and the accumulated
                // records not yet in the adapter are inserted at the front.
                if (adLoader.visible && !adLoader.records.isEmpty()) {
                    // Without an adapter the records stay in the loader only.
                    val adapter = adLoader.view.adapter ?: return
                    // Membership is checked by identity, so a record already in the adapter is not
                    // inserted again. Example: records [a,b] and adapter [a,x] receive a new batch
                    // [c]; records becomes [a,b,c], [b,c] is inserted, and the adapter becomes
                    // [b,c,a,x].
                    adapter.items.addAll(0, adLoader.records.filter { r -> adapter.items.none { it === r } })
                    adapter.notifyDataSetChanged()
                }
            }

            else -> {
                val mainPresenter = target as MainPresenter
                val records = t as List<Note>
                // An empty list only reports the empty state; any rows already shown are left in
                // place.
                if (records.isEmpty())
                {
                    mainPresenter.homeFragment.onMattersEmpty()
                    return
                }
                val context: Context?
                val fragment = mainPresenter.homeFragment
                if(fragment.isInvalid())
                   return
                // The stub is inflated only while mattersView is null, since a ViewStub can be
                // inflated once; later calls reuse mattersView and mattersParent.
                if(fragment.mattersView==null) {
                    val stub: ViewStub? = fragment.view?.findViewById(R.id.vs_matters)
                    fragment.mattersView = stub?.inflate()
                    fragment.mattersParent =
                        fragment.mattersView?.findViewById(R.id.matters_parent)
                }

                var parent = fragment.mattersParent
                // Earlier rows are cleared so that each emission replaces the list instead of
                // adding to it.
                if(parent!=null&&parent.childCount>0) {
                    parent.removeAllViews()
                }

                context = fragment.view?.context
                // at most the first two records are listed
                (if (records.size > 2) records.subList(0, 2) else records).forEachIndexed { index, r ->
                    val tv = TextView(context)
                    tv.setTextColor(ContextCompat.getColor(context!!, R.color.color_808080))
                    // Rows are numbered from 1, so the second note shows as "2、" followed by its
                    // content.
                    val text = (index + 1).toString() + "、" + r.content
                    tv.setTextSize(16F)
                    tv.setText(text)
                    tv.setMaxLines(2)
                    tv.setEllipsize(TextUtils.TruncateAt.END)
                    val params = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    params.topMargin = DensityUtil.dip2px(context, 9f)
                    tv.setOnClickListener(RecordClickListener(fragment, r))
                    var parent=fragment.mattersParent
                    parent?.addView(tv, index, params)
                }
                parent=fragment.mattersParent
                if(parent!=null){
                    // The section is visible only if at least one row was added.
                    fragment.mattersView?.visibility =
                        if (parent.childCount > 0) View.VISIBLE else View.GONE
                }
                fragment.mattersView?.let {
                    val checkAll = it.findViewById<View>(R.id.check_all_matters)
                    checkAll?.also {
                        // Example: five notes list two rows and show check-all; two notes list
                        // both and hide it.
                        checkAll.visibility = if (records.size > 2) View.VISIBLE else View.GONE
                    }?.also {
                        checkAll.setOnClickListener(CheckAllMattersClickListener(1, fragment))
                    }

                }
            }
        }
    }

    override fun onSubscribe(d: Disposable) {
        when (type) {
            0 -> {

            }
        }
    }

    private fun reset() {

    }

    private fun release() {

    }
}
