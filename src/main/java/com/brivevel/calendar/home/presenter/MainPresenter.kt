/*
 * Drives the home calendar screen: it fills the almanac card, keeps per-day reminder markers on
 * the calendar, requests feed ads and rotates the fortune phrases. Data is fetched with RxJava
 * sources that run on the IO scheduler and deliver on the Android main thread, where results are
 * written straight into HomeFragment's views. EventBus handlers start most of this work: note
 * changes update calendarMap and the calendar markers, date events reload the fortune or today's
 * history records, and the ad-ready event requests ads and shows the next phrase. The lifecycle
 * callback onCreate must run before coroutineScope is read, because it is the only place
 * lifecycleScope is assigned.
 */
package com.brivevel.calendar.home.presenter

import adapter.ErrorReport
import entity.Fortune
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.google.android.material.search.RemindDateNotesSource
import com.brivevel.calendar.home.view.HomeFragment
import com.brilavia.android.calendar.R
import com.qq.e.ads.cfg.VideoOption
import com.sigmob.sdk.base.views.DayFortuneSource
import com.google.android.material.carousel.DayHistoryRecordsSource
import app.common.AppConfig
import app.calendar.data.WorkRestCalendarConfig
import util.ScreenUtils
import ads3.FeedAdListener
import ads3.PresenterInitializer
import model.HistoryRecord
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import java.util.Date
import com.haibin.calendarview.Calendar as CalendarDay
import app.note.NotesDbChangeEvent
import app.notes.observer.HomeRecordObserver
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import calendar.ad.ResultObserver
import app.sdk.AdReadyEvent
import app.calendar.ads.CalendarUtils
import app.calendar.ads.DateFormats
import app.calendar.ads.DensityUtil
import app.web.DateChangeEvent
import app.web.DateRequestEvent

/**
 * 主页面Presenter
 * 负责管理日历数据、加载事件标记、处理生命周期等
 */
class MainPresenter(val homeFragment: HomeFragment) : DefaultLifecycleObserver {

    // 数据源
    val dataSource = WorkRestCalendarConfig()
    val adRepository = ErrorReport()

    // 懒加载
    val lazyValue = lazy(PresenterInitializer(this))

    // 状态变量
    lateinit var lifecycleScope: LifecycleCoroutineScope
    /**
     * Reads the lateinit lifecycleScope, so any access before onCreate has run throws
     * UninitializedPropertyAccessException; despite the nullable type, this getter never yields
     * null.
     */
    val coroutineScope: LifecycleCoroutineScope? get() = lifecycleScope
    var isReady = true
    /**
     * loadFortune renders only while this is true; when it is false the fetched Fortune is still
     * stored in fortune, but no view is touched.
     */
    var isVisible = false
    var calendarHelper: HistoryRecord? = null

    // 其他变量
    var fortune: Fortune? = null
    /**
     * Set by loadSchemes; a note change whose date key matches this day's toString() triggers
     * loadSchemes again for it.
     */
    var currentCalendar: CalendarDay? = null
    /**
     * Keyed by CalendarDay.toString() of days built by toCalendar. For each day, the scheme item
     * of type 9 holds a count as a string: two notes on one day give "2", and removing one leaves
     * "1".
     */
    var calendarMap = LinkedHashMap<String, CalendarDay>()
    var feedAds: MutableList<TTFeedAd>? = null
    /**
     * Ten strings are resolved once, when the presenter is constructed, so the app context must
     * already be set or the !! throws. The list order is the order in which showNextPhrase rotates
     * through them.
     */
    val phrases: List<String> = listOf(
        AppConfig.AppContextHolder.instance.context!!.getString(R.string.yscy),
        AppConfig.AppContextHolder.instance.context!!.getString(R.string.hcy),
        AppConfig.AppContextHolder.instance.context!!.getString(R.string.bzlc),
        AppConfig.AppContextHolder.instance.context!!.getString(R.string.msnyc),
        AppConfig.AppContextHolder.instance.context!!.getString(R.string.bzzsy),
        AppConfig.AppContextHolder.instance.context!!.getString(R.string.snys),
        AppConfig.AppContextHolder.instance.context!!.getString(R.string.bzyy),
        AppConfig.AppContextHolder.instance.context!!.getString(R.string.bzln),
        AppConfig.AppContextHolder.instance.context!!.getString(R.string.sexs),
        AppConfig.AppContextHolder.instance.context!!.getString(R.string.syxp)
    )
    /**
     * Only ever incremented, and the modulo is applied on read: the tenth call uses index 9, the
     * eleventh uses 10 % 10 = 0 and starts the list again.
     */
    var phraseIndex = 0
    /**
     * Set to true after a phrase is displayed; nothing in this class resets it.
     */
    var fortuneShown = false

