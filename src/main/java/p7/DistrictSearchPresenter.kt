/*
 * Drives the district picker page: a typed keyword becomes place suggestions, and a picked place
 * or a "locate me" fix becomes the app-wide location. search first tries suggestions stored in
 * MMKV under the keyword. On a miss it runs a QWeather geo lookup, whose GeoLookupListener falls
 * back to fetchDistricts when the lookup gives nothing usable. Successful online results are
 * written back through saveCache. The presenter holds the state these callbacks share:
 * lastKeyword, cancelled, currentLocations, outOfTime set by timeoutTask, and loaded set by
 * DistrictSortObserver.
 */
package p7

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.brivevel.calendar.weather.bean.GdDistrict
import com.brivevel.calendar.weather.district.SelectDistrictFragment
import com.brivevel.tailor.Logger
import com.brilavia.android.calendar.R
import com.qweather.sdk.bean.base.Lang
import com.qweather.sdk.bean.base.Range
import com.qweather.sdk.view.QWeather
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import d0.JsonUtils
import app.notes.observer.TaskObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.common.AppConfig
import app.calendar.ads.PermissionUtils
import app.ads.support.AdUtils as MobileNetworkUtils
import location.LocationInfo
import app.district.DistrictRepository
import app.district.DistrictSearchEmitter

class DistrictSearchPresenter(val view: SelectDistrictFragment) {
    var currentDistrict: GdDistrict? = null
    /**
     * Set only by timeoutTask. Once true, loadAmapData drops any late location result, and
     * showLocationError reports a timeout instead of a generic failure.
     */
    var outOfTime = false
    /**
     * Reset at the start of each new search; both GeoLookupListener callbacks return early while
     * it is true.
     */
    var cancelled = false
    var loaded = false

    var selectedLocation: LocationInfo? = null
    val repository = DistrictRepository()
    /**
     * Updated only when suggestions are actually shown, so a keyword that produced nothing is
     * looked up again if typed again.
     */
    var lastKeyword = ""
    val mainHandler = Handler(Looper.getMainLooper())
    // Locating took more than 32 s.
    val timeoutTask = Runnable {
        outOfTime = true
        showLocationError()
    }
    private val store by lazy { MMKV.defaultMMKV() }
    var currentLocations = emptyList<LocationInfo>()

    fun showLocationError() {
        val fragment = view
        fragment.locatingDialog?.dismissAllowingStateLoss()
        fragment.locatingDialog = null
        // Reasons are checked in priority order: missing location permission, then no network,
        // then the timeout flag. Only when none applies is a generic failure shown.
        val errorMsg = fragment.run {
            val context = AppConfig.AppContextHolder.instance.getContext()!!
            if (!PermissionUtils.hasLocationPermission(context)) {
                R.string.location_authorize_error
            } else if (!MobileNetworkUtils.isNetworkConnected(context)) {
                R.string.location_network_error
            } else if (outOfTime) {
                R.string.location_out_of_time
            } else {
                // The parity of the uptime clock picks one of the two generic failure strings, so
                // either can appear for the same failure.
                if (SystemClock.uptimeMillis() % 2 == 0L) {
                    R.string.location_failure
                } else {
                    R.string.location_failure1
                }
            }
        }
        fragment.showToast(errorMsg)
    }

    /** The device position found by "locate me" becomes the place. */
    fun loadAmapData(info: LocationInfo) {
        view.locatingDialog?.dismissAllowingStateLoss()
        view.locatingDialog = null
        // The dialog is dismissed first, so a result arriving after the timeout still clears it,
        // but that late position is not applied.
        if (outOfTime) return
        pickLocation(info, "locate")
    }

    /** A picked place becomes the app's place; the page closes and the weather tab reloads. */
    fun pickLocation(info: LocationInfo, source: String) {
        // Runs before name is overwritten below, so a missing districtName takes the original
        // name's text, not the full name.
        info.districtName = info.districtName ?: info.name.toString()
        // The place's name is shown on the weather page as plain text, without the search highlight.
        info.name = info.fullNameStr
        selectedLocation = info
        AppConfig.AppContextHolder.instance.location = info
        AppConfig.AppContextHolder.instance.locationReady = true
        reportAddCity(source)
        view.dismissPage()
    }

    /**
     * Java callers see this accessor as getMmkvStore; the first call creates the default MMKV
     * instance through the lazy delegate.
     */
    @JvmName("getMmkvStore")
    fun getStore(): MMKV {
        return store
    }

    /**
     * Drills into one district: it is remembered as currentDistrict, its children are listed, and
     * the back button and its name are shown.
     */
    fun showDistrict(district: GdDistrict) {
        currentDistrict = district
        val districts = district.districts
        val fragment = view
        fragment.updateDistricts(districts)
        fragment.setBackVisible(true)
        fragment.showCurrentDistrict(district.name)
    }

