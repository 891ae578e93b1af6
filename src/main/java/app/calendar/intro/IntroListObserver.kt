/*
 * Stores the loaded holiday list on the presenter and finds the item whose shortName matches the
 * presenter's. For that item it computes the neighbours and builds the detail. The detail is bound
 * at once when adLoaded is true, otherwise it is kept in pendingItem.
 */
package app.calendar.intro

import entity.HolidayItem
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/** Observes the async-loaded holiday list and wires up the presenter's initial state. */
class IntroListObserver(val presenter: HolidayIntroPresenter) : Observer<Any> {
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(o: Any) {
        @Suppress("UNCHECKED_CAST")
        val list = o as List<HolidayItem>
        presenter.items = list
        // Every matching item is handled, so with duplicate short names the last match sets the
        // neighbours and pendingItem.
        list.forEachIndexed { index, item ->
            if (item.shortName == presenter.shortName) {
                presenter.computeNeighbors(index)
                val detail = presenter.buildDetail(item)
                if (presenter.adLoaded) {
                    presenter.fragment.bindInfo(detail)
                    presenter.updateLabels()
                } else {
                    presenter.pendingItem = detail
                }
            }
        }
    }
    override fun onError(e: Throwable) {}
    override fun onComplete() {}
}
