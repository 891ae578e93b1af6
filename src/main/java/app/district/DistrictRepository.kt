/*
 * Supplies district data from bundled JSON assets, a cached list and two map web services reached
 * through Retrofit. The constructor builds both Retrofit clients. searchDistricts runs a
 * DistrictFetcher on an IO thread and delivers its results on the main thread. The companion
 * functions are stateless helpers: one copies municipality entries to the front of a list, two
 * read asset JSON, and one builds a signed query map for the search endpoint.
 */
package app.district

import com.google.gson.Gson
import com.brivevel.calendar.weather.bean.GdDistrict
import com.brivevel.calendar.weather.bean.GdDistrictResponse
import com.google.gson.reflect.TypeToken
import com.sigmob.sdk.manager.DistrictFetcher
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.schedulers.Schedulers
import app.calendar.ads.FileUtils
import app.calendar.ads.PermissionUtils
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.TreeMap
import api.AmapApi
import api.QqMapApi
import app.common.AppConfig
import cache.CacheConfig

class DistrictRepository {

    val amapApi: AmapApi
    val qqMapApi: QqMapApi

    init {
        val retrofit = Retrofit.Builder()
            .baseUrl("https://restapi.amap.com/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        this.amapApi = retrofit.create(AmapApi::class.java)

        // "calendar.api.host" points the search at the local stand-in server, as for the weather.
        val qqRetrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("calendar.api.host")?.let { "http://$it/" } ?: "https://apis.map.qq.com/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        // With the property unset, requests use HTTPS to apis.map.qq.com; with it set, they use
        // plain HTTP to that host.
        this.qqMapApi = qqRetrofit.create(QqMapApi::class.java)
    }

    fun searchDistricts(observer: Observer<Any>, district: GdDistrict?) {
        // A null district is searched with an empty keyword, and the null district is still passed
        // to the fetcher.
        val keyword = district?.name ?: ""
        // Nothing runs until subscribe is called. subscribeOn moves the work to an IO thread, and
        // observeOn delivers callbacks on the Android main thread, so the observer may touch
        // views.
        Observable.create(DistrictFetcher(2, keyword, this, district))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    companion object {
        fun prependMunicipality(source: GdDistrict, list: MutableList<GdDistrict>) {
            // Only adcodes in directCityCodes are copied; for others, the list is left unchanged.
            // A fresh object with five copied fields goes in at index 0.
            if (DistrictCodes.directCityCodes.contains(source.adcode)) {
                val copy = GdDistrict()
                copy.adcode = source.adcode
                copy.center = source.center
                copy.citycode = source.citycode
                copy.level = source.level
                copy.name = source.name
                list.add(0, copy)
            }
        }

        fun loadDistrictAsset(code: String): GdDistrictResponse? {
            var input: InputStream? = null
            val output = ByteArrayOutputStream()
            try {
                val context = AppConfig.AppContextHolder.instance.context
                // With no context, input stays null, nothing is read, and Gson returns null for
                // the empty text. If the asset is missing, open throws.
                input = context?.assets?.open("districts/" + DistrictCodes.pinyinByCode[code])
                val buffer = ByteArray(1024)
                if (input != null) {
                    // Copies the stream in 1024-byte chunks until read returns -1; a 2500-byte
                    // file takes reads of 1024, 1024 and 452.
                    var count = input.read(buffer)
                    while (count != -1) {
                        output.write(buffer, 0, count)
                        count = input.read(buffer)
                    }
                }
                output.flush()
                val json = output.toString()
                val type = object : TypeToken<GdDistrictResponse>() {}.getType()
                val gson = Gson()
                return gson.fromJson(json, type)
            } finally {
                // Both streams are closed even when opening or parsing throws, and the exception
                // still reaches the caller.
                FileUtils.closeQuietly(output)
                FileUtils.closeQuietly(input)
            }
        }

        // Query parameters plus "sig": MD5 of the path, the sorted query and the secret key
        fun buildSignedParams(keyword: String?): LinkedHashMap<String, String?> {
            val params = linkedMapOf(
                "key" to "YOUR_TENCENT_MAP_KEY",
                "keyword" to keyword
            )
            // TreeMap sorts the keys, so key comes before keyword and the query reads
            // key=...&keyword=...; a null keyword is written as the text null.
            val sorted = TreeMap(params)
            var query = ""
            for (entry in sorted.entries) {
                query = if (query.isEmpty()) {
                    entry.key + "=" + entry.value
                } else {
                    "$query&${entry.key}=${entry.value}"
                }
            }
            // The signed text is the request path and sorted query, followed directly by the
            // secret with no separator.
            val raw = "/ws/district/v1/search?$query" + "YOUR_TENCENT_MAP_SECRET_KEY"
            var md5 = ""
            // If MD5 is unavailable, the exception is printed and sig is sent as an empty string.
            try {
                val digest = MessageDigest.getInstance("MD5")
                val bytes = digest.digest(raw.toByteArray(Charsets.UTF_8))
                md5 = PermissionUtils.toHex(bytes)
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
            // sig is added to the original insertion-ordered map, so the returned entries run key,
            // keyword, sig.
            params["sig"] = md5
            return params
        }

        fun loadDistricts(): List<GdDistrict>? {
            // A non-empty cached list under the districts key is returned directly; otherwise the
            // bundled districts.json asset is read and parsed.
            val cached = CacheConfig.CacheManagerHolder.instance.getString("districts", 604800000L, false)
            var districts: List<GdDistrict> = emptyList()
            if (!cached.isNullOrEmpty()) {
                val listType = object : TypeToken<List<GdDistrict>>() {}.getType()
                val gson = Gson()
                districts = gson.fromJson<Any?>(cached, listType) as List<GdDistrict>
            }
            // An empty cached array falls through to the asset, just as a missing cache entry
            // does.
            if (districts.isNotEmpty()) {
                return districts
            }
            var input: InputStream? = null
            val output = ByteArrayOutputStream()
            try {
                val context = AppConfig.AppContextHolder.instance.context
                input = context?.assets?.open("districts.json")
                val buffer = ByteArray(1024)
                if (input != null) {
                    var count = input.read(buffer)
                    while (count != -1) {
                        output.write(buffer, 0, count)
                        count = input.read(buffer)
                    }
                }
                output.flush()
                val json = output.toString()
                val listType = object : TypeToken<List<GdDistrict>>() {}.getType()
                val gson = Gson()
                return gson.fromJson<List<GdDistrict>>(json, listType)
            } finally {
                FileUtils.closeQuietly(output)
                FileUtils.closeQuietly(input)
            }
        }
    }
}
