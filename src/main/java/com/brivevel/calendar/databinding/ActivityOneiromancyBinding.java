package com.brivevel.calendar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivevel.calendar.dream.viewmodel.SharedViewModel;

import app.dream.view.DreamCategoryListener;

/**
 * Data binding for the oneiromancy layout. The concrete subclass implements the setters for the
 * two bindable variables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public abstract class ActivityOneiromancyBinding extends ViewDataBinding {
  @Bindable
  public SharedViewModel mViewModel;

  @Bindable
  public DreamCategoryListener mData;

  @NonNull
  public final TextView oneiromancyTitle;

  @NonNull
  public final ImageView oneiromancyIcon;

  @NonNull
  public final ImageView oneiromancyAction;

  public ActivityOneiromancyBinding(DataBindingComponent _bindingComponent, View _root,
      TextView oneiromancyTitle, ImageView oneiromancyIcon,
      ImageView oneiromancyAction) {
    // 2 is the local observable field count handed to ViewDataBinding.
    super((Object) _bindingComponent, _root, 2);
    // The view references are final and set once here, and the NonNull annotations require callers
    // to pass real views.
    this.oneiromancyTitle = oneiromancyTitle;
    this.oneiromancyIcon = oneiromancyIcon;
    this.oneiromancyAction = oneiromancyAction;
  }

  public abstract void setViewModel(@Nullable SharedViewModel viewModel);

  public abstract void setData(@Nullable DreamCategoryListener data);
}
