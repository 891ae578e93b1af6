/*
 * Data-binding implementation for a search bar with a clear button, a list and an associations
 * ViewStub, backed by a DreamCategoryViewModel read through its SearchBarViewModel type. The dirty
 * bits are 1 when loading changes, 2 when the view model is set, 4 when the presenter is set, and
 * 8 for a full rebind. executeBindings clears them under the lock, re-registers and reads loading
 * to set the clear button's visibility, wires the click listener on a full rebind, and then runs
 * any pending bindings of the inflated stub. A click on the clear button goes through
 * BindingClickCallback to the presenter's onClearClick.
 */
package com.brivevel.calendar.databinding

import android.util.SparseIntArray
import android.view.View
import android.view.ViewStub
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewStubProxy
import androidx.recyclerview.widget.RecyclerView
import callback.BindingClickCallback
import app.dream.view.CategoryCallback
import app.dream.view.ImageBindings
import com.brivevel.calendar.dream.viewmodel.DreamCategoryViewModel
import com.brivevel.calendar.dream.viewmodel.SearchBarViewModel
import com.brilavia.android.calendar.R

/**
 * Slots 1 to 3 come from tagged views or the id map, and slot 5 must be a ViewStub, which is
 * wrapped in a ViewStubProxy so its binding can be tracked after inflation.
 */
class FragmentDreamCategoryBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : FragmentDreamCategoryBinding(
    bindingComponent, root, bindings[2] as ConstraintLayout?, bindings[1] as ImageView?, bindings[3] as EditText?,
    bindings[4] as RecyclerView?, ViewStubProxy(bindings[5] as ViewStub)
), BindingClickCallback.BindingClickListener {

    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds)
    )

    /**
     * All bits are set at first; init then narrows them to the full-rebind bit 8.
     */
    var mDirtyFlags: Long = -1L
    val mCallback2: BindingClickCallback?

    init {
        ivClear.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        // Links the stub to this binding so that the binding it creates when inflated becomes
        // reachable through vsAssociations.binding.
        vsAssociations.setContainingBinding(this)
        setRootTag(root)
        mCallback2 = BindingClickCallback(this, 1)
        invalidateAll()
    }

    /**
     * There is only one callback, so every source id leads to onClearClick; nothing happens if the
     * presenter is null.
     */
    override fun onBindingClick(sourceId: Int) {
        mPresenter?.onClearClick()
    }

    /**
     * Only field id 0, meaning the whole observable changed, sets bit 1; any other id is ignored.
     */
    private fun onChangeViewModelLoading(loading: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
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
        synchronized(this) { mDirtyFlags = 8 }
        requestRebind()
    }

    /**
     * Slot 0 is the only registration, the loading observable.
     */
    public override fun onFieldChange(index: Int, obj: Any?, fieldId: Int): Boolean {
        when (index) {
            0 -> return onChangeViewModelLoading(obj as ObservableBoolean?, fieldId)
        }

        return false
    }

    /**
     * Any other variable id returns false and stores nothing.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            5 -> {
                setViewModel(variable as DreamCategoryViewModel?,)
                return true
            }
            1 -> {
                setPresenter(variable as CategoryCallback?,)
                return true
            }
        }

        return false
    }

    override fun setViewModel(viewModel: DreamCategoryViewModel?) {
        mViewModel = viewModel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 2L }
        notifyPropertyChanged(5)
        super.requestRebind()
    }

    override fun setPresenter(presenter: CategoryCallback?) {
        mPresenter = presenter
        // Bit 4 is outside both masks in executeBindings, so a new presenter only takes effect on
        // the next click.
        synchronized(this) { mDirtyFlags = mDirtyFlags or 4L }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    public override fun executeBindings() {
        val flags: Long = synchronized(this) {
            val dirty = mDirtyFlags
            mDirtyFlags = 0L
            dirty
        }
        // mViewModel is read through its SearchBarViewModel type, which is where loading is taken
        // from.
        val localViewModel: SearchBarViewModel? = mViewModel
        // 0xb is 1|2|8: a loading change, a new view model or a full rebind. Setting only the
        // presenter (flags 4) skips this work.
        val dirtyLoading = 0xbL and flags
        var localViewModelLoadingGet = false
        if (dirtyLoading != 0L) {
            val localViewModelLoading: ObservableBoolean? = localViewModel?.loading
            updateRegistration(0, localViewModelLoading)
            // A null view model or field counts as false, so the clear button is hidden.
            localViewModelLoadingGet = localViewModelLoading?.get() ?: false
        }
        if (flags and 8L != 0L) {
            ivClear.setOnClickListener(mCallback2)
            ImageBindings.bindImageDrawable(
                ivClear,
                AppCompatResources.getDrawable(ivClear.context, R.drawable.clear)
            )
        }
        if (dirtyLoading != 0L) {
            // The clear button is shown only while loading is true.
            ivClear.visibility = if (!localViewModelLoadingGet) View.GONE else View.VISIBLE
        }
        // Runs the stub's own pending bindings only once it has been inflated; before that,
        // binding is null.
        if (vsAssociations.binding != null) {
            ViewDataBinding.executeBindingsOn(vsAssociations.binding!!)
        }
    }

    /**
     * Views found by id, with their slot numbers in the bindings array.
     */
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray? = SparseIntArray().apply {
            put(R.id.cl_search_bar, 2)
            put(R.id.et_dream, 3)
            put(R.id.rv_dreams, 4)
            put(R.id.vs_associations, 5)
        }
    }
}
