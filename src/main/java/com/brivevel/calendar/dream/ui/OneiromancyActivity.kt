/*
 * Hosts the dream screens in one container and keeps a search title in step with navigation. Each
 * screen change shown after the first goes on the back stack under "oneiromancy" and pushes a
 * title onto searchHistory. handleBackPress pops both together, so the titles mirror the back
 * stack plus one root entry. showDreamOf and showOriginalDream also re-register the ad observer
 * and ask the shared model to load an ad, and FullScreenAdListener records when a full-screen ad
 * appears.
 */
package com.brivevel.calendar.dream.ui

import android.app.Application
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.dream.view.ActivityDreamHandler
import app.dream.view.DreamCategoryListener
import app.dream.view.FunctionObserverAdapter
import app.dream.view.OneiromancyBackHandler
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.brivevel.calendar.CalendarApplication
import com.brivevel.calendar.base.BaseActivity
import com.brivevel.calendar.databinding.ActivityOneiromancyBinding
import com.brivevel.calendar.dream.viewmodel.SharedViewModel
import com.brilavia.android.calendar.R
import app.calendar.ads.AdPolicy

class OneiromancyActivity : BaseActivity(), DreamCategoryListener {

    /**
     * Activity-scoped, so fragments that reach it through this activity share its search state and
     * ad data.
     */
    val sharedViewModel by viewModels<SharedViewModel>()

    companion object {
        // handleBackPress compares searchHistory.size - 1 against this value, so the root title is
        // never popped.
        const val DEFAULT_MODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<ActivityOneiromancyBinding>(
                this, R.layout.activity_oneiromancy
        )
        binding.presenter = this
        binding.viewModel = sharedViewModel
        // After recreation the fragment manager restores the fragment and the ViewModel keeps the
        // history, so setup runs only once; otherwise a second root title would be pushed.
        // commitNow attaches the fragment before this method continues.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, DreamlandFragment()).commitNow()
            val dreamland = sharedViewModel.getApplication<Application>().resources.getString(R.string.oneiromancy)

            with (sharedViewModel) {
                searchText.set(dreamland)
                searchHistory.push(dreamland)
            }
        }

        // The callback is tied to this activity's lifecycle, so it is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressed = OneiromancyBackHandler(this))

        // Pending bindings are flushed on a posted task, after the current frame's work is queued.
        binding.root.post { binding.executePendingBindings() }
    }

    fun observeSharedState() {
        // Removing observers first leaves exactly one observer from this activity, even when
        // screens are opened repeatedly.
        sharedViewModel.adLiveData.removeObservers(this)
        sharedViewModel.adLiveData.observe(this, FunctionObserverAdapter(ActivityDreamHandler(this)))
    }

    fun showDreamOf(name: String) {
        observeSharedState()
        supportFragmentManager.beginTransaction()
                .addToBackStack("oneiromancy")
                .replace(R.id.container, OneiromancyFragment())
                .commit()
        // dream_of is a format string whose argument is name.
        val dreamOf = sharedViewModel.getApplication<Application>().getString(R.string.dream_of, name)
        with (sharedViewModel) {
            searchText.set(dreamOf)
            searchHistory.push(dreamOf)
            loadAd(this@OneiromancyActivity)
        }
    }

    override fun showOriginalDream() {
        observeSharedState()
        with (sharedViewModel) {
            val dreamOf = getApplication<CalendarApplication>().resources.getString(R.string.oneiromancy_original)
            searchText.set(dreamOf)
            searchHistory.push(dreamOf)
            // The original screen clears showAd before the ad is requested.
            showAd.set(false)
            loadAd(this@OneiromancyActivity)
        }
        supportFragmentManager.beginTransaction()
                .addToBackStack("oneiromancy")
                .replace(R.id.container, OriginalFragment())
                .commit()
    }

    override fun handleBackPress() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            with (sharedViewModel) {
                // Example: with history [root, A, B], size 3 gives 2 > 0, so B is popped and A
                // becomes the title. With only the root, 0 > 0 is false, so the fragment pops but
                // the title stays.
                if (searchHistory.size - 1 > DEFAULT_MODE) {
                    searchHistory.pop()
                    searchText.set(searchHistory.peek())
                }
            }
        } else {
            // An empty back stack closes the activity.
            finish()
        }
    }

    /**
     * Only onAdShow acts. It logs eCPM data and stamps lastAdTime on the shared model, so the
     * timestamp outlives this listener.
     */
    class FullScreenAdListener(
            private val activity: OneiromancyActivity,
            private val ad: TTFullScreenVideoAd
    ) : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

        override fun onAdShow() {
            with (activity.sharedViewModel) {
                AdPolicy.logEcpmInfo(ad.mediationManager)
                // Wall-clock milliseconds of the latest ad shown.
                lastAdTime = System.currentTimeMillis()
            }
        }

        override fun onAdVideoBarClick() {}

        override fun onAdClose() {}

        override fun onVideoComplete() {}

        override fun onSkippedVideo() {}

    }

}
