/*
 * Data-binding implementation for one list row that shows a DreamCategory's icon and text in
 * titleText and reports clicks on actionText to a CategoryCallback. It observes nothing: the dirty
 * bits are 1 when the presenter is set, 2 when the item is set and 4 for a full rebind, and
 * onFieldChange always returns false. executeBindings redraws the title when bit 2 or 4 is set and
 * attaches the click listener only on a full rebind. The click callback reads the presenter and
 * the item when the click happens, so rebinding a recycled row to a new item needs no listener
 * change.
 */
package com.brivevel.calendar.databinding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import callback.BindingClickCallback
import app.dream.view.CategoryCallback
import dream.DreamCategory

class ItemDreamlandBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : ItemDreamlandBinding(
    bindingComponent, root, bindings[2] as TextView?, bindings[1] as TextView?
), BindingClickCallback.BindingClickListener {

    /**
     * Three slots with no id map: every view is located by its binding tag.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null)
    )

    /**
     * All bits are set until init's invalidateAll narrows them to bit 4.
     */
    var mDirtyFlags: Long = -1L
    val mCallback4: BindingClickCallback?

    init {
        (bindings[0] as ConstraintLayout).tag = null
        actionText.tag = null
        titleText.tag = null
        setRootTag(root)
        mCallback4 = BindingClickCallback(this, 1)
        invalidateAll()
    }

    /**
     * Both values are read at click time; a null presenter makes the click a no-op, and a null
     * item is passed through as it is.
     */
    override fun onBindingClick(sourceId: Int) {
        val presenter = mPresenter
        val dreamItem = mDreamItem
        presenter?.onItemClick(dreamItem)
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
        synchronized(this) { mDirtyFlags = 4 }
        requestRebind()
    }

    /**
     * No observable is ever registered by this binding, so there is nothing to mark dirty.
     */
    public override fun onFieldChange(index: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            1 -> {
                setPresenter(variable as CategoryCallback?,)
                return true
            }
            2 -> {
                setDreamItem(variable as DreamCategory?,)
                return true
            }
        }

        return false
    }

    override fun setPresenter(presenter: CategoryCallback?) {
        mPresenter = presenter
        synchronized(this) { mDirtyFlags = mDirtyFlags or 1L }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    /**
     * Sets bit 2, which redraws the title on the next pass.
     */
    override fun setDreamItem(dreamItem: DreamCategory?) {
        mDreamItem = dreamItem
        synchronized(this) { mDirtyFlags = mDirtyFlags or 2L }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    public override fun executeBindings() {
        val flags: Long = synchronized(this) {
            val dirty = mDirtyFlags
            mDirtyFlags = 0L
            dirty
        }
        val localDreamItem = mDreamItem
        // 6 is 2|4: a new item or a full rebind. For example, setDreamItem(null) gives flags 2, so
        // both resource ids fall back to 0 below.
        val dirtyItem = 6L and flags
        val localDreamItemTextRes: Int
        val localDreamItemIconRes: Int
        if (dirtyItem != 0L && localDreamItem != null) {
            localDreamItemTextRes = localDreamItem.textRes
            localDreamItemIconRes = localDreamItem.iconRes
        } else {
            localDreamItemIconRes = 0
            localDreamItemTextRes = 0
        }
        // Bit 4 appears only after invalidateAll, so the listener is attached once and not on each
        // item change.
        if (4L and flags != 0L) {
            actionText.setOnClickListener(mCallback4)
        }
        if (dirtyItem != 0L) {
            // In the resource-id form, 0 means no drawable, so a missing item removes the left
            // icon.
            titleText.setCompoundDrawablesWithIntrinsicBounds(localDreamItemIconRes, 0, 0, 0)
            // 0 is not a valid resource id, so a zero text resource clears the text instead of
            // looking it up.
            if (localDreamItemTextRes != 0) titleText.setText(localDreamItemTextRes) else titleText.text = null
        }
    }
}
