/*
 * Runs the home calendar page: a month calendar marked with workday and holiday schemes, an
 * almanac card for the chosen date (solar term icon, suitable and avoid items, up to three
 * festival labels), an oil-price adjustment countdown, a history card and a rotating phrase
 * switcher. MainPresenter is created in onCreate, observes the fragment's lifecycle and holds the
 * shared state the fragment reads while building views: the scheme cache, fortune, calendarHelper,
 * phrases, ads and a lazily created handler. The shared AppContextHolder.createTime holds the
 * current date. The date dialog listener and the today button write it and post a DatedFlag, and
 * handleEvent then refreshes the header, asks the presenter to reload the fortune and scrolls the
 * calendar. The fragment and its presenter register on EventBus in onCreate and unregister in
 * onDestroy. The handler's message 666 is scheduled in onResume and removed in onStop.
 */
package com.brivevel.calendar.home.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import com.haibin.calendarview.CalendarView
import com.brivevel.calendar.ad.pangolin.AdSdkManager
import com.brivevel.calendar.base.BaseFragment
import com.brivevel.calendar.base.WebViewActivity
import com.brivevel.calendar.databinding.FragmentHomeBinding
import com.brivevel.calendar.history.view.HistoryRecordsActivity
import com.brivevel.calendar.holiday.HolidayIntroActivity
import com.brivevel.calendar.home.presenter.MainPresenter
import com.brivevel.calendar.lucky.LuckyDayActivity
import com.brivevel.calendar.notes.NotesActivity
import com.brivevel.calendar.widget.CalendarState
import com.brilavia.android.calendar.R
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.analytics.MobclickAgent
import com.haibin.calendarview.Calendar as CalendarDay
import app.common.AppConfig
import app.ads.ConfigEvent
import app.calendar.data.HolidayDates.holidayDates
import app.web.DatedFlag
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import homepresenter.HomeDataObserver
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import ads3.QueryOneiromancyCoroutine
import app.almanac.listeners.CalendarDateSelectListener
import app.almanac.listeners.PriceAdjustmentClickListener
import app.almanac.listeners.SwitcherFactory
import org.greenrobot.eventbus.ThreadMode
import app.util.CommonUtils
import app.calendar.ads.AdPolicy
import app.calendar.ads.CalendarUtils
import app.calendar.ads.DateFormats
import app.calendar.ads.StatusBarUtils
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap

class HomeFragment : BaseFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentHomeBinding

    /**
     * The text of its current child is looked up in presenter.phrases when the phrase container is
     * tapped, and that index picks the page that opens.
     */
    var accessSwitcher: TextSwitcher? = null
    var dateView: TextView? = null
    var solarView: TextView? = null
    var suitView: TextView? = null
    var tabooView: TextView? = null
    var solarTermIcon: ImageView? = null

    var calendarView: CalendarView? = null
    var firstFestivalView: TextView? = null
    var secondFestivalView: TextView? = null
    var thirdFestivalView: TextView? = null

    var dateSelectorView: TextView? = null
    var todayView: View? = null

    var almanacCardContainer: View? = null

    var contentLayout: LinearLayout? = null
    /**
     * Blinking alpha animation on the cursor view: paused in onStop, resumed in onResume and ended
     * in onDestroy.
     */
    var cursorAnimator: ObjectAnimator? = null
    var fortuneView: View? = null

    var interactAdContainer: FrameLayout? = null
    var rightBottomAdContainer: FrameLayout? = null
    var bannerAdContainer: FrameLayout? = null
    var historyContainer: ViewGroup? = null
    var historyTitleView: TextView? = null
    var historyIntroduceView: TextView? = null
    /**
     * Read-only aliases for the three history views. They return whatever the backing fields hold
     * at the time they are read.
     */
    val titleView get() = historyTitleView
    val subtitleView get() = historyIntroduceView
    val container get() = historyContainer
    /**
     * Reads and writes go straight to fortuneView, so assigning mattersView changes the view that
     * hideFortuneView and onMattersEmpty hide.
     */
    var mattersView: View?
        get() = fortuneView
        set(value) { fortuneView = value }
    var mattersParent: ViewGroup? = null
    /**
     * Created on the first date_selector tap and reused after that, so its listener and settings
     * carry over between openings.
     */
    var calendarDialog: CalendarState? = null
    val dateSelectListener = DateSelectListener()
    /**
     * Overwritten with the year of the calendar's selected day when the almanac card is filled. It
     * is sent as the "year" extra to HolidayIntroActivity.
     */
    var selectedYear = 2022

    /**
     * Writes the picked day into the shared createTime and posts a DatedFlag with enabled false,
     * so handleEvent also scrolls the calendar to that day.
     */
    class DateSelectListener : CalendarState.OnDateSelectListener {
        override fun onDateSelected(calendar: CalendarDay) {
            AppConfig.AppContextHolder.instance.createTime = calendar.time
            EventBus.getDefault().post(DatedFlag(calendar.time, false))
        }
    }

    override fun getPageName() = "w_n_l"

    var presenter: MainPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity
        // The presenter gets a reference to this fragment and is added as a lifecycle observer, so
        // it receives this fragment's lifecycle callbacks.
        presenter = MainPresenter(this)
        lifecycle.addObserver(presenter!!)
        presenter?.run {
            // The presenter itself is an EventBus subscriber. onDestroy unregisters it, matching
            // this call.
            EventBus.getDefault().register(this)
            // build the calendar marks for workdays and holidays, keyed by date
            dataSource.run {
                // Each entry is split by the data source's separator into year, month and day.
                // With "-" as the separator, "2024-10-12" gives year 2024, month 10, day 12. An
                // entry with fewer than three numeric parts throws here.
                for (date in dates) {
                    val parts = date.split(separator)
                    val calendarDay = CalendarDay()
                    calendarDay.year = parts[0].toInt()
                    calendarDay.month = parts[1].toInt()
                    calendarDay.day = parts[2].toInt()
                    val schemes = ArrayList<CalendarDay.Scheme>()
                    // Each workday gets four schemes of types 5 to 8 with the listed color
                    // resources. Only types 7 and 8 carry workLabel as their text.
                    schemes.add(CalendarDay.Scheme(5, R.color.color_3B5EFF86, ""))
                    schemes.add(CalendarDay.Scheme(6, R.color.color_3B5EFF86, ""))
                    schemes.add(CalendarDay.Scheme(7, R.color.color_24A24D, workLabel))
                    schemes.add(CalendarDay.Scheme(8, R.color.color_3324A24D, workLabel))
                    calendarDay.schemes = schemes
                    // The key is CalendarDay.toString(), the same key markSchemeDate uses. The
                    // holiday loop runs second, so a date in both lists keeps only the holiday
                    // schemes.
                    cache[calendarDay.toString()] = calendarDay
                }
                for (date in holidayDates) {
                    val parts = date.split(separator)
                    val calendarDay = CalendarDay()
                    calendarDay.year = parts[0].toInt()
                    calendarDay.month = parts[1].toInt()
                    calendarDay.day = parts[2].toInt()
                    val schemes = ArrayList<CalendarDay.Scheme>()
                    // Holidays use scheme types 1 to 4. Only types 3 and 4 carry restLabel.
                    schemes.add(CalendarDay.Scheme(1, R.color.color_3BFFA7A7, ""))
                    schemes.add(CalendarDay.Scheme(2, R.color.color_3BFFA7A7, ""))
                    schemes.add(CalendarDay.Scheme(3, R.color.color_FF0000, restLabel))
                    schemes.add(CalendarDay.Scheme(4, R.color.color_33FF0000, restLabel))
                    calendarDay.schemes = schemes
                    cache[calendarDay.toString()] = calendarDay
                }
            }
        }
        // Registers the fragment itself so handleEvent receives DatedFlag posts.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        val root = binding.root

        dateView = root.findViewById(R.id.tv_date)
        solarView = root.findViewById(R.id.tv_solar)
        solarTermIcon = root.findViewById(R.id.iv_solar_term)
        suitView = root.findViewById(R.id.tv_better_do)
        tabooView = root.findViewById(R.id.tv_better_not_do)
        firstFestivalView = root.findViewById(R.id.first_festival)
        secondFestivalView = root.findViewById(R.id.second_festival)
        thirdFestivalView = root.findViewById(R.id.third_festival)
        calendarView = root.findViewById(R.id.calendarView)
        dateSelectorView = root.findViewById(R.id.date_selector)
        todayView = root.findViewById(R.id.iv_today)

        historyTitleView = root.findViewById(R.id.history_title)
        historyIntroduceView = root.findViewById(R.id.history_introduce)
        historyContainer = root.findViewById(R.id.history_container)

        root.findViewById<FrameLayout>(R.id.interact_ad_container)
        root.findViewById<FrameLayout>(R.id.right_bottom_ad_container)

        calendarView?.setOnCalendarSelectListener(CalendarDateSelectListener(this))
        val calendar = Calendar.getInstance()
        // createTime must already be set, or the !! throws. java.util.Calendar months are
        // zero-based, so October (MONTH 9) is passed as 10.
        calendar.time = AppConfig.AppContextHolder.instance.createTime!!
        calendarView?.scrollToCalendar(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        root.findViewById<View>(R.id.iv_query_lucky_day)?.setOnClickListener(this)

        almanacCardContainer = root.findViewById(R.id.almanac_card_container)
        firstFestivalView?.setOnClickListener(this)
        secondFestivalView?.setOnClickListener(this)
        thirdFestivalView?.setOnClickListener(this)

        dateSelectorView?.setOnClickListener(this)
        todayView?.setOnClickListener(this)

        root.findViewById<View>(R.id.tv_solar)?.setOnClickListener(this)
        root.findViewById<View>(R.id.tv_better)?.setOnClickListener(this)
        root.findViewById<View>(R.id.tv_better_do)?.setOnClickListener(this)
        root.findViewById<View>(R.id.tv_better_not)?.setOnClickListener(this)
        root.findViewById<View>(R.id.tv_better_not_do)?.setOnClickListener(this)

        historyContainer?.setOnClickListener(this)

        // The alpha goes from 0 to 1 in 500 ms and then reverses, repeating forever, so one full
        // blink takes one second.
        root.findViewById<View>(R.id.cursor)?.apply {
            alpha = 1f
            cursorAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).also {
                it.repeatCount = ValueAnimator.INFINITE
                it.repeatMode = ValueAnimator.REVERSE
                it.duration = 500
                it.start()
            }
        }

        root.findViewById<View>(R.id.record)?.setOnClickListener(this)

        accessSwitcher = root.findViewById(R.id.ts_access)
        // The factory must be set before the first setText or setCurrentText, because TextSwitcher
        // needs it to create its two child views.
        accessSwitcher?.setFactory(SwitcherFactory(this))

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dream card: hot dreams into the content stub.
        presenter?.let { viewLifecycleOwner.lifecycleScope.launch { QueryOneiromancyCoroutine(it).run() } }
        presenter?.run {
            showNextPhrase()
            // This is the presenter's flag, set just before the two isVisible checks below, so
            // both checks read the value set here.
            isVisible = true

            // calendarMap gets an insertion-ordered copy of the cache, while the calendar view
            // receives the cache map itself. Both steps are skipped when no marks were built.
            val map = dataSource.cache
            if (map.isNotEmpty()) {
                calendarMap =
                    LinkedHashMap(map)
                calendarView?.setSchemeDate(map)
            }

            if (this.isVisible) {
                // When calendarHelper is null, the history container keeps its layout visibility.
                calendarHelper?.let {
                    historyTitleView?.text = it.title
                    historyIntroduceView?.text = it.introduce
                    historyContainer?.visibility = View.VISIBLE
                }
            }

            if (this.isVisible) {
                fortune?.let { todayFortune ->
                    if (this@HomeFragment.isAdded && !this@HomeFragment.isGoneOrDetached()) {
                        if (almanacCardContainer?.visibility == View.GONE) {
                            almanacCardContainer?.visibility = View.VISIBLE
                        }

                        val date = AppConfig.AppContextHolder.instance.createTime
                        // The solar term comes from the calendar's selected day, while the date
                        // and solar text come from createTime.
                        val scheme = calendarView?.selectedCalendar?.solarTerm
                        dateView?.text = CalendarUtils.dayFormat.format(date)
                        solarView?.text = CalendarUtils.getSolarText(date)
                        if (TextUtils.isEmpty(scheme)) {
                            solarTermIcon?.visibility = View.GONE
                        } else {
                            solarTermIcon?.visibility = View.VISIBLE
                            //设置24节气的图片
                            solarTermIcon?.apply {
                                // Maps each of the 24 solar-term names to its drawable. An
                                // unmatched name gives resource 0, which leaves the ImageView
                                // without a drawable.
                                setImageResource(
                                    when (scheme) {
                                        "小寒" -> R.drawable.solar_xiaohan
                                        "大寒" -> R.drawable.solar_dahan

                                        "立春" -> R.drawable.solar_lichun
                                        "雨水" -> R.drawable.solar_yushui

                                        "惊蛰" -> R.drawable.solar_jingzhe
                                        "春分" -> R.drawable.solar_chunfen

                                        "清明" -> R.drawable.solar_qinming
                                        "谷雨" -> R.drawable.solar_guyu

                                        "立夏" -> R.drawable.solar_lixia
                                        "小满" -> R.drawable.solar_xiaoman

                                        "芒种" -> R.drawable.solar_mangzhong
                                        "夏至" -> R.drawable.solar_xiazhi

                                        "小暑" -> R.drawable.solar_xiaoshu
                                        "大暑" -> R.drawable.solar_dashu

                                        "立秋" -> R.drawable.solar_liqiu
                                        "处暑" -> R.drawable.solar_chushu

                                        "白露" -> R.drawable.solar_bailu
                                        "秋分" -> R.drawable.solar_qiufen

                                        "寒露" -> R.drawable.solar_hanlu
                                        "霜降" -> R.drawable.solar_shuangjiang

                                        "立冬" -> R.drawable.solar_lidong
                                        "小雪" -> R.drawable.solar_xiaoxue

                                        "大雪" -> R.drawable.solar_daxue
                                        "冬至" -> R.drawable.solar_dongzhi

                                        else -> 0
                                    }
                                )
                            }
                        }
                        suitView?.run {
                            // Splits on runs of whitespace, drops trailing empty pieces and keeps
                            // at most two items, so "a b c" shows as "a b". A blank string ends up
                            // as an empty list, which shows suit_tips. A null suit shows an empty
                            // text through joinWithSpaces.
                            val suits = todayFortune.suit?.split("\\s+".toRegex())
                                ?.dropLastWhile { it.isEmpty() }?.take(2)?.let { ArrayList(it) }
                            if (suits != null && suits.isEmpty()) {
                                setText(R.string.suit_tips)
                            } else {
                                text = joinWithSpaces(suits)
                            }
                        }
                        tabooView?.run {
                            // Same rule as above for taboo: at most two items, taboo_tips when the
                            // text is blank, an empty text when it is null.
                            val taboos = todayFortune.taboo?.split("\\s+".toRegex())
                                ?.dropLastWhile { it.isEmpty() }?.take(2)?.let { ArrayList(it) }
                            if (taboos != null && taboos.isEmpty()) {
                                setText(R.string.taboo_tips)
                            } else {
                                text = joinWithSpaces(taboos)
                            }
                        }

                        calendarView?.selectedCalendar?.let {
                            selectedYear = it.year
                            val isNullOfScheme = TextUtils.isEmpty(it.solarTerm)
                            val isNullOfOtherScheme = TextUtils.isEmpty(it.festival)
                            // True when festivals is null or empty, so it works as an "absent"
                            // flag like the two above it.
                            val isNullOfSchemeArray = it.festivals?.isEmpty()?.not() != true
                            // All three sources absent hides every label. Otherwise the list below
                            // holds at least one name: solar term first, then festival, then the
                            // festivals list.
                            if (isNullOfScheme && isNullOfOtherScheme && isNullOfSchemeArray) {
                                secondFestivalView?.visibility = View.GONE
                                thirdFestivalView?.visibility = View.GONE
                                firstFestivalView?.visibility = View.GONE
                            } else {
                                val concatList = mutableListOf<String>()
                                if (!isNullOfScheme) {
                                    concatList.add(it.solarTerm)
                                }
                                if (!isNullOfOtherScheme) {
                                    concatList.add(it.festival)
                                }
                                if (!isNullOfSchemeArray) {
                                    concatList.addAll(it.festivals)
                                }

                                firstFestivalView?.visibility = View.VISIBLE

                                // Shows at most three labels and ignores any names past the third.
                                // The tag stores the same name, and onClick reads it to open the
                                // holiday intro.
                                if (concatList.size >= 3) {
                                    secondFestivalView?.visibility = View.VISIBLE
                                    thirdFestivalView?.visibility = View.VISIBLE
                                    firstFestivalView?.text = concatList[0]
                                    secondFestivalView?.text = concatList[1]
                                    thirdFestivalView?.text = concatList[2]
                                    firstFestivalView?.tag = concatList[0]
                                    secondFestivalView?.tag = concatList[1]
                                    thirdFestivalView?.tag = concatList[2]
                                } else if (concatList.size >= 2) {
                                    secondFestivalView?.visibility = View.VISIBLE
                                    thirdFestivalView?.visibility = View.GONE
                                    firstFestivalView?.text = concatList[0]
                                    secondFestivalView?.text = concatList[1]
                                    firstFestivalView?.tag = concatList[0]
                                    secondFestivalView?.tag = concatList[1]
                                } else {
                                    secondFestivalView?.visibility = View.GONE
                                    thirdFestivalView?.visibility = View.GONE
                                    firstFestivalView?.text = concatList[0]
                                    firstFestivalView?.tag = concatList[0]
                                }
                            }
                        }
                    }
                }
            }

            // show oil prices adjustment
            run {
                // Oil-price countdown. The resource array holds "month.day" strings, and the value
                // shown is the number of days until the next listed date.
                val calendar = Calendar.getInstance().apply { time = Date() }
                val currentYear = calendar.get(Calendar.YEAR)
                val currentMonth = calendar.get(Calendar.MONTH) + 1
                val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
                val oilPricesDays = AppConfig.AppContextHolder.instance.context!!.resources.getStringArray(R.array.oil_prices_days).toList()
                // From 2025 on, this finds the first entry in the current month whose day is later
                // than today. For 14 March with entries "3.17" and "3.31", it picks "3.17" and
                // shows 3 days. Before 2025 it always uses index 0.
                val validIndex = if (currentYear >= 2025) {
                    oilPricesDays.withIndex().indexOfFirst { (_, it) ->
                        val (month, day) = it.split(".")
                        month.toInt() == currentMonth && day.toInt() > currentDay
                    }
                } else 0
                if (validIndex >= 0) {
                    val (month, day) = oilPricesDays[validIndex].split(".")
                    val dateDiff = day.toInt() - currentDay
                    val adjustmentDays =
                        if (currentYear < 2025)
                            // Before 2025 the current month is counted as 31 days: on the 20th
                            // with a target day of 5 this gives 31 - 20 + 5 = 16.
                            31 - currentDay + day.toInt()
                        else dateDiff
                    val userFriendlyFormattedDueDate = "${month}月${day}日"
                    showOilPrices(adjustmentDays, userFriendlyFormattedDueDate)
                } else {
                    // No later date this month: the count runs to the first entry of the following
                    // month.
                    val year = calendar.get(Calendar.YEAR)
                    val formatType = DateFormats.monthDayFormat
                    // Gregorian leap rule: 2024 gives 1, 2100 gives 0 and 2000 gives 1.
                    val isLeapYear = if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) 1 else 0
                    // Despite its name, this holds the length of the current month. On 28 March
                    // with next entry "4.2", the count is 31 - 28 + 2 = 5.
                    val daysInNextMonth = when (currentMonth) {
                        1, 3, 5, 7, 8, 10, 12 -> 31
                        4, 6, 9, 11 -> 30
                        2 -> 28 + isLeapYear
                        else -> 0
                    }

                    // December wraps to January. The prefix includes the dot, so looking for month
                    // "1." never matches "11.3".
                    val nextCollectionMonth = if (currentMonth >= 12) 1 else currentMonth + 1
                    // first throws NoSuchElementException when the array has no entry for that
                    // month. The exception is reported through CrashReport and the oil card is not
                    // shown in that branch.
                    try {
                        val result = oilPricesDays.first { it.startsWith("$nextCollectionMonth.") }
                        result.split(".").run {
                            val userFriendlyFormattedDueDate = "${this[0]}月${this[1]}日"
                            showOilPrices(daysInNextMonth - currentDay + Integer.parseInt(this[1]), userFriendlyFormattedDueDate)
                        }
                    } catch (e: Exception) {
                        CrashReport.postCatchedException(e)
                    }
                }
            }

            adRepository.subscribe2(HomeDataObserver(this, 0))

            // && binds tighter than ||, so ads load when the SDK is not blocked and the channel
            // lacks "honor", or in any case when webEnabled is true.
            if (!AdSdkManager.isAdBlocked && !AppConfig.AppContextHolder.instance.getChannel().contains("honor")
                || AppConfig.AppContextHolder.instance.webEnabled
            ) {
                // Nothing loads when the presenter's coroutineScope is null.
                coroutineScope?.launch { loadAdData() }
            }
        }

        // set current date text
        updateDateViews(AppConfig.AppContextHolder.instance.createTime)

        // set status bar placeholder
        view.findViewById<View>(R.id.placeholder)?.let {
            // Sets the placeholder to the status bar's height so the content below starts under
            // the status bar.
            val params = it.layoutParams
            params.height = StatusBarUtils.getStatusBarHeight(view.context)
            it.layoutParams = params
        }

        view.findViewById<TextView>(R.id.tv_check_it)?.run {
            // The custom font is loaded from resources at runtime for this one text view.
            typeface = ResourcesCompat.getFont(view.context, R.font.alimamadongfangdakai_regular)
        }
    }

    /**
     * Dispatches on the id of the tapped view. The listeners were attached in onCreateView.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_query_lucky_day -> {
                presenter?.run {
                    val config = AppConfig.AppContextHolder.instance
                    config.context?.run {
                        // With webEnabled, the lucky-day web page opens in WebViewActivity and an
                        // event is sent. Otherwise the native LuckyDayActivity opens and an
                        // analytics event is logged.
                        if (config.webEnabled) {
                            val url = "http://pages.partner-two.example/product/zejirixin.html?channel=CHANNEL_ID_2"
                            this@run.startActivity(
                                WebViewActivity.createIntent(
                                    this@run,
                                    url,
                                    R.string.choose_lucky_day,
                                    "jrcx"
                                )
                            )
                            val title = getString(R.string.choose_lucky_day)
                            CommonUtils.sendMagicBoxEvent(url, title, null, null, "jrcx")
                            // run is inline, so this return leaves onClick itself and skips the
                            // native path below.
                            return
                        }

                        // The context here is the app-wide one from AppContextHolder, and starting
                        // an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
                        this@run.startActivity(
                            Intent(
                                this@run,
                                LuckyDayActivity::class.java
                            ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                        MobclickAgent.onEvent(this@run, "event_6")
                    }
                }
            }
            // A null or empty tag does nothing. Otherwise the tapped label's name and selectedYear
            // open HolidayIntroActivity.
            R.id.first_festival, R.id.second_festival, R.id.third_festival -> {
                (v?.tag as String?)
                    ?.takeIf { it.isNotEmpty() }
                    ?.run {
                        activity?.let {
                            val intent = Intent(it, HolidayIntroActivity::class.java)
                            intent.putExtra("year", selectedYear)
                            intent.putExtra("name", this)
                            it.startActivity(intent)
                        }
                    }
            }
            R.id.date_selector -> {
                val calendar = CalendarUtils.getCalendarForDate(AppConfig.AppContextHolder.instance.createTime)
                if (calendarDialog == null) {
                    calendarDialog = CalendarState(activity)
                }
                // Tapping again while the dialog is showing dismisses it. The calendar is updated
                // after show, and the listener is set again on each opening.
                if (calendarDialog != null && calendarDialog!!.isShowing) {
                    calendarDialog?.dismiss()
                } else {
                    calendarDialog?.setCancelable(true)
                    calendarDialog?.setCanceledOnTouchOutside(true)
                    calendarDialog?.show()
                    calendarDialog?.updateCalendar(calendar)
                    calendarDialog?.setOnDateSelectListener(dateSelectListener)
                }
            }
            R.id.iv_today -> {
                // Jumps to today by the same path as the dialog: update createTime and post a
                // DatedFlag with enabled false, so the calendar scrolls as well.
                val date = Date()
                AppConfig.AppContextHolder.instance.createTime = date
                EventBus.getDefault().post(DatedFlag(date, false))
            }
            R.id.tv_solar, R.id.tv_better, R.id.tv_better_do, R.id.tv_better_not, R.id.tv_better_not_do -> {
                EventBus.getDefault().post(ConfigEvent())
            }
            R.id.fortunetelling_container -> {
                presenter?.run {
                    // Uses the switcher's current text. indexOf returns -1 for an unknown phrase,
                    // and that, like any index of 9 or more, falls to the else link. The !! throws
                    // if the switcher was never found.
                    val text = (accessSwitcher!!.currentView as TextView).text.toString()
                    // return@run leaves only the presenter block when there is no app context, so
                    // no page opens.
                    val context = AppConfig.AppContextHolder.instance.context ?: return@run
                    val index = phrases.indexOf(text)
                    val url = when (index) {
                        0 -> "https://pages.partner-one.example/yishengcaiyun/index?channel=CHANNEL_ID_1"
                        1 -> "https://pages.partner-one.example/duoshaohengcaiyun/index?channel=CHANNEL_ID_1"
                        2 -> "http://pages.partner-two.example/product/sizhuluncai.html?channel=CHANNEL_ID_2&styleid=1"
                        3 -> "https://pages.partner-one.example/mllshenianyuncheng/tgindex?channel=CHANNEL_ID_1"
                        4 -> "https://pages.partner-one.example/bazizhongshenyun/index?channel=CHANNEL_ID_1"
                        5 -> "http://pages.partner-three.example/product/liunian2025.html?channel=CHANNEL_ID_2&styleid=1"
                        6 -> "https://pages.partner-one.example/baziyinyuan/index?channel=CHANNEL_ID_1"
                        7 -> "https://pages.partner-one.example/baziliunianyunshi/index?channel=CHANNEL_ID_1"
                        8 -> "https://pages.partner-one.example/shierxishi/index?channel=CHANNEL_ID_1"
                        else -> "https://pages.partner-one.example/shiyexiangpi/index?channel=CHANNEL_ID_1"
                    }

                    context.startActivity(WebViewActivity.buildIntent(context, url, text, "home"))
                    CommonUtils.sendMagicBoxEvent("https://pages.partner-four.example/mlysdingyue/index?channel=CHANNEL_ID_1", text, 1, null, "home")
                }
            }
            R.id.history_container -> {
                activity?.let {
                    // Opens the history list, and the analytics event is logged after it.
                    it.startActivity(Intent(it, HistoryRecordsActivity::class.java))
                }
                MobclickAgent.onEvent(activity, "event_8")
            }
            R.id.record ->
                activity?.let {
                    // Opens the notes screen with a null second argument and logs an analytics
                    // event against the app context.
                    NotesActivity.Launcher.start(
                        it,
                        null
                    )
                    MobclickAgent.onEvent(AppConfig.AppContextHolder.instance.context, "event_5")
                }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes both registrations made in onCreate, so neither the fragment nor the presenter
        // receives events after destruction.
        EventBus.getDefault().unregister(this)

        presenter?.run {
            EventBus.getDefault().unregister(this)
            AdPolicy.destroyAds(feedAds)
            // Reading lazyValue.value creates the handler if it does not exist yet, so it is read
            // only when fortuneShown is set.
            if (fortuneShown) lazyValue.value.removeCallbacksAndMessages(null)
        }
        cursorAnimator?.end()

        // Drops the references to the ad containers after the ads are destroyed.
        interactAdContainer = null
        rightBottomAdContainer = null
        bannerAdContainer = null
    }

    override fun onResume() {
        super.onResume()

        cursorAnimator?.run {
            if (isPaused) {
                resume()
            }
        }

        presenter?.run {
            // isReady is set only in onStop, so message 666 is sent 3 s after coming back from a
            // stop, not on the first resume. Clearing the flag limits this to one send per stop.
            if (isReady && fortuneShown) {
                lazyValue.value.sendMessageDelayed(Message.obtain().apply { what = 666 }, 3000)
            }
            isReady = false
        }
    }

    override fun onStop() {
        super.onStop()
        cursorAnimator?.pause()

        presenter?.run {
            isReady = true
            // Removes any pending 666 so it does not fire while the fragment is stopped.
            if (fortuneShown) lazyValue.value.removeMessages(666)
        }
    }

    /**
     * Hides the fortune view only while isGoneOrDetached reports false.
     */
    fun hideFortuneView() {
        if (!isGoneOrDetached()) {
            fortuneView?.visibility = View.GONE
        }
    }

    fun isInvalid() = isGoneOrDetached()

    fun onMattersEmpty() = hideFortuneView()

    /**
     * With animate true, setCurrentText replaces the current child's text in place without
     * animation. Otherwise setText switches to the other child and runs the switcher's in and out
     * animations.
     */
    fun setAccessText(text: String, animate: Boolean) {
        if (animate)
            accessSwitcher?.setCurrentText(text)
        else accessSwitcher?.setText(text)
    }

    fun showOilPrices(days: Int, userFriendlyFormattedDueDate: String) {
        // The days count is formatted into adjustment_tips and parsed as legacy HTML, so markup in
        // that string renders. The click listener receives the same days and date.
        view?.findViewById<View>(R.id.oil_prices_container)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.adjustment_date)?.text = userFriendlyFormattedDueDate
        view?.findViewById<TextView>(R.id.days_left)?.text =
            HtmlCompat.fromHtml(getString(R.string.adjustment_tips, days), HtmlCompat.FROM_HTML_MODE_LEGACY)
        view?.findViewById<View>(R.id.oil_prices_container)?.setOnClickListener(PriceAdjustmentClickListener(days, userFriendlyFormattedDueDate))
    }

    fun updateDateViews(date: Date?) {
        // The header shows the date in CalendarUtils.monthFormat.
        dateSelectorView?.run {
            val format = DateFormats.monthDayFormat
            text = CalendarUtils.monthFormat.format(date)
        }
        // INVISIBLE keeps the today button's layout space while the shown date is today. Any other
        // date shows the button.
        todayView?.visibility = if (CalendarUtils.isSameDay(date, Date())) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Adds or replaces the schemes of one day in the calendar view's delegate map, keyed by
     * toString as in the onCreate cache. Invalid dates are ignored.
     */
    fun markSchemeDate(date: CalendarDay) {
        calendarView?.run {
            if (date.isValid()) {
                delegate.run {
                    if (schemeDates == null) {
                        // The delegate's map may not exist yet, so it is created on first use.
                        schemeDates = HashMap<String, CalendarDay?>()
                    }
                    schemeDates!!.remove(date.toString())
                    schemeDates!![date.toString()] = date
                    // Refreshes the selected day's schemes, and update() then redraws the
                    // calendar.
                    updateSelectCalendarScheme()
                }
                update()
            }
        }
    }

    companion object {
        @JvmStatic
        fun joinWithSpaces(texts: ArrayList<String>?) = texts?.run {
            var text = ""
            for ((index, value) in texts.withIndex()) {
                text += value
                if (index != this.size - 1) {
                    text += " "
                }
            }
            text
        } ?: ""

        // inflates an ad stub and returns its inner ad container
        @JvmStatic
        fun inflateAdContainer(stub: ViewStub?): FrameLayout? {
            // A ViewStub can be inflated only once, so a second call on the same stub throws. The
            // stub's layout root must be a LinearLayout for the cast. A null stub returns null.
            val layout = stub?.inflate() as LinearLayout?
            return layout?.findViewById(R.id.ad_container)
        }
    }

    /**
     * Runs on the main thread, since it touches views. It updates the header and reloads the
     * fortune for every event, and it scrolls the calendar only when enabled is false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: DatedFlag) {
        updateDateViews(event.date)
        presenter?.loadFortune(event.date)

        val calendar = Calendar.getInstance().apply { time = event.date }
        if (!event.enabled) {
            calendarView?.scrollToCalendar(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)
            )
        }
    }

}