    companion object {
        /**
         * 构建广告位
         */
        @JvmStatic
        fun buildAdSlot(): AdSlot {
            val config = AppConfig.AppContextHolder.instance
            val screenWidth = ScreenUtils.getScreenWidth(config.context)
            // Asks for three feed ads. The image width is the screen width in pixels and the
            // express width is the same value converted to dp, with height 0 in both. The
            // mediation slot is muted, has bid notification on, and carries a video option under
            // the "key_gdt_video_option" key.
            return AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setImageAcceptedSize(screenWidth, 0)
                .setExpressViewAcceptedSize(DensityUtil.px2dp(config.context, screenWidth), 0f)
                .setAdCount(3)
                .setMediationAdSlot(
                    MediationAdSlot.Builder()
                        .setMuted(true)
                        .setBidNotify(true)
                        .setExtraObject(
                            "key_gdt_video_option",
                            VideoOption.Builder()
                                .setAutoPlayMuted(true)
                                .setAutoPlayPolicy(1)
                                .build()
                        )
                        .build()
                )
                .build()
        }

        /**
         * 将毫秒时间转换为只含年月日的日历对象
         */
        @JvmStatic
        fun toCalendar(time: Long): CalendarDay {
            // Uses the default time zone and locale. Indices 1, 2 and 5 are Calendar.YEAR, MONTH
            // and DAY_OF_MONTH.
            val instance = Calendar.getInstance()
            instance.timeInMillis = time
            val year = instance[1]
            // MONTH is zero-based in java.util.Calendar, so January's 0 becomes 1 here, matching
            // the 1-based month of CalendarDay.
            val month = instance[2] + 1
            val day = instance[5]
            // Only year, month and day are copied, so two timestamps on the same local day produce
            // CalendarDay objects with identical fields, and therefore the same map key.
            val calendarDay = CalendarDay()
            calendarDay.year = year
            calendarDay.month = month
            calendarDay.day = day
            return calendarDay
        }
    }

