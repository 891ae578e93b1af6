/*
 * Shows a Dream's name in a row and forwards row clicks to the presenter. The constructor locates
 * the views, creates one click callback and marks everything dirty. Setters store a variable, set
 * its dirty bit and request a rebind, and executeBindings later reads and clears the bits to
 * update only what changed. A click reads the presenter and item current at that moment.
 */
package com.brivevel.calendar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brilavia.android.calendar.R;

import callback.BindingClickCallback;

import dreamdb.Dream;

import app.dream.view.CategoryCallback;

public class ItemAssociatedWordBindingImpl extends ItemAssociatedWordBinding implements BindingClickCallback.BindingClickListener {

    @Nullable
    public static final SparseIntArray VIEW_ID_MAP;
    static {
        VIEW_ID_MAP = new SparseIntArray();
        // Puts the divider, found by its id, into slot 2 of the three-slot array that mapBindings
        // fills.
        VIEW_ID_MAP.put(R.id.divider, 2);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // listeners
    @Nullable
    public final BindingClickCallback mboundView0androidViewViewOnClickListener;

    public ItemAssociatedWordBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_ID_MAP));
    }

    // bindings: [0] root layout, [1] word text, [2] divider
    private ItemAssociatedWordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root
            , (View) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.wordText.setTag(null);
        // Ties this binding to the root view so the library can find it from that view later.
        setRootTag(root);
        // listeners
        mboundView0androidViewViewOnClickListener = new BindingClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces every bit with 0x4 alone; the 0x5 masks in executeBindings include it,
                // so the first pass sets both the click listener and the text.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 3 and 1 match the ids passed to notifyPropertyChanged below; any other id returns
        // false, and a value of the wrong type throws ClassCastException.
        if (3 == variableId) {
            setWordItem((Dream) variable);
        }
        else if (1 == variableId) {
            setPresenter((CategoryCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setWordItem(@Nullable Dream WordItem) {
        this.wordItem = WordItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void setPresenter(@Nullable CategoryCallback Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // No step in executeBindings tests 0x2, so setting only the presenter updates no view;
            // the presenter is read at click time instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a setter running during this pass marks bits for the
            // next pass instead of being lost.
            mDirtyFlags = 0;
        }
        String wordItemName = null;
        Dream wordItem = this.wordItem;

        // 0x5 is the wordItem bit 0x1 plus the initial bit 0x4; after setWordItem alone the flags
        // are 0x1, so the text is rewritten but the listener is not reattached.
        if ((dirtyFlags & 0x5L) != 0) {
                if (wordItem != null) {
                    // read wordItem.name
                    wordItemName = wordItem.name;
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(mboundView0androidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.wordText, wordItemName);
        }
    }
    // callback impls
    @Override
    public final void onBindingClick(int sourceId) {
        Dream wordItem = this.wordItem;
        CategoryCallback presenter = this.presenter;
        boolean presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            // wordItem may be null and is passed on as is.
            presenter.onDreamClicked(wordItem);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): wordItem
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
}
