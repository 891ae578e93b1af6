/*
 * Runs the weather page. When the lifecycle starts it restores the saved place and the cached
 * forecast. loadWeather then decides whether a network fetch is needed, and the results are
 * rendered into the fragment's cards. Fetches run as coroutine flows launched on the owner's
 * lifecycle scope. On success, the companion's onWeatherLoaded stores the response in
 * cachedResponse and writes where and when it was requested to request_info, which the next
 * loadWeather reads to decide whether to skip a fetch. Rendering goes from renderCachedWeather to
 * renderWeather, then renderHourly and renderDaily, each writing to views only while the fragment
 * is not gone or detached. onCreate must run before loadWeather so the coroutine scope exists;
 * onDestroy unregisters the receivers and marks a refresh as pending.
 */
package com.brivevel.calendar.weather.presenter

import android.content.Context
import android.content.IntentFilter
import android.graphics.drawable.GradientDrawable
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import app.common.AppConfig

import cache.CacheConfig

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.brivevel.calendar.base.NetworkConnectChangedReceiver
import com.brivevel.calendar.weather.WeatherFragment
import com.brivevel.calendar.weather.bean.AstronomicalInfo
import com.brivevel.calendar.weather.bean.DailyWeather
import com.brivevel.calendar.weather.bean.HourlyAndDailyResponse
import com.brivevel.calendar.weather.bean.RealtimeResponse
import com.brivevel.calendar.weather.bean.TimeInfo
import com.brivevel.tailor.Logger
import com.brilavia.android.calendar.R
import com.qq.e.ads.cfg.VideoOption

import app.ads.support.AdUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

import util.ScreenUtils

import app.web.LocationEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import app.weather.util.WeatherFormatter

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

import app.presenter.support.FetchHourlyWeatherBlock
import app.presenter.support.ForecastMapper
import app.presenter.support.LocationLoader
import app.presenter.support.WeatherEmitter
import app.presenter.support.WeatherFeedAdListener
import app.presenter.support.FetchWeatherBlock
import app.presenter.support.WeatherMapFlow

import location.LocationInfo
import model.WeatherItem

import observer.WeatherCacheObserver

import org.greenrobot.eventbus.ThreadMode

import app.repo.Fetch24HoursErrorHandler
import app.repo.Fetch24HoursFlow
import app.repo.Fetch15DaysErrorHandler
import app.repo.Fetch15DaysFlow
import app.repo.CoordinateForecastErrorHandler
import app.repo.CoordinateForecastFlow
import app.repo.WeatherCache

import app.calendar.ads.AdPolicy
import app.calendar.ads.CalendarUtils
import app.calendar.ads.DensityUtil
import app.calendar.ads.FileUtils
import app.calendar.ads.JsonUtils

/**
 * Acts as a lifecycle observer of its owner, so onCreate and onDestroy bracket everything else,
 * and as a connectivity listener through the receiver registered in onCreate.
 */
