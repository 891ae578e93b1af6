/*
 * Checks the weather tab against the local WeatherStandInServer. The tests cover forecasts for two
 * places, a failed load followed by a retry, answers from the day cache, and sunrise and sunset
 * entries in the hourly list. Setup starts the server, resets its failure count, removes the
 * cached multi_weather_of_ entry and the stored request_info, sets a fixed place and adds a new
 * WeatherFragment to a bare activity. Loads finish later, so waitFor polls for up to ten seconds
 * and idles the main looper between checks. With failures set to 1, the next load fails and the
 * retry after it succeeds.
 */
package com.brivevel.calendar.weather

import android.location.Location
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.common.AppConfig
import cache.CacheConfig
import com.brilavia.android.calendar.R
import com.tencent.mmkv.MMKV
import location.LocationInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import showapi.WeatherStandInServer

/** The weather tab against the local stand-in service. */
@RunWith(RobolectricTestRunner::class)
class WeatherFragmentTest {
    lateinit var fragment: WeatherFragment

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        WeatherStandInServer.start(0)
        // The server is a single object, so the failure count is reset before every test.
        WeatherStandInServer.failures = 0
        CacheConfig.init(app)
        // With no cached entry and no request_info, each test starts with no stored answer.
        CacheConfig.CacheManagerHolder.cacheManager.remove("multi_weather_of_")
        MMKV.mmkvWithID("weather_data").remove("request_info")
        // Beijing, Chaoyang, by its position in the bundled district data
        AppConfig.AppContextHolder.instance.location =
            LocationInfo("朝阳区", "朝阳区", Location(null as String?).apply { latitude = 39.87; longitude = 116.47 })
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        fragment = WeatherFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * A visible head card is the sign that a forecast has been rendered.
     */
    private fun headShown() = fragment.weatherHeadCard?.visibility == View.VISIBLE

    @Test
    fun showsTheForecastOfThePlace() {
        // In this test, making the tab visible is what starts the first load.
        fragment.setUserVisibleHint(true)
        waitFor { headShown() && fragment.fifteenDaysCard?.visibility == View.VISIBLE }
        // the stand-in's rule for Chaoyang: day high 36 - 0.6 × 39.87 ≈ 12, now 3 below
        assertEquals("9", fragment.temperatureView!!.text.toString())
        assertEquals("西南风 2级 | 空气 优", fragment.windAirQualityView!!.text.toString())
        val today = fragment.tripleDaysCard!!.findViewById<View>(R.id.today)
        assertEquals("今天", today.findViewById<TextView>(R.id.day).text)
        val hours = fragment.hourlyAdapter!!.items
        assertEquals("现在", hours[0].time)
        assertEquals(15, fragment.dailyAdapter!!.items.size)
        assertEquals("15日天气", fragment.dailyTitleView!!.text.toString())
        // Kept so the humidity can be compared after the place changes.
        val chaoyang = fragment.presenter!!.cachedResponse!!.realtimeResponse!!.now

        // a district chosen with its area code (Kunming, Wuhua, 530102; high ≈ 21): all four
        // cards are that place's, with its own wind and humidity
        AppConfig.AppContextHolder.instance.location =
            LocationInfo("五华区", "五华区", Location(null as String?).apply { latitude = 24.87; longitude = 102.85 }).apply { code = "530102" }
        fragment.presenter!!.loadWeather(true)
        // By the same rule, 36 − 0.6 × 24.87 = 36 − 14.922 ≈ 21, so the current temperature is 21
        // − 3 = 18.
        waitFor { fragment.temperatureView!!.text.toString() == "18" }
        assertEquals("东风 3级 | 空气 优", fragment.windAirQualityView!!.text.toString())
        val range = today.findViewById<TextView>(R.id.temperature_range).text.toString()
        assertEquals(range, fragment.dailyAdapter!!.items[0].temperatureText)
        // Today's row on the three-day card and the first daily item show the same range, and its
        // upper bound, 21, is also the hourly maximum.
        assertEquals("13°~21°", range)
        // toIntOrNull drops hourly texts that have no number before the degree sign, such as the
        // sunrise and sunset entries.
        assertEquals(21, fragment.hourlyAdapter!!.items.mapNotNull { it.temperatureText!!.removeSuffix("°").toIntOrNull() }.max())
        // The humidity must differ from Chaoyang's, so the realtime part has also followed the new
        // place.
        assertNotEquals(chaoyang.airHumidity, fragment.presenter!!.cachedResponse!!.realtimeResponse!!.now.airHumidity)
    }

