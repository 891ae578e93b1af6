/*
 * Abstract data binding base for a dreamland list item with a subtitle and a title text view,
 * holding a DreamCategory item and a presenter as bindable variables set by subclasses. The static
 * inflate method hands the item layout to DataBindingUtil, which returns the binding object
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

import dream.DreamCategory;

import com.brilavia.android.calendar.R;

import app.dream.view.CategoryCallback;

public abstract class ItemDreamlandBinding extends ViewDataBinding {
  public static final int NONE = 0;

  @Bindable
  protected DreamCategory mDreamItem;

  @Bindable
  protected CategoryCallback mPresenter;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  public ItemDreamlandBinding(DataBindingComponent _bindingComponent, View _root,
      TextView subtitleText, TextView titleText) {
    // The 0 reserves no observed local field slots.
    super((Object) _bindingComponent, _root, 0);
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public abstract void setDreamItem(@Nullable DreamCategory dreamItem);

  public abstract void setPresenter(@Nullable CategoryCallback presenter);

  @Nullable
  public DreamCategory getDreamItem() {
    return mDreamItem;
  }

  @Nullable
  public CategoryCallback getPresenter() {
    return mPresenter;
  }

  /** The "more" text of the header, as the layout names it. */
  @NonNull
  public TextView getActionText() {
    // Same TextView as the subtitleText field.
    return subtitleText;
  }

  @NonNull
  public static ItemDreamlandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false the view is not added to root; root then only supplies layout
    // parameters.
    return DataBindingUtil.inflate(inflater, R.layout.item_dreamland, root, attachToRoot);
  }
}
