/*
 * Shows up to three Dream names in a row of TextViews and turns a tap on one into
 * presenter.onDreamClick with the matching item. Setters store the presenter or list, set a bit in
 * mDirtyFlags under synchronized(this) and request a rebind. executeBindings then takes and clears
 * the bits, derives text, background and visibility from the list size, and attaches the click
 * callbacks. onBindingClick maps the callback ids 1, 2 and 3 to list indexes 0, 1 and 2.
 */
package com.brivevel.calendar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilavia.android.calendar.R;

import callback.BindingClickCallback;

import dreamdb.Dream;

import app.dream.view.CategoryCallback;

public class ItemTrippleDreamsBindingImpl extends ItemTrippleDreamsBinding implements BindingClickCallback.BindingClickListener {

    // variables
    @Nullable
    public final BindingClickCallback mCallback51;
    /**
     * Id 3, set on thirdText, reports item 2.
     */
    @Nullable
    public final BindingClickCallback mCallback52;
    /**
     * Id 1, set on firstText, reports item 0.
     */
    @Nullable
    public final BindingClickCallback mCallback50;

    /**
     * mapBindings collects the layout's four bound views: index 0 is the root ConstraintLayout and
     * indexes 1 to 3 are the three TextViews passed to the superclass.
     */
    public ItemTrippleDreamsBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ItemTrippleDreamsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.firstText.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback51 = new BindingClickCallback(this, 2);
        mCallback52 = new BindingClickCallback(this, 3);
        mCallback50 = new BindingClickCallback(this, 1);
        // binding
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x4, which alone passes both the 0x6 and the 0x4 tests in
     * executeBindings, forcing every view update and the listener setup.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * mDirtyFlags starts with every bit set, so this stays true until the first executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 1 goes to setPresenter and 4 to setDreamItems; other ids change nothing and return false.
     * A value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setPresenter((CategoryCallback) variable);
        }
        else if (4 == variableId) {
            setDreamItems((java.util.List<Dream>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is checked by no test in executeBindings, so no view changes; taps read mPresenter
     * at the moment they happen.
     */
    @Override
    public void setPresenter(@Nullable CategoryCallback Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Bit 0x2 falls inside the 0x6 mask, so the next pass recomputes text, backgrounds and
     * visibility from the new list.
     */
    @Override
    public void setDreamItems(@Nullable java.util.List<Dream> DreamItems) {
        this.mDreamItems = DreamItems;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, so edits inside the list never trigger a rebind; only
     * calling setDreamItems does.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing in one locked step keeps a bit set by a concurrent setter for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<Dream> dreamItems = mDreamItems;
        Dream dreamItemsGet0B = null;
        Dream dreamItemsGet1B = null;
        Dream dreamItemsGet2B = null;
        int sizeOfDreamItems = 0;
        boolean dreamItemsGetSize1 = false;
        boolean dreamItemsGetSize2 = false;
        java.lang.String dreamItemsGet0 = null;
        java.lang.String dreamItemsGet1 = null;
        java.lang.String dreamItemsGet2 = null;
        android.graphics.drawable.Drawable dreamItemsGetSize2Dre = null;
        android.graphics.drawable.Drawable dreamItemsGetSize3Dre = null;
        int androidxDatabindingViewDataBindingSafeUnboxDreamItemsGetSize2VISIBLEINVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxDreamItemsGetSize3VISIBLEINVISIBLE = 0;

        // Runs on a list change (0x2) or a full invalidate (0x4). A null list leaves size 0 and
        // item 0 null, so all texts are null and slots two and three become INVISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {
            if (dreamItems != null) {
                // read dreamItems[0]
                dreamItemsGet0B = dreamItems.isEmpty() ? null : dreamItems.get(0);
                // read dreamItems.size()
                sizeOfDreamItems = dreamItems.size();
            }

                // read dreamItems[0] != null ? dreamItems[0].name : null
            dreamItemsGet0 = dreamItemsGet0B != null ? dreamItemsGet0B.name : null;
                // read dreamItems.size() > 1
            dreamItemsGetSize1 = sizeOfDreamItems > 1;
                // read dreamItems.size() > 2
            dreamItemsGetSize2 = sizeOfDreamItems > 2;
            // Only the size > 1 branch adds 0x4000, which gates reading item 1 below; for a
            // two-item list 0x4140 is added and get(1) runs.
            if((dirtyFlags & 0x6L) != 0) {
                if(dreamItemsGetSize1) {
                        dirtyFlags |= 0x4140L;
                }
                else {
                        dirtyFlags |= 0x20a0L;
                }
            }
            // Only the size > 2 branch adds 0x1000, which gates reading item 2; for a two-item
            // list 0xa08 is added instead, so get(2) is skipped.
            if((dirtyFlags & 0x6L) != 0) {
                if(dreamItemsGetSize2) {
                        dirtyFlags |= 0x1410L;
                }
                else {
                        dirtyFlags |= 0xa08L;
                }
            }

                // read dreamItems.size() > 1 ? View.VISIBLE : View.INVISIBLE
                androidxDatabindingViewDataBindingSafeUnboxDreamItemsGetSize2VISIBLEINVISIBLE = dreamItemsGetSize1 ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                // read dreamItems.size() > 2 ? View.VISIBLE : View.INVISIBLE
                androidxDatabindingViewDataBindingSafeUnboxDreamItemsGetSize3VISIBLEINVISIBLE = dreamItemsGetSize2 ? android.view.View.VISIBLE : android.view.View.INVISIBLE;

                // read dreamItems.size() > 1 ? @drawable/bg_dream : null
                dreamItemsGetSize2Dre = dreamItemsGetSize1 ? androidx.appcompat.content.res.AppCompatResources.getDrawable(secondText.getContext(), R.drawable.bg_dream) : null;
                // read dreamItems.size() > 2 ? @drawable/bg_dream : null
                dreamItemsGetSize3Dre = dreamItemsGetSize2 ? androidx.appcompat.content.res.AppCompatResources.getDrawable(thirdText.getContext(), R.drawable.bg_dream) : null;
        }
        // Reached only with at least two items, so index 1 is in range.
        if ((dirtyFlags & 0x4000L) != 0) {
            if (dreamItems != null) {
                // read dreamItems[1]
                dreamItemsGet1B = dreamItems.get(1);
            }
            // read dreamItems[1] != null ? dreamItems[1].name : null
            dreamItemsGet1 = dreamItemsGet1B != null ? dreamItemsGet1B.name : null;
        }
        // Reached only with at least three items, so index 2 is in range.
        if ((dirtyFlags & 0x1000L) != 0) {
            if (dreamItems != null) {
                // read dreamItems[2]
                dreamItemsGet2B = dreamItems.get(2);
            }
            // read dreamItems[2] != null ? dreamItems[2].name : null
            dreamItemsGet2 = dreamItemsGet2B != null ? dreamItemsGet2B.name : null;
        }
        // Repeats the size guards; with one item, both the second and third texts end up null.
        if ((dirtyFlags & 0x6L) != 0) {
            // read dreamItems.size() > 1 ? dreamItems[1].name : null
            dreamItemsGet1 = dreamItemsGetSize1 ? dreamItemsGet1 : null;
            // read dreamItems.size() > 2 ? dreamItems[2].name : null
            dreamItemsGet2 = dreamItemsGetSize2 ? dreamItemsGet2 : null;
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // firstText gets only text, so its background and visibility stay as the layout sets
            // them; slots two and three get bg_dream when filled, else a null background and
            // INVISIBLE, which keeps their space.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, dreamItemsGet0);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.secondText, dreamItemsGetSize2Dre);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, dreamItemsGet1);
            this.secondText.setVisibility(androidxDatabindingViewDataBindingSafeUnboxDreamItemsGetSize2VISIBLEINVISIBLE);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.thirdText, dreamItemsGetSize3Dre);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(thirdText, dreamItemsGet2);
            this.thirdText.setVisibility(androidxDatabindingViewDataBindingSafeUnboxDreamItemsGetSize3VISIBLEINVISIBLE);
        }
        // Set only on a full invalidate such as the first bind; taps read the presenter and list
        // afresh, so no re-attaching is needed.
        if ((dirtyFlags & 0x4L) != 0) {
            this.firstText.setOnClickListener(mCallback50);
            this.secondText.setOnClickListener(mCallback51);
            this.thirdText.setOnClickListener(mCallback52);
        }
    }
    // callbacks
    @Override
    public final void onBindingClick(int callbackArg_0) {
        // Ids 1, 2 and 3 read items 0, 1 and 2; a null presenter or list makes the tap do nothing.
        switch(callbackArg_0) {
        case 1: {
            // localize variables for thread safety
            // dreamItems
            java.util.List<Dream> dreamItems = mDreamItems;
            // presenter
            CategoryCallback presenter = mPresenter;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // dreamItems != null
            boolean dreamItemsJavaLangObjectNull = false;
            // dreamItems[0]
            Dream dreamItemsGet0 = null;

            presenterJavaLangObjectNull = (presenter) != (null);
            dreamItemsJavaLangObjectNull = (dreamItems) != (null);
            // Item 0 also needs a non-empty list, so a tap with an empty list is ignored.
            if (presenterJavaLangObjectNull&&dreamItemsJavaLangObjectNull&&!dreamItems.isEmpty()) {

                dreamItemsGet0 = dreamItems.get(0);

                presenter.onDreamClick(dreamItemsGet0);
            }
            break;
        }
        case 3: {
            // localize variables for thread safety
            // dreamItems
            java.util.List<Dream> dreamItems = mDreamItems;
            // presenter
            CategoryCallback presenter = mPresenter;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // dreamItems != null
            boolean dreamItemsJavaLangObjectNull = false;
            // dreamItems[2]
            Dream dreamItemsGet2 = null;

            presenterJavaLangObjectNull = (presenter) != (null);
            dreamItemsJavaLangObjectNull = (dreamItems) != (null);
            // The length is not checked; thirdText, the only view given id 3, is visible only when
            // the list holds more than two items.
            if (presenterJavaLangObjectNull&&dreamItemsJavaLangObjectNull) {

                dreamItemsGet2 = dreamItems.get(2);

                presenter.onDreamClick(dreamItemsGet2);
            }
            break;
        }
        case 2: {
            // localize variables for thread safety
            // dreamItems
            java.util.List<Dream> dreamItems = mDreamItems;
            // presenter
            CategoryCallback presenter = mPresenter;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // dreamItems != null
            boolean dreamItemsJavaLangObjectNull = false;
            // dreamItems[1]
            Dream dreamItemsGet1 = null;

            presenterJavaLangObjectNull = (presenter) != (null);
            dreamItemsJavaLangObjectNull = (dreamItems) != (null);
            // Likewise, secondText, which carries id 2, is visible only when the list holds more
            // than one item.
            if (presenterJavaLangObjectNull&&dreamItemsJavaLangObjectNull) {

                dreamItemsGet1 = dreamItems.get(1);

                presenter.onDreamClick(dreamItemsGet1);
            }
            break;
        }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