    @Test
    fun retryAfterAFailedLoadShowsTheForecast() {
        // No forecast is held yet, so this failed load replaces the content with the placeholder.
        // Its retry button then loads successfully because only one request fails.
        WeatherStandInServer.failures = 1
        fragment.presenter!!.loadWeather(true)
        waitFor { fragment.placeholderView?.visibility == View.VISIBLE }
        assertEquals(View.GONE, fragment.scrollContent!!.visibility)
        fragment.placeholderView!!.findViewById<View>(R.id.btn_retry).performClick()
        waitFor { headShown() }
        assertTrue(headShown())
        assertEquals(View.GONE, fragment.placeholderView!!.visibility)

        // with the forecast held, a failed load shows only in the status bar, and tapping it retries
        val context = RuntimeEnvironment.getApplication()
        WeatherStandInServer.failures = 1
        fragment.presenter!!.loadWeather(true)
        waitFor { fragment.loadResultView!!.text == context.getString(R.string.network_error) }
        fragment.loadStatusBar!!.performClick()
        waitFor { fragment.loadResultView!!.text == context.getString(R.string.load_success) }
        assertEquals(context.getString(R.string.load_success), fragment.loadResultView!!.text.toString())
    }

    @Test
    fun aRecentRequestIsAnsweredFromTheDayCacheUntilItExpires() {
        val cache = CacheConfig.CacheManagerHolder.cacheManager
        val cached = """{"realtimeResponse":{"now":{"temperature":"-7","weather":"晴"}},"hourList":[],"dayList":[]}"""
        // request_info is longitude_latitude_time. These coordinates match the place set in setUp,
        // and the time is now, so the request counts as recent.
        MMKV.mmkvWithID("weather_data").putString("request_info", "116.47_39.87_${System.currentTimeMillis()}")
        // 86400000 ms is one day, the lifetime given to the cached entry.
        cache.put(86400000L, "multi_weather_of_", cached)
        // -7 can only come from the cached JSON, because the server gives 9 for this place.
        fragment.presenter!!.loadWeather(false)
        waitFor { headShown() }
        assertEquals("-7", fragment.temperatureView!!.text.toString())

        // an entry past its lifetime is a miss: the service answers (nothing held in memory)
        fragment.presenter!!.cachedResponse = null
        // A 1 ms lifetime followed by the 5 ms sleep makes the entry expire before this load.
        cache.put(1L, "multi_weather_of_", cached)
        Thread.sleep(5)
        fragment.presenter!!.loadWeather(false)
        waitFor { fragment.temperatureView!!.text.toString() == "9" }
        assertEquals("9", fragment.temperatureView!!.text.toString())
    }

    @Test
    fun sunriseAndSunsetFollowTheirHours() {
        // Today's date as yyyyMMdd in the default time zone, so that hour stamps such as day +
        // "0600" fall on today.
        val day = java.text.SimpleDateFormat("yyyyMMdd").format(java.util.Date())
        val json = """{"realtimeResponse":{"f1":{"day":"$day","sun_begin_end":"06:12|18:45"},"f2":{"day":"$day","sun_begin_end":"06:12|18:45"}},
            "hourList":[{"time":"${day}0500","weather_code":"00","temperature":"10"},{"time":"${day}0600","weather_code":"00","temperature":"11"},
            {"time":"${day}0700","weather_code":"00","temperature":"12"},{"time":"${day}1800","weather_code":"00","temperature":"15"},
            {"time":"${day}1900","weather_code":"00","temperature":"14"}]}"""
        val response = com.google.gson.Gson().fromJson(json, com.brivevel.calendar.weather.bean.HourlyAndDailyResponse::class.java)
        // The JSON is rendered directly, without the server. The sun times come from sun_begin_end
        // in f1 and f2.
        fragment.presenter!!.renderWeather(response)
        val items = fragment.hourlyAdapter!!.items
        // The first hour, 0500, is shown as 现在. Each sun time goes right after the hour it falls
        // in: 06:12 after 6时 and 18:45 after 18时. Each shows 日出 or 日落 instead of a temperature.
        assertEquals(listOf("现在", "6时", "06:12", "7时", "18时", "18:45", "19时"), items.map { it.time })
        assertEquals("日出", items[2].temperatureText)
        assertEquals("日落", items[5].temperatureText)
        // The icons follow the sun. 05:00 and 06:00 come before the 06:12 sunrise and get
        // clear_night. 07:00 and 18:00 fall between sunrise and the 18:45 sunset and get
        // clear_day. 19:00 comes after sunset.
        assertEquals(R.drawable.clear_night, items[0].iconRes)
        assertEquals(R.drawable.clear_night, items[1].iconRes)
        assertEquals(R.drawable.clear_day, items[3].iconRes)
        assertEquals(R.drawable.clear_day, items[4].iconRes)
        assertEquals(R.drawable.clear_night, items[6].iconRes)
    }
}
