package districtcache

import com.brivevel.calendar.weather.bean.GdDistrict

/** District lists held for the app's life: the provinces, and each place's children by name. */
class DistrictCache {
    var allDistricts: List<GdDistrict>? = null
    val districtsByName = HashMap<String, List<GdDistrict>>()

    object DistrictCacheHolder {
        val instance = DistrictCache()
    }
}
