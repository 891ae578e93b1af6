/*
 * Abstract data binding base for a row of three text views, holding a list of Dream items and a
 * presenter as bindable variables that subclasses set. Getters return the stored values, null
 * until set, and inflate hands the row layout to DataBindingUtil, which returns the binding
 * registered for it.
 */
package com.brivevel.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dreamdb.Dream;

import app.dream.view.CategoryCallback;

import java.util.List;

import com.brilavia.android.calendar.R;

public abstract class ItemTrippleDreamsBinding extends ViewDataBinding {
  public static final int NONE = 0;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @Bindable
  protected List<Dream> mDreamItems;

  @Bindable
  protected CategoryCallback mPresenter;

  public ItemTrippleDreamsBinding(DataBindingComponent _bindingComponent, View _root,
      TextView firstText, TextView secondText, TextView thirdText) {
    // The 0 reserves no observed local field slots.
    super((Object) _bindingComponent, _root, 0);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  public abstract void setPresenter(@Nullable CategoryCallback presenter);

  public abstract void setDreamItems(@Nullable List<Dream> dreamItems);

  @Nullable
  public List<Dream> getDreamItems() {
    return mDreamItems;
  }

  @Nullable
  public CategoryCallback getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ItemTrippleDreamsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null; attachToRoot decides whether the inflated view is added to it.
    return DataBindingUtil.inflate(inflater, R.layout.item_tripple_dreams, root, attachToRoot);
  }
}
