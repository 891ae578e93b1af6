/*
 * One observer whose behaviour is chosen by kind. Kind 0 expects a list of GdDistrict and shows it
 * as the top-level list of a DistrictSearchPresenter, hiding the back button and clearing the
 * district title. Any other kind expects a list for an AlmanacHolder and writes the first twelve
 * entries into the hour cells. The subscription, error and completion callbacks do nothing.
 */
package p7

import android.widget.TextView
import com.brivevel.calendar.weather.bean.GdDistrict
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import app.calendar.ads.CollectionUtils
import ad2.AlmanacHolder

class ListResultObserver<T>(private val kind: Int, private val target: Any) : Observer<Any> {

    override fun onSubscribe(d: Disposable) {
        when (kind) {
            0 -> {

            }

            1 -> {

            }
        }
    }

    override fun onNext(t: Any) {
        when (kind) {
            0 -> {
                val districts = t as List<GdDistrict>
                val presenter = target as DistrictSearchPresenter
                val fragment = presenter.view
                fragment.updateDistricts(districts)
                fragment.setBackVisible(false)
                fragment.showCurrentDistrict("")
            }

            else -> {
                val result = t as List<Nothing>
                // An empty list changes nothing, not even the current hour selection.
                if (!CollectionUtils.isEmpty(result)) {
                    val holder = target as AlmanacHolder
                    val almanacFragment = holder.activity
                    almanacFragment.tabooList = result
                    // tabooList is replaced for any non-empty list, but the hour cells are
                    // rewritten only when there are at least twelve entries; child views that are
                    // not TextView are skipped.
                    if (result.size >= 12) {
                        for (j in 0 until 12) {
                            (almanacFragment.hourContainer.getChildAt(j) as? TextView)?.apply {
                                val hour = almanacFragment.tabooList[j]
                                val day = almanacFragment.dayTags[j] as String
                                val label = hour.alias
                                // 每个字符单独一行，竖排显示
                                val source = label + day
                                var text = source
                                var i = 0
                                // Puts each character on its own line for vertical text: alias
                                // "ab" with day tag "c" becomes "a\nb\nc".
                                while (i < source.length) {
                                    if (i == 0) {
                                        text = source.substring(i, i + 1)
                                    } else {
                                        text += "\n" + source.substring(i, i + 1)
                                    }
                                    i++
                                }
                                this.text = text
                            }

                        }
                    }
                    // The saved hour is selected again after the list changes.
                    almanacFragment.selectHour(almanacFragment.selectedHour)
                }
            }
        }

    }

    override fun onError(e: Throwable) {
        when (kind) {
            1 -> {

            }

            0 -> {

            }
        }
    }

    override fun onComplete() {
        when (kind) {
            1 -> {

            }

            0 -> {

            }
        }

    }


    private fun reset() {
    }

    private fun release() {
    }

    private fun handleError(error: Throwable) {
    }

    private fun bindDisposable(d: Disposable) {
    }
}
