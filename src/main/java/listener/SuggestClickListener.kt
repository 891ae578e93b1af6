/*
 * On click, picks the suggested place through the list's presenter with the tag "suggest". Without
 * a presenter the click does nothing.
 */
package listener

import android.view.View
import com.brivevel.calendar.weather.district.view.SuggestDistrictsAdapter
import location.LocationInfo

/** A search suggestion: the place is picked. */
class SuggestClickListener(val adapter: SuggestDistrictsAdapter, val info: LocationInfo) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.districtListener.presenter?.pickLocation(info, "suggest")
    }
}
