/*
 * Serves as both an extra callback and an RxJava source. onAddExtra casts its fields according to
 * kind and forwards them, with the extra value, to one of two static calls. subscribe reads
 * keyword as a district name. A null or empty name yields the full district list. Otherwise the
 * named district's entries come from DistrictCache or from the asset for district's adcode, and
 * the result is cached for later calls.
 */
package com.sigmob.sdk.manager

import android.text.TextUtils
import app.district.DistrictRepository
import com.brivevel.calendar.weather.bean.GdDistrict
import com.sigmob.sdk.base.common.ac
import com.sigmob.sdk.base.models.BaseAdUnit
import districtcache.DistrictCache
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

class DistrictFetcher(
    @JvmField val kind: Int,
    @JvmField val keyword: Any?,
    @JvmField val api: Any?,
    @JvmField val district: Any?
) : ac.a_2, ObservableOnSubscribe<Any> {

    override fun onAddExtra(o: Any?) {
        when (kind) {
            // Only kind 0 takes the b_2 call; every other kind takes the nativead a_2 call.
            0 -> b_2.d(keyword as b_2, api as List<*>, district as BaseAdUnit, o)
            else -> com.sigmob.sdk.nativead.a_2.e(
                keyword as com.sigmob.sdk.nativead.a_2, api as String, district as String, o
            )
        }
    }

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val districtName = keyword as String?
        val filterDistrict = district as GdDistrict?
        try {
            val empty = TextUtils.isEmpty(districtName)
            val repository = api as DistrictRepository
            if (empty) {
                val cache = DistrictCache.DistrictCacheHolder.instance
                // The list is loaded only when the cache is null or empty, and the loaded list is
                // stored back so later subscribers reuse it.
                val districts =
                    if (cache.allDistricts.isNullOrEmpty()) DistrictRepository.loadDistricts()
                        .also { cache.allDistricts = it }
                    else cache.allDistricts
                emitter.onNext(districts!!)
            } else {
                val cache = DistrictCache.DistrictCacheHolder.instance
                val cached = cache.districtsByName[districtName!!]
                // An empty cached list counts as a miss and triggers an asset load.
                if (!cached.isNullOrEmpty()) {
                    emitter.onNext(cache.districtsByName[districtName]!!)
                } else {
                    val adcode = filterDistrict!!.adcode
                    val response = DistrictRepository.loadDistrictAsset(adcode)
                    // Anything other than infocode "10000" with a first district that has children
                    // falls through to onError, whose code and msg are null when no response was
                    // loaded.
                    if (response != null && "10000" == response.infocode) {
                        val districts = response.districts
                        if (districts != null && districts.size > 0) {
                            val first = districts[0]
                            val children = first.districts
                            if (children != null && children.size > 0) {
                                val result: List<GdDistrict>
                                // A single child, for example one municipality holding five
                                // districts, yields those five; a single child with no districts
                                // of its own is returned as a one-item list.
                                if (first.districts.size == 1) {
                                    val municipality = first.districts[0]
                                    val grandChildren = municipality.districts
                                    if (grandChildren != null && grandChildren.size > 0) {
                                        DistrictRepository.prependMunicipality(first, municipality.districts)
                                        result = municipality.districts
                                    } else {
                                        result = listOf(municipality)
                                    }
                                } else {
                                    DistrictRepository.prependMunicipality(first, first.districts)
                                    result = first.districts
                                }
                                cache.districtsByName[districtName] = result
                                emitter.onNext(result)
                                emitter.onComplete()
                                return
                            }
                        }
                    }
                    val code = response?.infocode
                    val msg = response?.info
                    emitter.onError(Exception("Code: $code, msg: $msg"))
                }
            }
        } catch (error: Exception) {
            // Failed casts, non-null assertions and loader exceptions are reported here as errors.
            emitter.onError(error)
        }
        emitter.onComplete()
    }
}
