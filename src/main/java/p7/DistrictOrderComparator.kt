package p7

import com.brivevel.calendar.weather.bean.GdDistrict

/** Districts in the order of their administrative codes. */
class DistrictOrderComparator : Comparator<GdDistrict> {
    override fun compare(a: GdDistrict, b: GdDistrict): Int = (a.adcode ?: "").compareTo(b.adcode ?: "")
}