    /**
     * 加载农历和运势数据
     * @param selectTime 选中的日期
     */
    fun loadFortune(selectTime: Date) {
        try {
            // DayFortuneSource does its work on the IO scheduler, and onNext runs on the main
            // thread, so it can touch views directly.
            Observable.create(DayFortuneSource(selectTime))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Any> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    // The emitted value is cast to Fortune, so any other emitted type makes the
                    // cast throw.
                    override fun onNext(o: Any) {
                        val fortune = o as Fortune
                        this@MainPresenter.fortune = fortune
                        // The view updates below need the presenter marked visible and the
                        // fragment added and not gone or detached; otherwise only the stored
                        // fortune changes.
                        if (!isVisible || !homeFragment.isAdded || homeFragment.isGoneOrDetached()) {
                            return
                        }
                        fortune.also {
                            val almanacCardContainer = homeFragment.almanacCardContainer
                            if (almanacCardContainer != null && almanacCardContainer.visibility == View.GONE) {
                                almanacCardContainer.visibility = View.VISIBLE
                            }
                            // The date and lunar text come from the app-wide createTime, while the
                            // solar term comes from the day currently selected in the calendar
                            // view.
                            val time = AppConfig.AppContextHolder.instance.createTime
                            val selectedCalendar = homeFragment.calendarView?.selectedCalendar
                            val solarString: String? = selectedCalendar?.solarTerm
                            homeFragment.dateView?.text =
                                CalendarUtils.dateFormat.format(time)
                            homeFragment.solarView?.text =
                                CalendarUtils.formatLunar(time)
                            // An empty or null solar term hides the icon. Each of the 24 names
                            // below maps to its own drawable, and any other name falls to 0.
                            if (TextUtils.isEmpty(solarString)) {
                                homeFragment.solarTermIcon?.visibility = View.GONE
                            } else {
                                homeFragment.solarTermIcon?.visibility = View.VISIBLE
                                homeFragment.solarTermIcon?.let { imageView ->
                                    imageView.setImageResource(
                                        when (solarString) {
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
                            // 按空白拆分，去掉末尾的空串，只保留前两项
                            val suitList = fortune.suit
                                ?.split(Regex("\\s+"))
                                ?.dropLastWhile { word -> word.isEmpty() }
                                ?.take(2)
                                ?.let { ArrayList(it) }
                            // Example: a suit of "A  B C " splits into A, B, C and a trailing
                            // empty string; the trailing empty is dropped and two items are kept,
                            // so A and B are shown. An empty or all-whitespace value gives an
                            // empty list and the tip text. A null suit skips this check and passes
                            // null to joinWithSpaces.
                            if (suitList != null && suitList.isEmpty()) {
                                homeFragment.suitView?.setText(R.string.suit_tips)
                            } else {
                                homeFragment.suitView?.text =
                                    HomeFragment.joinWithSpaces(suitList)
                            }
                            // Same split, trim and two-item limit as suitList, with the taboo tip
                            // for an empty result.
                            val tabooList = fortune.taboo
                                ?.split(Regex("\\s+"))
                                ?.dropLastWhile { word -> word.isEmpty() }
                                ?.take(2)
                                ?.let { ArrayList(it) }
                            if (tabooList != null && tabooList.isEmpty()) {
                                homeFragment.tabooView?.setText(R.string.taboo_tips)
                            } else {
                                homeFragment.tabooView?.text =
                                    HomeFragment.joinWithSpaces(tabooList)
                            }
                            // Festival labels are gathered in a fixed order: solar term, then main
                            // festival, then the extra festivals list. At most three are shown,
                            // each view's tag holding the same text as its label.
                            selectedCalendar?.let {
                                homeFragment.selectedYear = it.year
                                val isSolarTermEmpty = TextUtils.isEmpty(it.solarTerm)
                                val isEmpty = TextUtils.isEmpty(it.festival)
                                val extraFestivals = it.festivals
                                val isEmpty2 = extraFestivals == null || extraFestivals.isEmpty()
                                if (isSolarTermEmpty && isEmpty && isEmpty2) {
                                    homeFragment.secondFestivalView?.visibility = View.GONE
                                    homeFragment.thirdFestivalView?.visibility = View.GONE
                                    homeFragment.firstFestivalView?.visibility = View.GONE
                                } else {
                                    // When this branch runs, at least one of the three sources is
                                    // non-empty, and a non-empty festivals list adds at least one
                                    // entry, so festivalList always has an index 0 below.
                                    val festivalList = ArrayList<String>()
                                    if (!isSolarTermEmpty) {
                                        festivalList.add(it.solarTerm)
                                    }
                                    if (!isEmpty) {
                                        festivalList.add(it.festival)
                                    }
                                    if (!isEmpty2) {
                                        festivalList.addAll(it.festivals)
                                    }
                                    homeFragment.firstFestivalView?.visibility = View.VISIBLE
                                    // Example: a solar term, a festival and two extra festivals
                                    // give four entries; only the first three are shown and the
                                    // fourth is left out.
                                    if (festivalList.size >= 3) {
                                        homeFragment.secondFestivalView?.visibility = View.VISIBLE
                                        homeFragment.thirdFestivalView?.visibility = View.VISIBLE
                                        homeFragment.firstFestivalView?.text =
                                            festivalList[0].toString()
                                        homeFragment.secondFestivalView?.text =
                                            festivalList[1].toString()
                                        homeFragment.thirdFestivalView?.text =
                                            festivalList[2].toString()
                                        homeFragment.firstFestivalView?.tag =
                                            festivalList[0].toString()
                                        homeFragment.secondFestivalView?.tag =
                                            festivalList[1].toString()
                                        homeFragment.thirdFestivalView?.tag =
                                            festivalList[2].toString()
                                    } else if (festivalList.size >= 2) {
                                        // Exactly two entries: the third view is hidden.
                                        homeFragment.secondFestivalView?.visibility = View.VISIBLE
                                        homeFragment.thirdFestivalView?.visibility = View.GONE
                                        homeFragment.firstFestivalView?.text =
                                            festivalList[0].toString()
                                        homeFragment.secondFestivalView?.text =
                                            festivalList[1].toString()
                                        homeFragment.firstFestivalView?.tag =
                                            festivalList[0].toString()
                                        homeFragment.secondFestivalView?.tag =
                                            festivalList[1].toString()
                                    } else {
                                        // Exactly one entry, shown in the first view only.
                                        homeFragment.secondFestivalView?.visibility = View.GONE
                                        homeFragment.thirdFestivalView?.visibility = View.GONE
                                        homeFragment.firstFestivalView?.text =
                                            festivalList[0].toString()
                                        homeFragment.firstFestivalView?.tag =
                                            festivalList[0].toString()
                                    }
                                }
                            }
                        }
                    }

                    // A failed load leaves the almanac views as they were.
                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                    }
                })
        } catch (e: Exception) {
        }
    }

    /**
     * 加载历史记录标记
     */
    fun loadSchemes(calendar: CalendarDay) {
        // Only the first scheme of type 9 starts a lookup, and the early return means at most one
        // query per call. A day with no type-9 scheme hides the fortune view instead.
        currentCalendar = calendar
        val schemes = calendar.schemes
        if (schemes != null && schemes.isNotEmpty()) {
            for (l in schemes) {
                if (l.type == 9) {
                    // Builds midnight of the given day; indices 1, 2 and 5 set year, zero-based
                    // month and day, and 11 to 14 clear hour, minute, second and millisecond.
                    val instance = Calendar.getInstance()
                    instance[1] = calendar.year
                    instance[2] = calendar.month - 1
                    instance[5] = calendar.day
                    instance[11] = 0
                    instance[12] = 0
                    instance[13] = 0
                    instance[14] = 0
                    val value = instance.time
                    // RemindDateNotesSource runs on the IO scheduler and hands its result to
                    // ResultObserver on the main thread.
                    Observable.create(RemindDateNotesSource(value))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ResultObserver(1, this))
                    return
                }
            }
        }
        // Reached when the day has no schemes or none of type 9.
        homeFragment.hideFortuneView()
    }

