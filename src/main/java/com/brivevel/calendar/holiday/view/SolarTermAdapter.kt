/*
 * Shows solar term content as a list of intro cards, expandable text sections and a chooser row
 * with two term names. getItemViewType maps each item's class to one of three layouts, and
 * onBindViewHolder fills text and wires listeners. The adapter itself handles chooser clicks by
 * passing the tapped name to the presenter of introFragment. expandStates records per-position
 * expansion flags that the bind step and the check-more listener read.
 */
package com.brivevel.calendar.holiday.view

import android.content.Context
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.brivevel.calendar.ad.ylh.ExpandPostTask
import com.brivevel.calendar.holiday.SolarTermIntroFragment
import com.brilavia.android.calendar.R

import app.holiday.SolarTermClickListener
import app.calendar.intro.IntroPresenter
import app.calendar.intro.model.ExpandableTermItem
import app.calendar.intro.model.HolidayChapterItem
import app.calendar.intro.model.SolarTermCard
import app.calendar.intro.model.SolarTermChooserItem
import app.calendar.intro.model.SolarTermItem
import app.calendar.ads.DensityUtil

class SolarTermAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    /**
     * Filled by callers; classes other than ExpandableTermItem and SolarTermCard fall to the
     * chooser layout.
     */
    val items = ArrayList<SolarTermItem>()
    /**
     * Keyed by adapter position, so inserting or removing items shifts which row a stored state
     * applies to.
     */
    val expandStates: ArrayMap<Int, Boolean> = ArrayMap()
    /**
     * Both spacings are set in init: 10dp as float pixels and 1dp as int pixels.
     */
    val spacingLarge: Float
    val spacingSmall: Int
    /**
     * Must be set for chooser taps to reach a presenter; while null, taps are ignored.
     */
    var introFragment: SolarTermIntroFragment? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is ExpandableTermItem -> TYPE_EXPANDABLE
            is SolarTermCard -> TYPE_INTRO
            else -> TYPE_CHOOSER
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when {
            // Any ChapterViewHolder subclass, including the expandable and intro holders, gets
            // title and HTML intro here when its item is a HolidayChapterItem; binding then
            // continues below.
            holder is ChapterViewHolder && item is HolidayChapterItem -> holder.apply {
                titleView.text = item.title
                val intro =
                    HtmlCompat.fromHtml(item.intro, HtmlCompat.FROM_HTML_MODE_LEGACY)
                introView.text = intro
            }
            holder is SolarTermChooserViewHolder && item is SolarTermChooserItem ->
                holder.apply {
                    preSolarTermView.text = item.pre
                    postSolarTermView.text = item.post
                    preSolarTermView.setOnClickListener(this@SolarTermAdapter)
                    postSolarTermView.setOnClickListener(this@SolarTermAdapter)
                }
        }
        val term = item as? ExpandableTermItem
        if (holder is ExpandableChapterViewHolder && term != null) {
            val key = position
            val expand = expandStates[key]
            // A stored false shows the full text; otherwise the text is measured after layout.
            if (expand != null && !expand) {
                holder.checkMoreView.visibility = View.GONE
                holder.introView.maxLines = Int.MAX_VALUE
            } else {
                // Posting queues the task on the view's UI thread so it runs after this bind
                // returns, with the adapter passed along.
                holder.introView.post(ExpandPostTask(2, holder, term, this))
            }
            holder.checkMoreView.setOnClickListener(SolarTermClickListener(this, position, holder))
            // Returning keeps expandable rows out of the card branch below.
            return
        }
        val card = item as? SolarTermCard
        if (holder is SolarTermIntroHolder && card != null) {
            holder.apply {
                dateView.text = card.date
                almanacView.text = card.almanac
                val textVisibility =
                    if (card.date.isEmpty()) View.GONE else View.VISIBLE
                dateView.visibility = textVisibility
                almanacView.visibility =
                    if (card.almanac.isEmpty()) View.GONE else View.VISIBLE
                dividerView.visibility =
                    if (card.date.isEmpty() &&
                        card.almanac.isEmpty()
                    ) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Reacts only to the two chooser views, sending the tapped view's text to onNameSelected;
     * nothing happens when introFragment or its presenter is null.
     */
    override fun onClick(view: View?) {
        val textId = view?.id
        if (textId == R.id.pre_solar_term || textId == R.id.post_solar_term) {
            (view as? TextView)?.let {
                val intro1: IntroPresenter?
                val fragment = introFragment
                if (fragment != null) {
                    val name = it.text.toString()
                    intro1 = fragment.presenter
                    if (intro1 != null) {
                        intro1.onNameSelected(name)
                    }
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_INTRO -> {
                itemView = inflater.inflate(R.layout.solar_term_intro, parent, false)
                SolarTermIntroHolder(itemView)
            }
            TYPE_EXPANDABLE -> {
                itemView = inflater.inflate(R.layout.solar_term_info, parent, false)
                ExpandableChapterViewHolder(itemView)
            }
            else -> {
                itemView = inflater.inflate(R.layout.solar_term_chooser, parent, false)
                SolarTermChooserViewHolder(itemView)
            }
        }
    }

    companion object {
        private const val TYPE_INTRO = 0
        private const val TYPE_EXPANDABLE = 1
        private const val TYPE_CHOOSER = 2
    }

    /**
     * Converts dp to pixels with this adapter's context once at construction.
     */
    init {
        spacingSmall = DensityUtil.dpToPx(context, 1f)
        spacingLarge = DensityUtil.dpToPx(context, 10f).toFloat()
    }
}
