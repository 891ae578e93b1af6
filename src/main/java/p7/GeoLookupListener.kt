/*
 * Handles the QWeather city lookup that DistrictSearchPresenter.search starts for one keyword. A
 * usable answer becomes LocationInfo suggestions, which are shown, kept in the presenter and
 * cached. An empty answer, a 404 error, or any error while online falls back to
 * DistrictSearchPresenter.fetchDistricts. Both callbacks do nothing once the presenter's search is
 * cancelled.
 */
package p7

import com.brivevel.calendar.util.toAndroidLocation
import com.brivevel.calendar.weather.bean.Location
import com.brilavia.android.calendar.R
import com.qweather.sdk.bean.geo.GeoBean
import com.qweather.sdk.view.QWeather
import app.common.AppConfig
import app.ads.support.AdUtils as MobileNetworkUtils
import location.LocationInfo

/***
 * 地名搜索响应监听
 */
class GeoLookupListener(
    private val presenter: DistrictSearchPresenter,
    private val keyword: String
) : QWeather.OnResultGeoListener {
    override fun onError(err: Throwable) {
        if (presenter.cancelled) return
        val message = err.message
        val nonexistence = message?.contains("code='404'") ?: false
        val context = AppConfig.AppContextHolder.instance.getContext()
        // A missing context is treated as having no network.
        val isNotNetwork = context == null || !MobileNetworkUtils.isNetworkConnected(context)
        val keyword = keyword

        // Only a non-404 error while offline ends with a toast and a failure report; for example,
        // a timeout while connected still tries the district search.
        if (nonexistence || !isNotNetwork) {
            DistrictSearchPresenter.fetchDistricts(presenter, keyword)
        } else {
            // 无网络
            val fragment = presenter.view
            fragment.showToast(R.string.location_network_error)
            DistrictSearchPresenter.reportSuggestSource(
                keyword,
                "he_feng",
                "network_disconnect",
                false
            )
        }
    }

    override fun onSuccess(geoBean: GeoBean) {
        if (presenter.cancelled) return
        val result = geoBean.locationBean
        val keyword = keyword

        if (result.isNullOrEmpty()) {
            DistrictSearchPresenter.fetchDistricts(presenter, keyword)
        } else {
            val result = geoBean.locationBean
            val locations = ArrayList<LocationInfo>()
            for (location in result) {
                // Entries without a name, coordinates or id are skipped.
                if (location.name.isNullOrEmpty() || location.lat.isNullOrEmpty() || location.lon.isNullOrEmpty() || location.id.isNullOrEmpty())
                    continue
                // When the name equals the second-level area it is not repeated: name Suzhou, adm2
                // Suzhou, adm1 Jiangsu gives "Suzhou，Jiangsu". Otherwise name, adm2 and adm1 are
                // joined with full-width commas, leaving out empty parts.
                val address =
                    if (location.name == location.adm2) {
                        if (location.adm1.isNullOrEmpty())
                            location.name
                        else "${location.name}，${location.adm1}"
                    } else {
                        StringBuilder(location.name).also {
                            if (!location.adm2.isNullOrEmpty())
                                it.append("，${location.adm2}")
                            if (!location.adm1.isNullOrEmpty())
                                it.append("，${location.adm1}")
                        }.toString()
                    }
                @Suppress("DEPRECATION") val wgsLoc = Location()
                wgsLoc.lat = location.lat
                wgsLoc.lng = location.lon
                locations.add(
                    LocationInfo(
                        location.name,
                        DistrictSearchPresenter.highlightKeyword(address, keyword),
                        wgsLoc.toAndroidLocation()
                    )
                )
                // The suggestion list stops growing at 30 entries.
                if(locations.size == 30) break
            }
            // If every entry was skipped, the local district search runs, as it does for an empty
            // answer.
            if (locations.isNotEmpty()) {
                // lastKeyword is set before saveCache, so the cache key is this keyword.
                presenter.lastKeyword = keyword
                presenter.view.showSuggestions(locations)
                presenter.currentLocations = locations
                presenter.saveCache(
                    presenter.lastKeyword,
                    locations
                )
                DistrictSearchPresenter.reportSourceCached(
                    presenter,
                    keyword,
                    "he_feng",
                    4 or 8
                )
            } else {
                DistrictSearchPresenter.fetchDistricts(presenter, keyword)
            }
        }
    }

}
