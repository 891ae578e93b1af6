package listener

import android.location.Location
import android.view.View
import com.brivevel.calendar.weather.bean.GdDistrict
import com.brivevel.calendar.weather.district.view.DistrictsAdapter
import location.LocationInfo
import p7.DistrictSortObserver

/**
 * A grid cell: a province opens its cities (read from its asset), a place with children opens
 * them, any other place (or the municipality itself, listed first among its districts) is picked.
 */
class DistrictClickListener(val adapter: DistrictsAdapter, val district: GdDistrict) : View.OnClickListener {
    override fun onClick(v: View) {
        val presenter = adapter.districtListener.presenter ?: return
        val isCurrent = district.adcode == presenter.currentDistrict?.adcode
        if (!isCurrent && district.level == "province") {
            presenter.repository.searchDistricts(DistrictSortObserver(presenter, district), district)
        } else if (!isCurrent && !district.districts.isNullOrEmpty()) {
            presenter.showDistrict(district)
        } else {
            val center = (district.center ?: "").split(",")
            val location = Location(null as String?)
            if (center.size == 2) {
                location.longitude = center[0].trim().toDouble()
                location.latitude = center[1].trim().toDouble()
            }
            val info = LocationInfo(district.name, district.name, location)
            info.code = district.adcode
            presenter.pickLocation(info, "district")
        }
    }
}
