/*
 * Fills one almanac row of a RecyclerView from an AdapterItem: plain text fields for wuxing,
 * chongsha, zhishen and the sayings, plus twelve hour rows whose titles and contents come from two
 * parallel lists. Views are looked up once when the holder is built, and onItemPicked runs on each
 * bind to write text, color the hour rows and attach click listeners. Each listener gets the
 * holder plus a small number, so one listener class serves more than one view.
 */
package com.brivevel.calendar.almanac.view

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.datepicker.AlmanacTabClickListener
import com.brivevel.calendar.almanac.AlmanacFragment
import com.brilavia.android.calendar.R
import fortune.AdapterItem
import ui.almanac.listeners.AgreementClickListener
import ui.almanac.listeners.DateShiftListener
import ui.almanac.listeners.FiveElementsFifthListener
import ui.almanac.listeners.FiveElementsFirstListener
import ui.almanac.listeners.FiveElementsFourthListener
import ui.almanac.listeners.FiveElementsSecondListener
import ui.almanac.listeners.FiveElementsSeventhListener
import ui.almanac.listeners.FiveElementsSixthListener
import ui.almanac.listeners.FiveElementsThirdListener
import ui.almanac.listeners.SearchClickListener
import ui.almanac.listeners.VersionToastListener

class FiveElementsViewHolder(itemView: View, onItemClick: AlmanacFragment) : BaseViewHolder<AdapterItem>(itemView) {
    @JvmField
    val almanacFragment: AlmanacFragment = onItemClick

    /**
     * These lookups run once per holder, not once per bind, so rebinding a recycled row costs no
     * view search.
     */
    val wuxingText: TextView = itemView.findViewById(R.id.tv_wx)
    val chongshaText: TextView = itemView.findViewById(R.id.tv_cs)
    val zhishenText: TextView = itemView.findViewById(R.id.tv_zs)

    // 吉宜，凶忌，神煞
    val janChuSaying: TextView = itemView.findViewById(R.id.jan_chu_saying)
    val starSaying: TextView = itemView.findViewById(R.id.star_saying)
    val pengZuSaying: TextView = itemView.findViewById(R.id.peng_zu_saying)
    val luckyGodSaying: TextView = itemView.findViewById(R.id.lucky_god_saying)
    val childGodSaying: TextView = itemView.findViewById(R.id.child_god_saying)
    val demonSaying: TextView = itemView.findViewById(R.id.demon_saying)

    /**
     * Hour titles in order zi through hai, which must match the content view order built in
     * onItemPicked, since both lists share one index.
     */
    val timeZiTitle: TextView = itemView.findViewById(R.id.tv_time_zi_title)
    val timeChouTitle: TextView = itemView.findViewById(R.id.tv_time_chou_title)
    val timeYinTitle: TextView = itemView.findViewById(R.id.tv_time_yin_title)
    val timeMouTitle: TextView = itemView.findViewById(R.id.tv_time_mou_title)
    val timeChenTitle: TextView = itemView.findViewById(R.id.tv_time_chen_title)
    val timeSiTitle: TextView = itemView.findViewById(R.id.tv_time_si_title)
    val timeWuTitle: TextView = itemView.findViewById(R.id.tv_time_wu_title)
    val timeWeiTitle: TextView = itemView.findViewById(R.id.tv_time_wei_title)
    val timeShenTitle: TextView = itemView.findViewById(R.id.tv_time_shen_title)
    val timeYouTitle: TextView = itemView.findViewById(R.id.tv_time_you_title)
    val timeXuTitle: TextView = itemView.findViewById(R.id.tv_time_xu_title)
    val timeHaiTitle: TextView = itemView.findViewById(R.id.tv_time_hai_title)

    val wuxingLayout: View = itemView.findViewById(R.id.layout_wx)
    val chongshaLayout: View = itemView.findViewById(R.id.layout_chongsha)
    val zhishenLayout: View = itemView.findViewById(R.id.layout_zhishen)
    val hourTabooView: View = itemView.findViewById(R.id.tv_hour_taboo)

