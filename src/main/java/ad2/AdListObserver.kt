/*
 * Receives each list from the day-header stream, appends it to the controller's pendingAds and
 * triggers flushPending; subscription, errors and completion are ignored.
 */
package ad2

import fortune.AdapterItem
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class AdListObserver(private val feed: AdFeedController) : Observer<List<AdapterItem>> {

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(list: List<AdapterItem>) {
        feed.pendingAds.addAll(list)
        feed.flushPending()
    }

    override fun onError(e: Throwable) {}

    override fun onComplete() {}
}
