/*
 * Shows the current day's history records together with feed ads. Loading starts in
 * attachBaseContext, before any layout exists. There a HistoryAdLoader is created as the presenter
 * and a DayHistoryRecordsSource for today's date is subscribed on the io scheduler, with results
 * delivered on the main thread to a ResultObserver; a feed-ad request may also be sent. onCreate
 * then builds the RecyclerView and adapter, marks the presenter visible and moves any records it
 * already holds to the front of the list. Ads arrive later through the FeedAdManager callbacks,
 * which add or remove views in the adapter's items.
 */
package com.brivevel.calendar.history.view

import android.content.Context
import android.os.Bundle
import android.support.v4.media.NoOpListener
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.support.AdUtils
import callback.FeedAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.google.android.material.carousel.DayHistoryRecordsSource
import com.brivevel.calendar.base.BaseActivity
import com.brilavia.android.calendar.R
import com.qq.e.ads.nativ.NativeExpressADView
import com.sigmob.sdk.nativead.ReturnButtonListener
import app.common.AppConfig
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import calendar.ad.FeedAdLoadListener
import calendar.ad.HistoryAdLoader
import calendar.ad.ResultObserver
import app.calendar.ads.DateFormats
import androidx.activity.enableEdgeToEdge
import java.util.Date

class HistoryRecordsActivity : BaseActivity(), FeedAdManager {
    /**
     * Stays null until onCreate. Every use goes through ?., so callbacks that run before then do
     * nothing.
     */
    var adapter: HistoryRecordsAdapter? = null
    var presenter: HistoryAdLoader? = null
    /**
     * Set to true only after the list and any early records are in place in onCreate.
     */
    var isReady = false
    /**
     * onCreate casts each entry to NativeExpressADView, so only such views may be stored here.
     */
    val pendingAds = ArrayList<Any>()

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // attachBaseContext runs before onCreate, so loading overlaps with inflating the layout.
        // Because of this order, onCreate has to pick up records that arrived early.
        presenter = HistoryAdLoader(this).also {
            it.activity = this
            val date = Date()
            // The date string is today's device date formatted with DateFormats.slashFormat.
            val dateStr = DateFormats.slashFormat.format(date)
            try {
                // Any exception thrown while building or subscribing is caught and ignored, so the
                // activity still starts.
                Observable.create(DayHistoryRecordsSource(dateStr))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ResultObserver(DEFAULT_VALUE, it))
            } catch (e: Exception) {
            }
            try {
                // A feed ad is requested only when debugEnabled is set. The request uses the
                // presenter's activity, which was just set to this activity.
                if (AppConfig.AppContextHolder.instance.debugEnabled) {
                    TTAdSdk.getAdManager()
                        .createAdNative(it.activity)
                        .loadFeedAd(
                            HistoryAdLoader.createAdSlot(),
                            FeedAdLoadListener(
                                it
                            )
                        )
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history_records)
        enableEdgeToEdge()
        // Looks up the platform's status_bar_height dimension by name. If it is missing, resId is
        // 0 and the height falls back to 0.
        val stateBarHeight = run {
            val name = "status_bar_height"
            val resId = resources.getIdentifier(name, "dimen", "android")
            if (resId > 0) resources.getDimensionPixelSize(resId) else 0
        }
        // After enableEdgeToEdge, content draws under the status bar, so this spacer is sized to
        // the status bar's height.
        findViewById<View>(R.id.status_bar_view).layoutParams.height = stateBarHeight
        findViewById<View>(R.id.return_btn).setOnClickListener(ReturnButtonListener(2, this))

        findViewById<RecyclerView>(R.id.rv_introduce).also {
            it.layoutManager = LinearLayoutManager(this)
            // also(it::setAdapter) hands the same adapter instance to both the field and the
            // RecyclerView.
            adapter = HistoryRecordsAdapter(this).also(it::setAdapter)
        }
        presenter?.visible = true
        presenter?.run {
            // Records loaded before onCreate are inserted at index DEFAULT_VALUE (0), ahead of any
            // ads already in items.
            if (records.isNotEmpty()) {
                view.adapter?.run {
                    items.addAll(DEFAULT_VALUE, records)
                    notifyDataSetChanged()
                }
            }
        }
        isReady = true

        // Each pending ad gets a negative-feedback listener; an ad whose bound data has pattern
        // type 2 also gets a media listener. The ad is then appended to the end of the list.
        if (!isFinishing && isReady) {
            if (pendingAds.isNotEmpty()) {
                for (ad in pendingAds) {
                    val adView = ad as NativeExpressADView
                    adView.setNegativeFeedbackListener(NoOpListener())
                    if (adView.boundData.adPatternType == 2) {
                        adView.setMediaListener(AdUtils(11))
                    }
                    adapter?.run {
                        items.add(adView)
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Appends the ad view after the current items. Once the activity is finishing, the call is
     * ignored.
     */
    override fun addFirstNativeExpressAd(adView: View) {
        if (!isFinishing) {
            adapter?.run {
                items.add(adView)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * indexOf relies on equals, which View inherits from Object, so only this exact instance
     * matches. A view that is not in the list leaves it unchanged.
     */
    override fun removeFirstNativeExpressAd(adView: View) {
        if (!isFinishing) {
            adapter?.run {
                val index = items.indexOf(adView)
                if (index >= 0) {
                    items.removeAt(index)
                    notifyDataSetChanged()
                }
            }
        }
    }

    companion object {
        /**
         * Used as the insertion index for early records and also passed to ResultObserver.
         */
        const val DEFAULT_VALUE = 0
    }

}