    /**
     * Tappable containers of the twelve hour rows, each given its own listener below.
     */
    val timeZiLayout: View = itemView.findViewById(R.id.ll_time_zi)
    val timeChouLayout: View = itemView.findViewById(R.id.ll_time_chou)
    val timeYinLayout: View = itemView.findViewById(R.id.ll_time_yin)
    val timeMouLayout: View = itemView.findViewById(R.id.ll_time_mou)
    val timeChenLayout: View = itemView.findViewById(R.id.ll_time_chen)
    val timeSiLayout: View = itemView.findViewById(R.id.ll_time_si)
    val timeWuLayout: View = itemView.findViewById(R.id.ll_time_wu)
    val timeWeiLayout: View = itemView.findViewById(R.id.ll_time_wei)
    val timeShenLayout: View = itemView.findViewById(R.id.ll_time_shen)
    val timeYouLayout: View = itemView.findViewById(R.id.ll_time_you)
    val timeXuLayout: View = itemView.findViewById(R.id.ll_time_xu)
    val timeHaiLayout: View = itemView.findViewById(R.id.ll_time_hai)
    val janChuContainer: View = itemView.findViewById(R.id.jan_chu_container)
    val luckyGodContainer: View = itemView.findViewById(R.id.lucky_god_container)
    val childGodContainer: View = itemView.findViewById(R.id.child_god_container)
    val demonContainer: View = itemView.findViewById(R.id.demon_container)

    val starContainer: View = itemView.findViewById(R.id.star_container)
    val pengZuContainer: View = itemView.findViewById(R.id.peng_zu_container)
    val modernExplainCheck: View = itemView.findViewById(R.id.check_modern_explain)