class WeatherPresenterImpl(val presenterView: WeatherFragment) :
    DefaultLifecycleObserver, NetworkConnectChangedReceiver.Listener {

    /**
     * Set by checkLocation; once true, retryTask no longer reloads weather for an already held
     * place.
     */
    var hasSyncedLocation = false
    var needsReload = false
    /**
     * Last successfully loaded response, set by onWeatherLoaded or the cache read in onCreate;
     * loadWeather skips a fetch only when this is non-null.
     */
    var cachedResponse: HourlyAndDailyResponse? = null
    /**
     * Raised in onDestroy; the next loadWeather that skips a fetch consumes it by re-rendering
     * cachedResponse.
     */
    var pendingRefresh = false
    /**
     * When set, a skipped fetch shows the success status for two seconds and then clears the flag.
     */
    var retryPending = false
    var eventReceived = false
    var destroyed = false
    /**
     * Set when a load ends without data while the network is down; onNetworkChanged reloads only
     * while it is true.
     */
    var offline = false
    var networkReceiver: NetworkConnectChangedReceiver? = null
    var adLoading = false
    /**
     * Guards loadFeedAd against a second concurrent request; it is cleared here only when the
     * request throws.
     */
    var adRequesting = false
    var feedAds: List<TTFeedAd>? = null
    var lifecycleScope: LifecycleCoroutineScope? = null
    /**
     * Pattern "H" gives hours without a leading zero, so 6 a.m. formats as "6"; renderHourly
     * therefore matches sunrise and sunset times both as "6:" and "06:".
     */
    val hourFormat = SimpleDateFormat("H", Locale.CHINA)
    /**
     * Main-looper handler for delayed status hiding; onDestroy clears every callback on it,
     * retryTask included if posted.
     */
    val handler = Handler(Looper.getMainLooper())
    val mainHandler get() = handler
    val repository = WeatherCache()
    // Locating took too long: show the place already held and load its weather, or with no place
    // open district selection.
    val retryTask = Runnable {
        val locationInfo = AppConfig.AppContextHolder.instance.location
        val weatherFragment = presenterView
        if (locationInfo != null && !hasSyncedLocation) {
            weatherFragment.dismissLocatingAndShowLocation()
            loadWeather(false)
        } else if (locationInfo == null) {
            weatherFragment.openDistrictAndDismissLocating()
            weatherFragment.hideLoadStatus()
        }
        Logger.i("onLocationFail")
    }

    /**
     * Zips the 24-hour and 15-day flows for one area code, pairing their emissions one to one, and
     * merges each pair with the optional realtime response. Each source catches its own errors
     * through its handler, so a failure in one flow is handled inside that flow rather than in the
     * zip.
     */
    fun createWeatherSource(areaCode: String, response: RealtimeResponse?): Flow<HourlyAndDailyResponse?> {
        val hourlyFlow = flow { Fetch24HoursFlow(areaCode).collect(this) }.catch { Fetch24HoursErrorHandler(this).handle(it) }
        val dailyFlow = flow { Fetch15DaysFlow(areaCode).collect(this) }.catch { Fetch15DaysErrorHandler(this).handle(it) }
        return hourlyFlow.zip(dailyFlow) { first, second -> FetchHourlyWeatherBlock(response).invoke(first, second) }
    }

    /** Called with the place found by locateDevice: it becomes the app's place and is kept. */
    fun checkLocation(info: LocationInfo) {
        // Marking the sync first stops retryTask from acting on this place again.
        hasSyncedLocation = true
        // Falls back to the place name so saveDistrictHistory, which needs a non-empty district
        // name, can store it.
        info.districtName = info.districtName ?: info.name.toString()
        AppConfig.AppContextHolder.instance.location = info
        AppConfig.AppContextHolder.instance.locationReady = true
        saveDistrictHistory()
        presenterView.dismissLocatingAndShowLocation()
        loadWeather(false)
    }

    /**
     * Reconnection triggers a normal, non-forced load only if the last attempt was marked offline.
     */
    override fun onNetworkChanged(connected: Boolean) {
        if (connected && offline) {
            loadWeather(false)
        }
    }

    /**
     * Requests feed ads only when debugEnabled is on and neither adLoading nor adRequesting is
     * set; a throw from the SDK resets adRequesting so a later call can retry.
     */
    fun loadFeedAd() {
        val config = AppConfig.AppContextHolder.instance
        if (config.debugEnabled && !adLoading && !adRequesting) {
            try {
                adRequesting = true
                TTAdSdk.getAdManager().createAdNative(presenterView.activity)
                    .loadFeedAd(buildFeedAdSlot(), WeatherFeedAdListener(this))
            } catch (e: Exception) {
                adRequesting = false
            }
        }
    }

    /**
     * The scope is stored first because loadWeather launches its fetch on it and does nothing when
     * it is null. The cache manager must be initialised before the saved place and the cached
     * response below can be read.
     */
    override fun onCreate(owner: LifecycleOwner) {
        lifecycleScope = owner.lifecycleScope
        val config = AppConfig.AppContextHolder.instance
        CacheConfig.init(config.getContext())
        // The place chosen last time (multi_district) comes back at the next start.
        if (config.location == null) {
            config.location = JsonUtils.fromJson(LocationInfo::class.java, CacheConfig.CacheManagerHolder.cacheManager.getString("multi_district", 31539600000L, false) ?: "")
        }
        val context = config.getContext()
        if (context != null) {
            val prefs = context.getSharedPreferences("weather_data", Context.MODE_PRIVATE)
            if (prefs != null) {
                // Copies the "weather_data" preferences into the repository prefs, where
                // loadWeather later looks for request_info.
                FileUtils.copyPreferences(repository.repositoryPrefs, prefs)
            }
        }
        eventReceived = true
        EventBus.getDefault().register(this)
        destroyed = false
        // Only the first creation reads the cached response. The read runs on an IO thread and
        // delivers to WeatherCacheObserver on the main thread, and an empty or unparsable cache
        // emits nothing.
        if (cachedResponse == null) {
            val observer = WeatherCacheObserver(this, 1)
            // The day's cached response, if any, is shown while the page waits for a load.
            Observable.create<Any> { emitter ->
                val text = CacheConfig.CacheManagerHolder.cacheManager.getString("multi_weather_of_", 86400000L, false)
                JsonUtils.fromJson(HourlyAndDailyResponse::class.java, text ?: "")?.let { emitter.onNext(it) }
                emitter.onComplete()
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
        }
        // Drop the cached weather entry
        val cacheManager = CacheConfig.CacheManagerHolder.cacheManager
        // Marks the key as removed in the write queue, drops it from whichever in-memory map holds
        // it, and deletes it from the store on the executor. The lowest bit of the key's hash
        // picks the map: even hashes live in evenCache, odd ones in oddCache.
        if (CacheConfig.initialized) {
            val key = CacheConfig.buildKey("multi_weather_of_", "weather")
            cacheManager.writeQueue.put(key, CacheConfig.removedMarker)
            if (key != null) {
                if ((1 and key.hashCode()) == 0) {
                    cacheManager.evenCache.remove(key)
                } else {
                    cacheManager.oddCache.remove(key)
                }
            }
            cacheManager.executor.submit { cacheManager.remove(key) }
        }
        // The receiver is registered only when the fragment has an activity; onDestroy unregisters
        // it through the same activity reference.
        val activity = presenterView.activity
        if (activity != null) {
            val receiver = NetworkConnectChangedReceiver()
            networkReceiver = receiver
            receiver.listener = this
            activity.registerReceiver(receiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
        }
    }

    /**
     * Fetches only when needed. Without forceRefresh, a request made within 500 m and 1800000 ms
     * (30 minutes) of the last one, with a cached response present, is skipped. A skipped load
     * instead re-renders the cache, shows success briefly, or shows an error when offline. Nothing
     * happens without coordinates, but the feed ad is requested in every case.
     */
    fun loadWeather(forceRefresh: Boolean) {
        Logger.i("loadWeather")
        val locationInfo = AppConfig.AppContextHolder.instance.location
        if (locationInfo?.location != null) {
            val location = locationInfo.location
            var recentRequest = false
            var needsFetch = true
            // request_info has the form longitude_latitude_millis, as written by onWeatherLoaded;
            // any other part count leaves needsFetch true.
            if (!forceRefresh) {
                val cached = repository.repositoryPrefs.getString("request_info", "")
                if (!cached.isNullOrEmpty()) {
                    val parts = cached.split("_")
                    if (parts.size == 3) {
                        val cachedLoc = Location(null as String?)
                        cachedLoc.longitude = parts[0].toDouble()
                        cachedLoc.latitude = parts[1].toDouble()
                        // Distance in metres between the last requested position and the current one
                        var dist = 0.0f
                        try {
                            // Each angle is turned into radians, and each point is placed on the
                            // unit sphere as a vector (cos lat·cos lon, cos lat·sin lon, sin lat).
                            val lon1 = cachedLoc.longitude * 0.01745329251994329
                            val lat1 = cachedLoc.latitude * 0.01745329251994329
                            val lon2 = location.longitude * 0.01745329251994329
                            val lat2 = location.latitude * 0.01745329251994329
                            val sinLon1 = Math.sin(lon1)
                            val sinLat1 = Math.sin(lat1)
                            val cosLon1 = Math.cos(lon1)
                            val cosLat1 = Math.cos(lat1)
                            val sinLon2 = Math.sin(lon2)
                            val sinLat2 = Math.sin(lat2)
                            val cosLon2 = Math.cos(lon2)
                            val cosLat2 = Math.cos(lat2)
                            val p1 = doubleArrayOf(cosLon1 * cosLat1, cosLat1 * sinLon1, sinLat1)
                            val p2 = doubleArrayOf(cosLon2 * cosLat2, cosLat2 * sinLon2, sinLat2)
                            val dx = p1[0] - p2[0]
                            val dy = p1[1] - p2[1]
                            val dz = p1[2] - p2[2]
                            // The straight-line gap between the two unit vectors is the chord c.
                            // asin(c/2) is half the central angle, and the constant scales that
                            // half-angle to metres. If the math throws, dist stays 0 and the 500 m
                            // test below passes.
                            dist = (Math.asin(Math.sqrt(dz * dz + (dy * dy + dx * dx)) / 2.0) * 1.27420015798544E07).toFloat()
                        } catch (_: Throwable) {
                        }
                        // Example: 200 m away and requested 10 minutes ago gives recentRequest
                        // true. needsFetch is then false only if cachedResponse is set; otherwise
                        // the fetch still runs, with recentRequest passed along.
                        if (dist <= 500.0f) {
                            recentRequest = System.currentTimeMillis() - parts[2].toLong() <= 1800000L
                            needsFetch = !(System.currentTimeMillis() - parts[2].toLong() <= 1800000L && cachedResponse != null)
                        }
                    }
                }
            }
            val fragment = presenterView
            // offline is cleared before launching so a stale offline mark cannot trigger a second
            // load on reconnect while this one runs.
            if (needsFetch) {
                fragment.showLoading()
                offline = false
                val scope = lifecycleScope
                if (scope != null) {
                    scope.launch { FetchWeatherBlock(recentRequest, this@WeatherPresenterImpl, locationInfo).invokeSuspend(this) }
                }
            } else if (pendingRefresh) {
                pendingRefresh = false
                renderCachedWeather()
            } else if (retryPending) {
                fragment.showLoadSuccess()
                handler.postDelayed({ presenterView.hideLoadStatus() }, 2000L)
                retryPending = false
            } else {
                // Reached when the cached result is fresh; only a lost connection changes the
                // state, marking offline so onNetworkChanged reloads later.
                val context = AppConfig.AppContextHolder.instance.getContext()!!
                if (!AdUtils.isNetworkConnected(context)) {
                    offline = true
                    fragment.showLoadError()
                } else {
                    Logger.i("other")
                }
            }
        }
        loadFeedAd()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: LocationEvent) {
        eventReceived = true
        saveDistrictHistory()
    }

    /**
     * Does nothing without a cached response. Otherwise it shows success, hidden after two
     * seconds, when connected or the error status when not, then renders the response either way.
     */
    fun renderCachedWeather() {
        val cached = cachedResponse ?: return
        val context = AppConfig.AppContextHolder.instance.getContext()!!
        val connected = AdUtils.isNetworkConnected(context)
        val fragment = presenterView
        if (connected) {
            fragment.showLoadSuccess()
            handler.postDelayed({ presenterView.hideLoadStatus() }, 2000L)
        } else {
            fragment.showLoadError()
        }
        renderWeather(cached)
    }

    /**
     * Fills the head card from realtime data, the three-day card, and then the hourly and 15-day
     * cards. Each section is skipped on its own when its data is missing, so a partial response
     * still renders what it has.
     */
    fun renderWeather(response: HourlyAndDailyResponse?) {
        if (response == null) {
            return
        }
        val activity = presenterView
        val realtime = response.realtimeResponse
        val current = realtime?.now
        if (current != null) {
            val temp = current.temperature ?: ""
            val condition = current.weather ?: ""
            val windDirEmpty = TextUtils.isEmpty(current.windDirection)
            val windPowEmpty = TextUtils.isEmpty(current.windPower)
            // Wind text joins direction and power with a space when both are present, uses
            // whichever one exists, or falls back to the fixed no-wind text.
            val windInfo = if (!windDirEmpty && !windPowEmpty) {
                "${current.windDirection} ${current.windPower}"
            } else if (!windDirEmpty) {
                current.windDirection!!
            } else if (!windPowEmpty) {
                current.windPower!!
            } else "无风"
            val aqiDetail = current.aqiDetail
            // Air quality prefers the detail's quality label, then a label computed from the
            // detail's AQI number, then from the top-level AQI; these strings must be integers or
            // parseInt throws.
            val quality = if (aqiDetail != null && !TextUtils.isEmpty(aqiDetail.quality)) {
                aqiDetail.quality!!
            } else if (aqiDetail != null && !TextUtils.isEmpty(aqiDetail.aqi)) {
                WeatherFormatter.getAirQualityLabel(Integer.parseInt(aqiDetail.aqi!!))
            } else if (!TextUtils.isEmpty(current.aqi)) {
                WeatherFormatter.getAirQualityLabel(Integer.parseInt(current.aqi!!))
            } else ""
            val windAqi = if (quality.isNotEmpty()) "$windInfo | 空气 $quality" else windInfo
            if (!activity.isGoneOrDetached()) {
                activity.scrollContent?.visibility = View.VISIBLE
                activity.temperatureView?.text = temp
                activity.apparentTemperatureView?.text = ""
                activity.apparentTemperatureView?.visibility = View.GONE
                activity.windAirQualityView?.text = windAqi
                activity.todayWeatherView?.text = condition
                activity.weatherHeadCard?.visibility = View.VISIBLE
            }
        }

        val meteorologiesController = response.dayList
        val exhibit = response.realtimeResponse
        if (meteorologiesController != null && exhibit != null) {
            val itemList = ArrayList<WeatherItem>()
            val first = exhibit.first
            // Uses the realtime first, second and third days when all three exist, otherwise the
            // first three entries of dayList; with fewer than three days the card is not touched.
            // Both dayList and the realtime response must be non-null even to take the dayList
            // path.
            val items: List<DailyWeather>? = if (first != null && exhibit.second != null && exhibit.third != null) {
                listOf(first, exhibit.second!!, exhibit.third!!)
            } else if (meteorologiesController.size >= 3) {
                meteorologiesController.subList(0, 3)
            } else null
            if (items != null) {
                for ((index, weatherItem) in items.withIndex()) {
                    val item = WeatherItem()
                    item.day = when (index) {
                        0 -> "今天"
                        1 -> "明天"
                        else -> "后天"
                    }
                    weatherItem.dayWeatherCode?.let {
                        item.iconRes = WeatherFormatter.getWeatherIconForCode(it, false)
                    }
                    fillWeatherText(weatherItem, item)
                    fillTemperature(weatherItem, item)
                    itemList.add(item)
                }
                if (itemList.isNotEmpty() && !activity.isGoneOrDetached()) {
                    val stub = activity.tripleDaysCard
                    if (stub != null) {
                        stub.visibility = View.VISIBLE
                        for ((index, item) in itemList.withIndex()) {
                            val view = when (index) {
                                // The three rows are found by fixed ids in the card, in the same
                                // order as the labels given above.
                                0 -> stub.findViewById<ViewGroup>(R.id.today)
                                1 -> stub.findViewById<ViewGroup>(R.id.tomorrow)
                                else -> stub.findViewById<ViewGroup>(R.id.the_day_after_tomorrow)
                            }!!
                            view.findViewById<TextView>(R.id.day).text = item.day
                            view.findViewById<ImageView>(R.id.iv_weather).setImageResource(item.iconRes)
                            view.findViewById<TextView>(R.id.tv_weather).text = item.weatherText
                            view.findViewById<TextView>(R.id.temperature_range).text = item.temperatureText
                        }
                    }
                }
            }
        }

        renderHourly(response, activity)
        renderDaily(response, activity)
    }

    /**
     * Builds one item per hour that has a time, with a day or night icon. A sunrise or sunset item
     * is inserted right after the hour whose number starts that event's time. Sun times come only
     * from the realtime first and second days, so hours on other dates never show night icons or
     * sun items.
     */
    private fun renderHourly(response: HourlyAndDailyResponse, activity: WeatherFragment) {
        val hourlyList = response.hourList
        if (hourlyList == null || hourlyList.isEmpty()) return
        val items = ArrayList<WeatherItem>()
        val sunList = ArrayList<AstronomicalInfo>()
        val realtime = response.realtimeResponse
        if (realtime?.first != null && realtime.second != null) {
            sunList.add(buildSunTimes(realtime.first!!))
            sunList.add(buildSunTimes(response.realtimeResponse?.second!!))
        }

        for ((index, item) in hourlyList.withIndex()) {
            val dateStr = item.time ?: continue
            val hourItem = WeatherItem()
            val date = WeatherFormatter.dateTimeFormat.parse(dateStr)!!
            val hourStr = hourFormat.format(date)
            // The first hour is labelled with the fixed "now" text; later ones show the hour
            // number, for example "14" plus the hour suffix.
            hourItem.time = if (index == 0) "现在" else "${hourStr}时"
            val weatherCode = item.weatherCode
            if (weatherCode != null) {
                val matchingSuns = ArrayList<AstronomicalInfo>()
                for (sun in sunList) {
                    val sunDate = WeatherFormatter.dateFormat.parse(sun.date)
                    if (CalendarUtils.isSameDay(sunDate, date)) {
                        matchingSuns.add(sun)
                    }
                }
                // Night: the hour lies before sunrise or after sunset
                var isNight = false
                if (matchingSuns.isNotEmpty()) {
                    sunList.indexOf(matchingSuns[0])
                    val sunrise = matchingSuns[0].sunrise?.time
                    val sunset = matchingSuns[0].sunset?.time
                    // The sunrise hour is read up to the colon, with a single leading zero
                    // stripped, so "06:30" gives hour 6 and minutes "30".
                    val hour = if (sunrise != null && sunrise.startsWith("0")) {
                        sunrise.substring(1, sunrise.indexOf(":"))
                    } else if (sunrise != null) {
                        sunrise.substring(0, sunrise.indexOf(":"))
                    } else null
                    if (hour != null) {
                        val hourInt = Integer.parseInt(hour)
                        val currentHour = Integer.parseInt(hourStr)
                        val min = if (sunrise != null) sunrise.substring(sunrise.indexOf(":") + 1) else null
                        // Night before sunrise: the sunrise hour is later than this hour, or equal
                        // with non-zero minutes. Example: sunrise "06:30" makes hour 6 night;
                        // "06:00" leaves hour 6 as day.
                        isNight = hourInt > currentHour || (hourInt == currentHour && min != "0" && min != "00")
                    }
                    if (!isNight) {
                        val hour2 = if (sunset != null && sunset.startsWith("0")) {
                            sunset.substring(1, sunset.indexOf(":"))
                        } else if (sunset != null) {
                            sunset.substring(0, sunset.indexOf(":"))
                        } else null
                        // After sunset: sunset "18:45" makes hour 19 night, while hour 18 stays
                        // day because only a strictly earlier sunset hour counts.
                        isNight = hour2 != null && Integer.parseInt(hour2) < Integer.parseInt(hourStr)
                    }
                }
                hourItem.iconRes = WeatherFormatter.getWeatherIconForCode(weatherCode, isNight)
            }
            hourItem.temperatureText = "${item.temperature}°"
            items.add(hourItem)

            val todaySuns = ArrayList<AstronomicalInfo>()
            for (sun in sunList) {
                val sunDate = WeatherFormatter.dateFormat.parse(sun.date)
                if (CalendarUtils.isSameDay(sunDate, date)) {
                    todaySuns.add(sun)
                }
            }
            if (todaySuns.isNotEmpty()) {
                val sunrise = todaySuns[0].sunrise?.time
                val sunset = todaySuns[0].sunset?.time
                // If both events share an hour, only sunrise is added, because the sunset check
                // sits in the else branch.
                if (sunrise?.startsWith("${hourStr}:") == true || sunrise?.startsWith("0$hourStr:") == true) {
                    val sunriseItem = WeatherItem()
                    sunriseItem.time = sunrise
                    sunriseItem.iconRes = R.drawable.sunrise
                    sunriseItem.temperatureText = "日出"
                    items.add(sunriseItem)
                } else if (sunset?.startsWith("${hourStr}:") == true || sunset?.startsWith("0$hourStr:") == true) {
                    val sunsetItem = WeatherItem()
                    sunsetItem.time = sunset
                    sunsetItem.iconRes = R.drawable.sunset
                    sunsetItem.temperatureText = "日落"
                    items.add(sunsetItem)
                }
            }
        }
        // The adapter list is replaced wholesale, then notifyDataSetChanged redraws it; with no
        // items the card keeps its previous content and visibility.
        if (items.isEmpty() || activity.isGoneOrDetached()) return

        activity.hourlyAdapter?.run {
            val adapterItems = this.items
            adapterItems.clear()
            adapterItems.addAll(items)
            notifyDataSetChanged()
        }
        activity.hourlyCard?.visibility = View.VISIBLE
    }

    /**
     * Shows at most 15 days. The first three get fixed labels and the rest a week label from the
     * parsed date. Every row whose date parses also shows it as MM/dd.
     */
    private fun renderDaily(response: HourlyAndDailyResponse, activity: WeatherFragment) {
        val dailyList = response.dayList
        if (dailyList == null || dailyList.isEmpty()) return
        val items = ArrayList<WeatherItem>()
        val maxDays = if (dailyList.size > 15) 15 else dailyList.size
        for (i in 0 until maxDays) {
            val item = WeatherItem()
            val day = dailyList[i]
            val daytime = day.daytime
            val date = daytime?.let { WeatherFormatter.dateFormat.parse(it) }
            item.day = when (i) {
                0 -> "今天"
                1 -> "明天"
                2 -> "后天"
                else -> {
                    if (date == null) "" else CalendarUtils.getWeekLabel(date)
                }
            }
            if (date != null) {
                item.time = SimpleDateFormat("MM/dd", Locale.CHINA).format(date)
            }
            day.dayWeatherCode?.let {
                item.iconRes = WeatherFormatter.getWeatherIconForCode(it, false)
            }
            fillWeatherText(day, item)
            fillTemperature(day, item)
            items.add(item)
        }
        if (items.isEmpty() || activity.isGoneOrDetached()) return

        activity.dailyTitleView?.text = AppConfig.AppContextHolder.instance.getContext()?.getString(R.string.daily_weather, items.size)
        activity.dailyAdapter?.run {
            val adapterItems = this.items
            adapterItems.clear()
            adapterItems.addAll(items)
            notifyDataSetChanged()
        }
        val lp = activity.dailyRecycler?.layoutParams
        if (lp != null) {
            val heightDp = 41.0f
            val density = activity._mContext!!.resources.displayMetrics.density
            // The list is sized to hold every row at 41 dp, rounded to the nearest pixel: 15 rows
            // at density 3 gives 15 × 41 × 3 + 0.5 = 1845.5, so 1845 px.
            lp.height = (items.size * heightDp * density + 0.5f).toInt()
        }
        activity.dailyRecycler?.layoutParams = lp
        activity.fifteenDaysCard?.visibility = View.VISIBLE
    }

    /**
     * Stores the current place as JSON under "multi_district", which onCreate reads back when no
     * place is set. Places without coordinates or a district name are not stored.
     */
    fun saveDistrictHistory() {
        val info = AppConfig.AppContextHolder.instance.location
        if (info?.location == null) return
        val district = info.districtName
        if (district.isNullOrEmpty()) return
        val existing = JsonUtils.toJson(info)
        if (existing.isNotEmpty()) {
            CacheConfig.CacheManagerHolder.cacheManager.put(31539600000L, "multi_district", existing)
        }
    }

    /**
     * Order matters here. The place is saved before teardown, pending handler callbacks are
     * cancelled, and pendingRefresh is raised so the next skipped fetch re-renders the cache. Feed
     * ads are released, and the reference is dropped.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        lifecycleScope = null
        saveDistrictHistory()
        handler.removeCallbacksAndMessages(null)
        pendingRefresh = true
        EventBus.getDefault().unregister(this)
        val fragment: Fragment = presenterView
        if (networkReceiver != null) {
            fragment.activity?.unregisterReceiver(networkReceiver)
        }
        AdPolicy.destroyAds(feedAds)
        feedAds = null
        adLoading = false
        destroyed = false
    }

    companion object {

        /**
         * Builds the forecast flow for a place and collects it on the caller's coroutine, with
         * upstream work moved to the IO dispatcher; WeatherEmitter receives each merged response.
         */
        @JvmStatic
        suspend fun fetchWeather(presenter: WeatherPresenterImpl, info: LocationInfo) {
            val code = info.primaryCode
            // With neither code, the coordinate forecast feeds LocationLoader through
            // flatMapConcat, which handles each forecast's inner flow fully before the next.
            val source: Flow<HourlyAndDailyResponse?> = if (code.isNullOrEmpty() && info.secondaryCode.isNullOrEmpty()) {
                // No area code: forecast by coordinates only
                val forecastFlow = flow { CoordinateForecastFlow(info).collect(this) }.catch { CoordinateForecastErrorHandler(this).handle(it) }
                val locationLoader = LocationLoader(presenter, info)
                forecastFlow.flatMapConcat { locationLoader.invoke(it) }
            } else {
                // The secondary code wins when it is non-empty; otherwise the primary code is
                // used, and the branch condition guarantees one of them has content.
                val areaCode = if (!TextUtils.isEmpty(info.secondaryCode)) info.secondaryCode else info.primaryCode
                val forecastFlow = flow { CoordinateForecastFlow(info).collect(this) }.catch { CoordinateForecastErrorHandler(this).handle(it) }
                val secondProducer = presenter.createWeatherSource(areaCode!!, null)
                val zipFormatter = ForecastMapper()
                // The zip pairs one coordinate forecast with one hourly-and-daily response and
                // stops when either side completes.
                forecastFlow.zip(secondProducer) { first, second -> zipFormatter.invoke(first, second) }
            }
            @Suppress("UNCHECKED_CAST")
            WeatherMapFlow(source as Flow<HourlyAndDailyResponse>, presenter)
                .flowOn(Dispatchers.IO)
                .collect(WeatherEmitter<HourlyAndDailyResponse>(presenter, info))
        }

        /**
         * Handles the result of a load. Null data with a cached response only shows the error
         * status, marking offline when disconnected. Null data without a cache hides the content
         * and shows the error placeholder. Data is stored, its request point recorded, and then
         * rendered.
         */
        @JvmStatic
        fun onWeatherLoaded(presenter: WeatherPresenterImpl, info: LocationInfo, data: HourlyAndDailyResponse?) {
            if (data == null) {
                val fragment = presenter.presenterView
                if (presenter.cachedResponse != null) {
                    val context = AppConfig.AppContextHolder.instance.getContext()!!
                    if (!AdUtils.isNetworkConnected(context)) {
                        presenter.offline = true
                    }
                    fragment.showLoadError()
                    return
                }
                val existingPlaceholder = fragment.placeholderView
                // The placeholder stub is inflated only once and kept on the fragment; later
                // failures just make it visible again. The retry button gets a rounded 10 dp
                // outline 1 dp wide, and its clicks go to the fragment.
                if (existingPlaceholder == null) {
                    val placeholder = fragment.view?.findViewById<ViewStub>(R.id.vs_load_status)?.inflate()
                    fragment.placeholderView = placeholder
                    val retryBtn = placeholder?.findViewById<View>(R.id.btn_retry)
                    if (retryBtn != null) {
                        val bg = GradientDrawable()
                        val ctx = fragment.context
                        if (ctx != null) {
                            bg.cornerRadius = DensityUtil.dp2px(ctx, 10.0f).toFloat()
                            val strokeWidth = DensityUtil.dp2px(ctx, 1.0f)
                            val strokeColor = ContextCompat.getColor(ctx, R.color.color_CCFFFFFF)
                            bg.setStroke(strokeWidth, strokeColor)
                        }
                        retryBtn.background = bg
                    }
                    retryBtn?.setOnClickListener(fragment)
                } else {
                    existingPlaceholder.visibility = View.VISIBLE
                }
                fragment.scrollContent?.visibility = View.GONE
                fragment.showLoadError()
                return
            }
            // The value is stored before rendering because renderCachedWeather reads
            // cachedResponse, not its argument.
            presenter.cachedResponse = data
            val location = info.location
            // The request point and time are written as longitude_latitude_millis, the three-part
            // form loadWeather splits on "_" to test distance and age.
            val cacheValue = "${location.longitude}_${location.latitude}"
            if (!cacheValue.contains("null")) {
                presenter.repository.repositoryPrefs.putString("request_info", "${cacheValue}_${System.currentTimeMillis()}")
            }
            presenter.renderCachedWeather()
        }

        /**
         * Splits sunBeginEnd on "|" into sunrise and sunset times, for example "06:12|18:40". With
         * no value, both times stay null.
         */
        @JvmStatic
        fun buildSunTimes(day: DailyWeather): AstronomicalInfo {
            val info = AstronomicalInfo()
            info.date = day.day
            val suntime = day.sunBeginEnd?.split("|")
            val sunrise = TimeInfo()
            sunrise.time = suntime?.get(0)
            info.sunrise = sunrise
            val sunset = TimeInfo()
            sunset.time = suntime?.get(1)
            info.sunset = sunset
            return info
        }

        /**
         * The ad width is the screen width less 18 dp, with height left as 0. The same width in dp
         * is the express size, and three ads are requested with muted video. Example: 1080 px at
         * density 3 gives 1080 − 54 = 1026 px, or 342 dp.
         */
        @JvmStatic
        fun buildFeedAdSlot(): AdSlot {
            val config = AppConfig.AppContextHolder.instance
            val ctx = config.getContext()
            val adWidth = ScreenUtils.getScreenWidth(ctx) - ScreenUtils.dp2px(ctx, 18.0f)
            val builder = AdSlot.Builder()
            return builder.setCodeId("102328764")
                .setImageAcceptedSize(adWidth, 0)
                .setExpressViewAcceptedSize(DensityUtil.px2dp(config.getContext(), adWidth).toFloat(), 0.0f)
                .setAdCount(3)
                .setMediationAdSlot(
                    MediationAdSlot.Builder()
                        .setMuted(true)
                        .setBidNotify(true)
                        .setExtraObject("key_gdt_video_option", VideoOption.Builder()
                            .setAutoPlayMuted(true)
                            .setAutoPlayPolicy(1)
                            .build())
                        .build()
                )
                .build()
        }

        /**
         * With both day and night text, it formats a day-to-night transition. With only one, that
         * value is passed as both ends, and with neither the item is left unchanged.
         */
        @JvmStatic
        fun fillWeatherText(src: DailyWeather, item: WeatherItem) {
            if (!TextUtils.isEmpty(src.dayWeather) && !TextUtils.isEmpty(src.nightWeather)) {
                item.weatherText = WeatherFormatter.formatWeatherTransition(src.dayWeather!!, src.nightWeather!!)
            } else if (!TextUtils.isEmpty(src.dayWeather)) {
                item.weatherText = WeatherFormatter.formatWeatherTransition(src.dayWeather!!, src.dayWeather!!)
            } else if (!TextUtils.isEmpty(src.nightWeather)) {
                item.weatherText = WeatherFormatter.formatWeatherTransition(src.nightWeather!!, src.nightWeather!!)
            }
        }

        /**
         * Formats the day and night temperatures as a range. When only one is present it is used
         * for both ends; both must be integer strings or parseInt throws.
         */
        @JvmStatic
        fun fillTemperature(src: DailyWeather, item: WeatherItem) {
            val dayTemp = src.dayAirTemperature
            if (dayTemp != null && src.nightAirTemperature != null) {
                item.temperatureText = WeatherFormatter.formatTemperatureRange(Integer.parseInt(dayTemp), Integer.parseInt(src.nightAirTemperature!!))
            } else if (dayTemp != null) {
                item.temperatureText = WeatherFormatter.formatTemperatureRange(Integer.parseInt(dayTemp), Integer.parseInt(src.dayAirTemperature!!))
            } else {
                val nightTemp = src.nightAirTemperature
                if (nightTemp != null) {
                    item.temperatureText = WeatherFormatter.formatTemperatureRange(Integer.parseInt(nightTemp), Integer.parseInt(src.nightAirTemperature!!))
                }
            }
        }
    }
}
