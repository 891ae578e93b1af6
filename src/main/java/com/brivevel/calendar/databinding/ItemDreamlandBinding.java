package com.brivevel.calendar.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dream.DreamCategory;

import app.dream.view.CategoryCallback;

/**
 * Data-binding base for one dream category row, with title and subtitle text.
 */
public abstract class ItemDreamlandBinding extends ViewDataBinding {
  public static final int NONE = 0;

  @Bindable
  public DreamCategory dreamItem;

  @Bindable
  public CategoryCallback presenter;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  public ItemDreamlandBinding(DataBindingComponent _bindingComponent, View _root,
      TextView subtitleText, TextView titleText) {
    // No observable fields are tracked (0), so the setters alone drive rebinds.
    super((Object) _bindingComponent, _root, 0);
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  /**
   * Both setters accept null.
   */
  public abstract void setDreamItem(@Nullable DreamCategory dreamItem);

  public abstract void setPresenter(@Nullable CategoryCallback presenter);
}
