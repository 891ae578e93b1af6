/*
 * Data-binding implementation for a screen with a title and two image buttons, driven by a
 * SharedViewModel's searchText and showAd observables and a DreamCategoryListener presenter. Each
 * change ORs a bit into mDirtyFlags: 1 when searchText changes, 2 when showAd changes, 4 when the
 * view model is set, 8 when the presenter is set, and 16 for a full rebind. executeBindings takes
 * and clears those bits under the lock and updates only the views the bits reach. It re-registers
 * the observables whenever the view model may have changed, so their later changes come back
 * through onFieldChange. Clicks arrive through BindingClickCallback ids 1 and 2 and are dispatched
 * by onBindingClick.
 */
package com.brivevel.calendar.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import callback.BindingClickCallback
import app.dream.view.ImageBindings
import app.dream.view.DreamCategoryListener
import com.brivevel.calendar.dream.viewmodel.SharedViewModel
import com.brilavia.android.calendar.R

/**
 * Receives the array filled by mapBindings; slots 1 to 3 hold the tagged title and image views
 * that are passed to the generated base class, and slot 0 is the root layout.
 */
class ActivityOneiromancyBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : ActivityOneiromancyBinding(
    bindingComponent, root, bindings[2] as TextView?, bindings[3] as ImageView?, bindings[1] as ImageView?
), BindingClickCallback.BindingClickListener {

    /**
     * Maps six slots from the root. The two views listed in sViewsWithIds are found by id and fill
     * slots 4 and 5.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds)
    )

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before init narrows the
     * flags to the full-rebind bit 16.
     */
    var mDirtyFlags: Long = -1L

    // Click id 1: back button
    val mCallback1: BindingClickCallback?

    // Click id 2: original button
    val mCallback2: BindingClickCallback?

    init {
        (bindings[0] as ConstraintLayout).tag = null
        // Clears the tags that mapping used to locate these views.
        tvTitle.tag = null
        ivOriginal.tag = null
        ivBack.tag = null
        setRootTag(root)
        mCallback1 = BindingClickCallback(this, 1)
        mCallback2 = BindingClickCallback(this, 2)
        // Runs last, so both click callbacks exist before the first rebind is scheduled.
        invalidateAll()
    }

    /**
     * The presenter is read at click time, so a click before setPresenter, or after it was set to
     * null, does nothing; unknown ids are ignored.
     */
    override fun onBindingClick(sourceId: Int) {
        when (sourceId) {
            1 -> mPresenter?.onBackClick()
            2 -> mPresenter?.onOriginalClick()
        }
    }

    /**
     * Only field id 0, which means the whole observable changed, marks the title dirty; any other
     * id returns false and leaves the flags alone.
     */
    private fun onChangeViewModelSearchText(searchText: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        return true
    }

    private fun onChangeViewModelShowAd(showAd: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        return true
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 16
        }
        requestRebind()
    }

    /**
     * index is the registration slot that executeBindings passes to updateRegistration: 0 for
     * searchText and 1 for showAd.
     */
    public override fun onFieldChange(index: Int, observable: Any?, fieldId: Int): Boolean {
        when (index) {
            0 -> {
                return onChangeViewModelSearchText(observable as ObservableField<*>?, fieldId)
            }
            1 -> {
                return onChangeViewModelShowAd(observable as ObservableBoolean?, fieldId)
            }
        }

        return false
    }

    /**
     * Unrecognised ids return false and store nothing.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            5 -> {
                setViewModel(variable as SharedViewModel?)
                return true
            }
            1 -> {
                setPresenter(variable as DreamCategoryListener?)
                return true
            }
        }
        return false
    }

    /**
     * Bit 4 falls in both masks in executeBindings, so a new view model causes both observables to
     * be read again and re-registered.
     */
    override fun setViewModel(viewModel: SharedViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4L
        }
        notifyPropertyChanged(5)
        super.requestRebind()
    }

    /**
     * Bit 8 is in none of the masks in executeBindings, so setting the presenter changes no view;
     * the click callbacks pick it up at click time.
     */
    override fun setPresenter(presenter: DreamCategoryListener?) {
        this.mPresenter = presenter
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 8L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    public override fun executeBindings() {
        // Take-and-clear under the lock: a change that arrives while binding sets a fresh bit for
        // the next pass instead of being lost.
        val flags: Long = synchronized(this) {
            val dirty = mDirtyFlags
            mDirtyFlags = 0L
            dirty
        }
        val localViewModel: SharedViewModel? = mViewModel
        var localViewModelShowAd: ObservableBoolean? = null
        var localViewModelSearchTextGet: String? = null
        var localViewModelShowAdGet = false
        // Mask 0x17 is 1|2|4|16, mask 0x15 is 1|4|16 and mask 0x16 is 2|4|16. For example, a
        // showAd change alone (flags 2) runs only the showAd branch and leaves the title alone.
        if ((flags and 0x17L) != 0L) {
            if ((flags and 0x15L) != 0L) {
                val localViewModelSearchText: ObservableField<String>? = localViewModel?.searchText
                // With a null view model, this registers null, which drops the old listener, and
                // the title is set to null.
                updateRegistration(0, localViewModelSearchText)
                localViewModelSearchTextGet = localViewModelSearchText?.get()
            }
            if ((flags and 0x16L) != 0L) {
                if (localViewModel != null) {
                    localViewModelShowAd = localViewModel.showAd
                }
                updateRegistration(1, localViewModelShowAd)
                // A missing view model or field counts as false, which hides ivOriginal below.
                localViewModelShowAdGet = localViewModelShowAd?.get() ?: false
            }
        }
        if ((flags and 0x15L) != 0L) {
            TextViewBindingAdapter.setText(tvTitle, localViewModelSearchTextGet)
        }
        // Bit 16 is set only by invalidateAll, so the listeners and drawables are applied once per
        // full rebind rather than on every change.
        if ((flags and 0x10L) != 0L) {
            ivOriginal.setOnClickListener(mCallback2)
            ImageBindings.bindImageDrawable(
                ivOriginal,
                AppCompatResources.getDrawable(ivOriginal.context, R.drawable.original)
            )
            ivBack.setOnClickListener(mCallback1)
            ImageBindings.bindImageDrawable(
                ivBack,
                AppCompatResources.getDrawable(ivBack.context, R.drawable.back)
            )
        }
        if ((flags and 0x16L) != 0L) {
            ivOriginal.visibility = if (!localViewModelShowAdGet) View.GONE else View.VISIBLE
        }
    }

    /**
     * Lists views that mapBindings finds by id rather than by binding tag, together with their
     * slot numbers.
     */
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray? = SparseIntArray().apply {
            put(R.id.navigator, 4)
            put(R.id.container, 5)
        }
    }
}