    /**
     * Requests the home feed ads; FeedAdListener keeps what is filled.
     */
    fun loadAdData() {
        // Issues the same feed-ad request as the AdReadyEvent handler, using the fragment's
        // activity and the slot from buildAdSlot.
        TTAdSdk.getAdManager()
            .createAdNative(homeFragment.activity)
            .loadFeedAd(buildAdSlot(), FeedAdListener(this))
    }

    fun showNextPhrase() {
        // Nothing is shown until the app reports its location as ready.
        if (!AppConfig.AppContextHolder.instance.locationReady) {
            return
        }

        // 显示容器
        homeFragment.view?.findViewById<View>(R.id.fortunetelling_container)?.let { container ->
            if (container.visibility == View.GONE) {
                container.visibility = View.VISIBLE
                container.setOnClickListener(homeFragment)
            }
        }

        // 显示下一句
        val phrase = phrases[phraseIndex++ % phrases.size]
        homeFragment.setAccessText(phrase, true)

        fortuneShown = true
    }

    /**
     * 处理事件变更通知
     * 更新日历标记
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: NotesDbChangeEvent) {
        // The note's remind time is reduced to a day, and that day's toString() keys calendarMap
        // and is compared with currentCalendar.
        val calendarDay = toCalendar(event.note.remindDate)
        val dateKey = calendarDay.toString()
        if (event.isAdd) {
            // The new day carries a single type-9 scheme with count "1", used when the date is
            // first seen or when its existing day has no type-9 scheme yet.
            calendarDay.schemes = listOf(
                CalendarDay.SchemeItem(
                    9,
                    R.color.color_FF8000, "1"
                )
            )
            val existingDay = calendarMap[dateKey]
            // If the known day already has a type-9 item, its count string is incremented in
            // place, e.g. "2" becomes "3", without calling markSchemeDate. Otherwise the new item
            // is appended and the day is marked again.
            if (calendarMap.containsKey(dateKey) && existingDay != null) {
                val newSchemes = existingDay.schemes.toMutableList()
                val schemeIndex = newSchemes.indexOfFirst { it.type == 9 }
                if (schemeIndex != -1) {
                    val scheme = newSchemes[schemeIndex]
                    scheme.scheme = (scheme.scheme.toInt() + 1).toString()
                } else {
                    newSchemes.addAll(calendarDay.schemes)
                    existingDay.schemes = newSchemes
                    homeFragment.markSchemeDate(existingDay)
                }
            } else {
                // The first note on this date adds the day to the map and marks it on the
                // calendar.
                calendarMap[dateKey] = calendarDay
                homeFragment.markSchemeDate(calendarDay)
            }
        } else if (calendarMap.containsKey(dateKey) && calendarMap[dateKey] != null) {
            val existingDay = calendarMap[dateKey]!!
            val newSchemes = existingDay.schemes.toMutableList()
            val schemeIndex = newSchemes.indexOfFirst { it.type == 9 }
            if (schemeIndex > -1) {
                val scheme = newSchemes[schemeIndex]
                val count = scheme.scheme.toInt()
                // Decrement rules: a count of 1 on the day's only scheme removes the mark
                // entirely; a count of 1 beside other schemes removes just the type-9 item; a
                // larger count drops by one in place, e.g. "3" to "2".
                if (count == 1) {
                    if (newSchemes.size == 1) {
                        // 从日历控件中移除该日期的标记并刷新各视图
                        val calendarView = homeFragment.calendarView
                        if (calendarView != null) {
                            val delegate = calendarView.delegate
                            val schemeDates = delegate.schemeDates
                            if (schemeDates != null && schemeDates.size != 0) {
                                // The calendar view's delegate stores marks by the day's
                                // toString(), the same form used for dateKey.
                                delegate.schemeDates.remove(existingDay.toString())
                                // When the selected day equals this day, its scheme text and list
                                // are cleared as well, so the selected day no longer shows the
                                // mark.
                                if (delegate.selectedCalendar == existingDay) {
                                    val selected = delegate.selectedCalendar
                                    selected.scheme = ""
                                    selected.schemes = null
                                }
                                calendarView.update()
                            }
                        }
                        // The map entry is dropped even when the calendar view is missing or has
                        // no scheme dates.
                        calendarMap.remove(dateKey)
                    } else {
                        newSchemes.removeAt(schemeIndex)
                        existingDay.schemes = newSchemes
                        homeFragment.markSchemeDate(existingDay)
                    }
                } else if (count > 1) {
                    scheme.scheme = (count - 1).toString()
                }
            }
        }

        // 如果当前显示的日期有变化，重新加载
        if (currentCalendar != null && currentCalendar.toString() == dateKey) {
            loadSchemes(currentCalendar!!)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // This is the only place lifecycleScope is set, so coroutineScope can be read only after
        // this callback.
        lifecycleScope = owner.lifecycleScope
    }

    /**
     * Registered as sticky, so the most recent DateChangeEvent is delivered on registration.
     * Without a threadMode it runs on the posting thread, which is fine because loadFortune moves
     * its work to the IO scheduler and back to the main thread.
     */
    @Subscribe(sticky = true)
    fun handleEvent(event: DateChangeEvent) {
        loadFortune(AppConfig.AppContextHolder.instance.createTime)
    }

    /**
     * 处理日期请求事件
     */
    @Subscribe(sticky = true)
    fun handleEvent(event: DateRequestEvent) {
        // Today's date is formatted with the slash format and looked up by DayHistoryRecordsSource
        // on the IO scheduler, with results delivered to HomeRecordObserver on the main thread.
        val selectTime = Date()
        val s = DateFormats.mSlashDFormat.format(selectTime)
        val observer = HomeRecordObserver(1, this)
        try {
            Observable.create(DayHistoryRecordsSource(s))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
        } catch (e: Exception) {
        }
    }

    /**
     * 处理广告准备事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun handleEvent(event: AdReadyEvent) {
        try {
            // Ads are requested only when notifications are enabled in AppConfig; the request
            // matches loadAdData.
            if (AppConfig.AppContextHolder.instance.notificationEnabled) {
                TTAdSdk.getAdManager()
                    .createAdNative(homeFragment.activity)
                    .loadFeedAd(buildAdSlot(), FeedAdListener(this))
            }
        } catch (e: Exception) {
        }
        // Runs after the try block, so the next phrase is attempted whether or not ads were
        // requested, and even if the request threw.
        showNextPhrase()
    }
}
