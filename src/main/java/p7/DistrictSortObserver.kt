/*
 * Receives the child list of one district, sorts it with DistrictOrderComparator and links each
 * child to its parent. The sorted list is cached by district name, and
 * DistrictSearchPresenter.showDistrict then displays it; errors become a toast.
 */
package p7

import com.brivevel.calendar.weather.bean.GdDistrict
import com.brilavia.android.calendar.R
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import app.common.AppConfig
import app.ads.support.AdUtils as MobileNetworkUtils
import districtcache.DistrictCache

/***
 *  行政区域列表观察者
 */
class DistrictSortObserver(
    private val presenter: DistrictSearchPresenter, private val district: GdDistrict
) : Observer<Any> {

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: Any) {
        val districts = t as List<GdDistrict>
        presenter.loaded = true
        // isFormatted limits sorting, linking and caching to the first load of a district object;
        // later loads only display it.
        if (!district.isFormatted) {
            val districtList = districts.sortedWith(DistrictOrderComparator())
            district.districts = districtList
            DistrictSearchPresenter.linkChildren(district)
            district.isFormatted = true
            DistrictCache.DistrictCacheHolder.instance.districtsByName.put(district.name, districtList)
        }
        presenter.showDistrict(district)
    }

    override fun onError(e: Throwable) {
        val fragment = presenter.view
        val ctx = AppConfig.AppContextHolder.instance.getContext()!!
        // A connected device gets the malfunction message, otherwise the network error message.
        val msg =
            if (MobileNetworkUtils.isNetworkConnected(ctx)) R.string.network_malfunction else R.string.location_network_error

        fragment.showToast(msg)
    }

    override fun onComplete() {
    }

}
