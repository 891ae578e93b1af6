package app.calendar.intro

import android.content.Context
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.calendar.intro.model.ExpandableTermItem
import app.calendar.intro.model.SolarTermItem
import com.brivevel.calendar.db.almanac.AlmanacRepository
import com.brivevel.calendar.holiday.SolarTermIntroFragment
import com.brivevel.calendar.holiday.view.SolarTermAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import solarterm.SolarTermStyle

/**
 * Loads a solar term's row of "solar_term" for SolarTermIntroFragment and keeps the rows its list
 * shows (filled by DayInfoObserver).
 */
class IntroPresenter(val year: Int, val fragment: SolarTermIntroFragment, val context: Context) {
    var viewReady = false
    var name = ""
    val entries: MutableList<SolarTermItem> = ArrayList()
    /** Handles the intro card's actions; the card is shown only while it is set. */
    var action: Any? = this
    val adapter: SolarTermAdapter?
        get() = fragment.adapter

    fun load(name: String) {
        this.name = name
        Observable.create<Any> {
            val records = AlmanacRepository.getInstance().findSolarTermsByName(name)
            val record = records?.firstOrNull()
            records?.close()
            if (record != null) it.onNext(record) else it.onError(NoSuchElementException(name))
            it.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DayInfoObserver(this))
    }

    fun start() {
        refresh()
    }

    fun onNameSelected(name: String) {
        load(name)
    }

    fun addEntry(@StringRes res: Int, name: String, text: String?) {
        if (text.isNullOrEmpty()) return
        entries.add(ExpandableTermItem(context.getString(res, name), text.replace("\n", "<br />")))
    }

    /**
     * Shows the entries once the fragment's views exist.
     */
    fun refresh() {
        if (!viewReady) return
        fragment.titleView?.text = name
        // The header shows the term's picture on its colour.
        SolarTermStyle.styles[name]?.let {
            fragment.headPic?.setImageResource(it.image)
            fragment.solarTermContainer?.setBackgroundColor(ContextCompat.getColor(context, it.color))
        }
        adapter?.apply {
            items.clear()
            items.addAll(entries)
            expandStates.clear()
            notifyDataSetChanged()
        }
        fragment.termList?.scrollToPosition(0)
    }
}
