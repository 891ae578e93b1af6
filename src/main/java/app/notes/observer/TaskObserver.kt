/*
 * Handles the results of two kinds of RxJava streams. For kind 0, target is a NoteEditPresenter,
 * and the note saved by the stream arrives through extra. For any other kind, target is a
 * DistrictSearchPresenter, and extra is the search keyword. A district query's TencentDistrict
 * results are filtered and turned into at most 20 LocationInfo suggestions, which are shown,
 * cached and reported. Failed queries pick a toast and a source label, and keywords whose error
 * message contains "query ok" are stored as nonexistent. onComplete only clears saving for kind 0.
 */
package app.notes.observer

import android.database.sqlite.SQLiteConstraintException
import org.greenrobot.eventbus.EventBus
import model.Note
import app.note.NotesDbChangeEvent
import app.note.RefreshEvent
import app.ads.support.AdUtils
import app.common.AppConfig
import com.brivevel.calendar.util.toAndroidLocation
import location.LocationInfo
import com.brivevel.calendar.weather.bean.TencentDistrict
import p7.DistrictSearchPresenter
import com.brilavia.android.calendar.R
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.util.HashSet

class TaskObserver(val kind: Int, val target: Any?, val extra: Any?) : Observer<Any> {
    private fun doNothing() {}
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(value: Any) {
        when (kind) {
            0 -> {
                // Long.MIN_VALUE counts as a failed save, and every other row id as success.
                // saving is not cleared here; onError or onComplete does that.
                val rowId = (value as Number).toLong()
                val presenter = target as NoteEditPresenter
                if (rowId == Long.MIN_VALUE) {
                    presenter.view.showToast(R.string.save_failed)
                } else {
                    presenter.view.showToast(R.string.save_succeed)
                    // extra must hold the Note, or the cast throws.
                    val note = extra as Note
                    EventBus.getDefault().post(NotesDbChangeEvent(true, note))
                    MobclickAgent.onEvent(AppConfig.AppContextHolder.instance.context, "event_7")
                    EventBus.getDefault().post(RefreshEvent())
                }
            }
            else -> {
                val districts = value as List<TencentDistrict>
                val presenter = target as DistrictSearchPresenter
                // A cancelled search drops its results without touching the view or the cache.
                if (presenter.cancelled) {
                    return
                } else {
                    val keyword = extra as String
                    val locations = mutableListOf<LocationInfo>()
                    for (item in districts) {
                        val address = item.address
                        // An item is skipped if it has neither address nor fullname, if it has no
                        // location, or if its id is null or empty.
                        if ((address.isNullOrEmpty()) && (item.fullname.isNullOrEmpty())) {
                            continue
                        } else {
                            val location = item.location ?: continue
                            val code = item.id
                            if (code.isNullOrEmpty()) {
                                continue
                            } else {
                                val cityName: String
                                val displayName: CharSequence
                                if (address.isNullOrEmpty()) {
                                    cityName = item.fullname
                                    displayName = DistrictSearchPresenter.highlightKeyword(cityName, keyword)
                                } else {
                                    // With address "X,Y" and fullname "Y Z", the last segment "Y"
                                    // is contained in the fullname and gets replaced. That gives
                                    // cityName "Y Z" and displayName "X，Y Z", with the keyword
                                    // highlighted. distinct drops repeated segments, as in "X,X".
                                    val segments = address.split(",").toMutableList()
                                    val fullName = item.fullname
                                    if (!fullName.isNullOrEmpty()) {
                                        val lastSegment = segments.last()
                                        if (fullName.contains(lastSegment)) {
                                            segments[segments.lastIndex] = fullName
                                        }
                                        cityName = fullName
                                    } else {
                                        // Without a fullname, the city is the last address
                                        // segment.
                                        cityName = segments.last()
                                    }
                                    displayName = DistrictSearchPresenter.highlightKeyword(segments.distinct().joinToString("，"), keyword)
                                }
                                val info = LocationInfo(cityName, displayName, location.toAndroidLocation())
                                info.id = code
                                // An id longer than six characters gives code as its first six.
                                // Shorter ids leave code unset here.
                                if (code.length > 6) {
                                    info.code = code.substring(0, 6)
                                }
                                locations.add(info)
                                // Collection stops once 20 suggestions are gathered, even if items
                                // remain.
                                if (locations.size == 20) {
                                    break
                                }
                            }
                        }
                    }
                    // An empty result, including one where every item was skipped, shows
                    // network_malfunction and reports 8. Otherwise the keyword, the list and the
                    // cache are updated before reporting 12.
                    if (locations.isEmpty()) {
                        presenter.view.showToast(R.string.network_malfunction)
                        DistrictSearchPresenter.reportSourceCached(presenter, keyword, "tencent", 8)
                    } else {
                        presenter.lastKeyword = keyword
                        presenter.view.showSuggestions(locations)
                        presenter.currentLocations = locations
                        presenter.saveCache(keyword, locations)
                        DistrictSearchPresenter.reportSourceCached(presenter, keyword, "tencent", 12)
                    }
                    return
                }
            }
        }
    }

    override fun onError(error: Throwable) {
        when (kind) {
            0 -> {
                val p = target as NoteEditPresenter
                // saving is reset before choosing the toast.
                p.saving = false
                when {
                    // the note is already stored
                    error is SQLiteConstraintException && error.message?.contains("UNIQUE constraint failed") == true -> {
                        p.view.showToast(R.string.save_succeed)
                    }
                    else -> {
                        p.view.showToast(R.string.save_failed)
                    }
                }
            }
            else -> {
                // A message containing "query ok" is treated as the district not existing, not as
                // a network fault.
                val isRefused = error.message?.contains("query ok") == true
                val presenter = target as DistrictSearchPresenter
                val keyword = extra as String
                if (!presenter.cancelled) {
                    // The toast checks run in order. A refused query gives location_nonexistence.
                    // Otherwise a connected network gives network_malfunction, and no connection
                    // gives location_network_error.
                    val toastResId = if (isRefused) R.string.location_nonexistence
                    else if (AdUtils.isNetworkConnected(AppConfig.AppContextHolder.instance.context!!)) R.string.network_malfunction
                    else R.string.location_network_error
                    presenter.view.showToast(toastResId)
                    // The label follows the toast. A null or empty message gives "server_error",
                    // and any other message is reported as it is.
                    val sourceError = when {
                        toastResId == R.string.location_nonexistence -> "illegal_district"
                        toastResId == R.string.location_network_error -> "network_disconnect"
                        error.message.isNullOrEmpty() -> "server_error"
                        else -> error.message
                    }
                    DistrictSearchPresenter.reportSuggestSource(keyword, "tencent", sourceError, false)
                }

                // remember keywords that match no district
                if (isRefused) {
                    // This runs even for cancelled searches. The keyword is added under
                    // "unexist_districts" and written back only if the set lacks it, so repeats
                    // cause no rewrite.
                    val failedKeywords = presenter.getStore().decodeStringSet("unexist_districts", HashSet<String>())
                    if (failedKeywords?.contains(keyword) != true) {
                        failedKeywords?.add(keyword)
                        presenter.getStore().encode("unexist_districts", failedKeywords)
                    }
                }
                return
            }
        }
    }

    override fun onComplete() {
        when (kind) {
            0 -> {
                val p = target as NoteEditPresenter
                // saving is also cleared on completion, so it is reset on any terminal event.
                p.saving = false
                return
            }
            else -> return
        }
    }
}