    /**
     * Stores the list as JSON under the keyword itself, the same key that search reads with
     * decodeString; an empty keyword or an empty list writes nothing.
     */
    fun saveCache(keyword: String, districts: List<LocationInfo>) {
        if (keyword.isNotEmpty() && districts.isNotEmpty()) {
            val type =
                TypeToken.getParameterized(List::class.java, LocationInfo::class.java).type
            var json: String? = null
            // On API 26 and above JsonUtils is tried first; its failure is logged and reported,
            // leaving json null for the Gson path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    json = JsonUtils.toJSONString(districts)
                } catch (e: Throwable) {
                    Logger.i(Log.getStackTraceString(e))
                    CrashReport.postCatchedException(e)
                }
            }
            // 序列化失败时回退到 Gson
            val content = json ?: try {
                Gson().toJson(districts, type)
            } catch (e: Exception) {
                Logger.i(Log.getStackTraceString(e))
                CrashReport.postCatchedException(e)
                ""
            }
            // If both serializers failed, content is empty and any earlier entry for the keyword
            // stays as it was.
            if (content.isNotEmpty()) {
                getStore().encode(keyword, content)
            }
        }
    }

    companion object {
        /**
         * The emitter runs on the IO scheduler over the presenter's repository, and its items
         * reach TaskObserver, built with kind 1, on the main thread.
         */
        fun fetchDistricts(presenter: DistrictSearchPresenter, keyword: String) {
            val observer = TaskObserver(1, presenter, keyword)
            Observable.create(DistrictSearchEmitter(presenter.repository, keyword))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
        }

        fun reportSuggestSource(keyword: String, source: String, msg: String?, success: Boolean) {
            // A failed lookup also sends msg as the keyword and message joined by an underscore,
            // e.g. keyword X with msg network_disconnect gives X_network_disconnect; a null msg
            // becomes the text null.
            val map = mutableMapOf("source" to source, "keyword" to keyword)
            val result = if (success) {
                "1"
            } else {
                map["msg"] = "${keyword}_${msg}"
                "0"
            }
            map["success"] = result
            MobclickAgent.onEventObject(AppConfig.AppContextHolder.instance.getContext(), "suggest_source", map)

        }

        fun reportSourceCached(
            presenter: DistrictSearchPresenter,
            keyword: String,
            source: String,
            flags: Int
        ) {
            // 标志位 4 表示成功
            val success = (flags and 4) != 0
            // Both callers pass 4 or 8, which is 12; 12 and 4 is 4, which is not zero, so the
            // event is reported as a success.
            reportSuggestSource(keyword, source, "", success)
        }

        fun reportAddCity(source: String) {
            MobclickAgent.onEventObject(
                AppConfig.AppContextHolder.instance.getContext(), "add_city", hashMapOf("source" to source)
            )
        }


        fun highlightKeyword(text: String, keyword: String): CharSequence {
            // Without a match the plain string is returned, so callers get either a String or a
            // SpannableString.
            if (!text.contains(keyword)) return text
            val sContext = AppConfig.AppContextHolder.instance.getContext()!!
            return SpannableString(text).apply {
                // Every occurrence is coloured. The next search starts after the end of the
                // current match, so matches never overlap: in "aaa" with keyword "aa", only the
                // first two characters are coloured.
                var index = text.indexOf(keyword)
                while (index != -1) {
                    this.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(sContext, R.color.color_4A90E2)),
                        index,
                        index + keyword.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    index = text.indexOf(keyword, index + keyword.length)
                }
            }
        }

        fun linkChildren(father: GdDistrict) {
            // Gives each child a back reference to its parent; a null child list is left alone.
            father.districts?.forEach { it.father = father }
        }
    }

    fun search(keyword: String) {
        //非法字符替换
        val special = "[\\p{P}|\\p{Z}|\\p{N}|\\p{S}]"
        val key = Regex(special).replace(keyword, "")
        if (keyword == key) {
            //步骤一：查询城市名称
            if (keyword != lastKeyword) {
                // Only a keyword different from the last shown one starts a new search; repeating
                // the shown keyword leaves the current suggestions untouched.
                cancelled = false
                val list = getStore().decodeString(keyword).takeIf { !it.isNullOrEmpty() }?.let {
                    val typeOfT =
                        TypeToken.getParameterized(List::class.java, LocationInfo::class.java).type
                    // Parsing tries JsonUtils on API 26 and above, then Gson limited to fields
                    // marked with Expose. If both fail, the result is null, which counts as a
                    // cache miss.
                    val parsed: Any? = run parse@{
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            try {
                                return@parse JsonUtils.fromJson(it, typeOfT)
                            } catch (e: Throwable) {
                                Logger.i(Log.getStackTraceString(e))
                                CrashReport.postCatchedException(e)
                            }
                        }
                        try {
                            GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                                .fromJson<Any>(it, typeOfT)
                        } catch (e: Throwable) {
                            Logger.i(Log.getStackTraceString(e))
                            CrashReport.postCatchedException(e)
                            null
                        }
                    }
                    parsed as List<LocationInfo>?
                }
                val cache = if (!list.isNullOrEmpty()) {
                    // Each cached entry gets its fullName rebuilt from fullNameStr with the
                    // current keyword highlighted.
                    list.forEach { loc ->
                        loc.fullName = highlightKeyword(loc.fullNameStr, keyword)
                    }
                    list
                } else {
                    null
                }
                if (!cache.isNullOrEmpty()) {
                    lastKeyword = keyword
                    val fragment = view
                    fragment.showSuggestions(cache)
                    currentLocations = cache
                    reportSourceCached(this, keyword, "cache", 4 or 8)
                } else {
                    // Keywords found in the unexist_districts string set get a not-found toast
                    // without any network request.
                    val set = getStore().decodeStringSet("unexist_districts")
                    if (set != null && set.contains(keyword)) {
                        val fragment = view
                        fragment.showToast(R.string.location_nonexistence)
                    } else {
                        val listener = GeoLookupListener(this, keyword)
                        // Asks QWeather for up to 20 places in China, named in simplified Chinese.
                        QWeather.getGeoCityLookup(
                            AppConfig.AppContextHolder.instance.getContext(),
                            keyword,
                            Range.CN,
                            20,
                            Lang.ZH_HANS,
                            listener
                        )
                    }
                }
            }
        } else {
            // 非法词
            Logger.i(keyword)
            val fragment = view
            fragment.showToast(R.string.illegal_words)
        }
    }


}
