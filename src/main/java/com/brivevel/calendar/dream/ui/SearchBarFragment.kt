/*
 * Base search-bar fragment: subclasses supply the view model and must assign searchBar, clearBtn
 * and etDream before onViewCreated, which styles them, attaches a SearchTextWatcher and then
 * subscribes consumers to the view model's dreams and adLiveData. A dream click stores the dream
 * in the activity-scoped SharedViewModel and asks the hosting OneiromancyActivity to show its
 * text.
 */
package com.brivevel.calendar.dream.ui

import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.ViewStubProxy
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer

import com.brivevel.calendar.base.BaseFragment
import com.brivevel.calendar.dream.viewmodel.SearchBarViewModel
import com.brivevel.calendar.dream.viewmodel.SharedViewModel

import app.dream.view.CategoryCallback
import app.dream.view.SearchAssociationsConsumer
import app.dream.view.SearchToastConsumer
import app.dream.view.SearchTextWatcher

import app.calendar.ads.DensityUtil

import com.brilavia.android.calendar.R

import dream.DreamCategory
import dreamdb.Dream

abstract class SearchBarFragment:BaseFragment(), CategoryCallback {

    lateinit var searchBar:ConstraintLayout
    lateinit var clearBtn:ImageView
    lateinit var viewStub:ViewStubProxy
    lateinit var etDream: EditText

    abstract fun getViewModel():SearchBarViewModel

    /**
     * Scoped to the activity, so every fragment in it shares one instance and one selected dream.
     */
    val sharedViewModel: SharedViewModel by activityViewModels()

    final override fun onDreamClicked(dream: Dream) {
        // Clicks that arrive while the fragment is below STARTED are dropped, and the cast throws
        // if the host is not OneiromancyActivity.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            getViewModel()
            sharedViewModel.dreamLiveData.value=dream
            (requireActivity() as OneiromancyActivity).showDreamOf(dream.text)
        }
    }

    override fun onCategoryClicked(category: DreamCategory) {
    }


    final override fun clearSearchText() {
        // A null text leaves the field empty, and the button is hidden because there is nothing
        // left to clear.
        etDream.setText(null)
        clearBtn.visibility=View.GONE
    }


    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        searchBar.background=GradientDrawable().apply {
            cornerRadius=DensityUtil.dpToPx(_mContext,18f).toFloat()
            val width=DensityUtil.dpToPx(_mContext,1f)
            setStroke(width,ContextCompat.getColor(_mContext!!,R.color.color_FBC356))
            setColor(ContextCompat.getColor(_mContext!!,android.R.color.white))
        }

        // The textCursorDrawable setter exists only from API 29, so older devices keep the default
        // cursor; here the cursor becomes a 1dp by 16dp bar.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) {
            etDream.textCursorDrawable = GradientDrawable().apply {
                setColor(ContextCompat.getColor(_mContext!!, R.color.color_979797))
                val width=DensityUtil.dpToPx(_mContext,1f)
                val height=DensityUtil.dpToPx(_mContext,16f)
                setSize(width,height)
            }
        }

        etDream.addTextChangedListener(
            SearchTextWatcher(
                this
            )
        )

        observeData()

    }

    open fun observeData(){
        val associations = SearchAssociationsConsumer(0, this)
        // Bound to viewLifecycleOwner, so observers stop when the view is destroyed and are not
        // stacked again when it is recreated.
        getViewModel().dreams.observe(viewLifecycleOwner, Observer { associations(it) })

        val toast = SearchToastConsumer(0, this)
        getViewModel().adLiveData.observe(this.viewLifecycleOwner, Observer { toast(it) })

    }

}
