/*
 * Abstract data binding base for an associated-word row, exposing a divider view and the word
 * text, and holding a presenter and a Dream item as bindable variables that subclasses set; the
 * getters return the stored values, which are null until set.
 */
package com.brivevel.calendar.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dreamdb.Dream;

import app.dream.view.CategoryCallback;

public abstract class ItemAssociatedWordBinding extends ViewDataBinding {
  public static final int NONE = 0;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView wordText;

  @Bindable
  protected CategoryCallback presenter;

  @Bindable
  protected Dream wordItem;

  public ItemAssociatedWordBinding(DataBindingComponent _bindingComponent, View _root,
      View divider, TextView wordText) {
    // The 0 means no observed local field slots are reserved.
    super((Object) _bindingComponent, _root, 0);
    this.divider = divider;
    this.wordText = wordText;
  }

  public abstract void setPresenter(@Nullable CategoryCallback presenter);

  public abstract void setWordItem(@Nullable Dream wordItem);

  @Nullable
  public CategoryCallback getPresenter() {
    return presenter;
  }

  @Nullable
  public Dream getWordItem() {
    return wordItem;
  }
}