    /**
     * With a null almanac every text field is cleared and the hour rows are skipped, but the click
     * listeners are still attached.
     */
    override fun onItemPicked(data: AdapterItem) {
        val almanac = data.almanac

        // Falling back to "" clears text left over from the item this recycled holder showed
        // before.
        wuxingText.text = almanac?.wuxing ?: ""
        chongshaText.text = almanac?.chongsha ?: ""
        zhishenText.text = almanac?.zhishen ?: ""

        // --------------吉宜，凶忌，神煞--------------//
        janChuSaying.text = almanac?.janChu ?: ""
        starSaying.text = almanac?.star ?: ""
        luckyGodSaying.text = almanac?.luckyGod ?: ""
        childGodSaying.text = almanac?.childGod ?: ""
        demonSaying.text = almanac?.demon ?: ""
        pengZuSaying.text = almanac?.pengZu ?: ""

        // timeJixiong gives the text for each hour slot and gods gives the title and highlight
        // flag for the same slot, both read by position.
        val timeJixiongStringList = almanac?.timeJixiong
        val timeJixiongList = almanac?.gods
        // When the string list is null or empty, the hour views keep the text and color from the
        // previous bind.
        if (!timeJixiongStringList.isNullOrEmpty()) {
            val hourTitleViewList = arrayListOf<TextView>(
                timeZiTitle,
                timeChouTitle,
                timeYinTitle,
                timeMouTitle,
                timeChenTitle,
                timeSiTitle,
                timeWuTitle,
                timeWeiTitle,
                timeShenTitle,
                timeYouTitle,
                timeXuTitle,
                timeHaiTitle
            )
            // Unlike the titles, the content views are looked up again on every bind.
            val timeContentViewList = arrayListOf<TextView>(
                itemView.findViewById(R.id.tv_time_zi_jx),
                itemView.findViewById(R.id.tv_time_chou_jx),
                itemView.findViewById(R.id.tv_time_yin_jx),
                itemView.findViewById(R.id.tv_time_mou_jx),
                itemView.findViewById(R.id.tv_time_chen_jx),
                itemView.findViewById(R.id.tv_time_si_jx),
                itemView.findViewById(R.id.tv_time_wu_jx),
                itemView.findViewById(R.id.tv_time_wei_jx),
                itemView.findViewById(R.id.tv_time_shen_jx),
                itemView.findViewById(R.id.tv_time_you_jx),
                itemView.findViewById(R.id.tv_time_xu_jx),
                itemView.findViewById(R.id.tv_time_hai_jx)
            )
            // The loop walks gods, not the strings, and reads position index in both view lists
            // and in timeJixiong, so gods may hold at most twelve entries and no more than
            // timeJixiong has; a null gods list changes nothing.
            timeJixiongList?.forEachIndexed { index, god ->
                timeContentViewList[index].text = timeJixiongStringList[index]
                hourTitleViewList[index].text = god.text
                // A slot is highlighted only when its god's own index equals its position: a god
                // at position 3 with index 3 gets the color_A16F43 style, while one at position 3
                // with index 5 gets the color_5A5A58 style.
                if (god.index == index) {
                    timeContentViewList[index].setTextColor(ContextCompat.getColor(itemView.context, R.color.color_A16F43))
                    hourTitleViewList[index].setTextColor(ContextCompat.getColor(itemView.context, R.color.color_A16F43))
                    hourTitleViewList[index].text = god.text
                    // Fake bold is set on the Paint, and the else branch clears it, because a
                    // recycled TextView keeps its paint state between binds.
                    timeContentViewList[index].paint.isFakeBoldText = true
                    hourTitleViewList[index].paint.isFakeBoldText = true
                } else {
                    timeContentViewList[index].setTextColor(ContextCompat.getColor(itemView.context, R.color.color_5A5A58))
                    hourTitleViewList[index].setTextColor(ContextCompat.getColor(itemView.context, R.color.color_5A5A58))
                    timeContentViewList[index].paint.isFakeBoldText = false
                    hourTitleViewList[index].paint.isFakeBoldText = false
                }
            }
        }
        // The number passed with the holder selects which action a shared listener runs.
        wuxingLayout.setOnClickListener(FiveElementsFirstListener(this, 0))
        // AgreementClickListener takes the number before the holder, the reverse of the
        // FiveElements listeners.
        chongshaLayout.setOnClickListener(AgreementClickListener(0, this))
        zhishenLayout.setOnClickListener(FiveElementsFourthListener(this, 0))
        hourTabooView.setOnClickListener(FiveElementsFifthListener(this, 0))

        // New listener objects are made on every bind and replace the ones set on the previous
        // bind.
        timeZiLayout.setOnClickListener(FiveElementsSixthListener(this, 0))
        timeChouLayout.setOnClickListener(FiveElementsSeventhListener(this, 0))
        timeYinLayout.setOnClickListener(DateShiftListener(this, 0))

        timeMouLayout.setOnClickListener(FiveElementsFirstListener(this, 1))
        timeChenLayout.setOnClickListener(FiveElementsSecondListener(this, 1))
        timeSiLayout.setOnClickListener(AgreementClickListener(1, this))
        // AlmanacTabClickListener is the only listener here given 5; every other one gets 0 or 1.
        timeWuLayout.setOnClickListener(AlmanacTabClickListener(5, this))
        timeWeiLayout.setOnClickListener(VersionToastListener(1, this))
        timeShenLayout.setOnClickListener(SearchClickListener(1, this))
        timeYouLayout.setOnClickListener(FiveElementsThirdListener(this, 1))
        timeXuLayout.setOnClickListener(FiveElementsFourthListener(this, 1))
        timeHaiLayout.setOnClickListener(FiveElementsFifthListener(this, 1))
        janChuContainer.setOnClickListener(FiveElementsSixthListener(this, 1))
        luckyGodContainer.setOnClickListener(FiveElementsSeventhListener(this, 1))
        childGodContainer.setOnClickListener(DateShiftListener(this, 1))
        demonContainer.setOnClickListener(FiveElementsSecondListener(this, 0))
        starContainer.setOnClickListener(VersionToastListener(0, this))
        pengZuContainer.setOnClickListener(SearchClickListener(0, this))
        modernExplainCheck.setOnClickListener(FiveElementsThirdListener(this, 0))
    }
}
