/*
 * Abstract data binding that keeps a title TextView and two ImageViews as final fields, set once
 * by the constructor. It also holds a SharedViewModel and a DreamCategoryListener as bindable
 * variables. The concrete subclass implements both setters, and the getters only return the
 * protected fields mViewModel and mPresenter.
 */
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

@SuppressWarnings({"unchecked", "deprecation"})
public abstract class ActivityOneiromancyBinding extends ViewDataBinding {
  @Bindable
  protected SharedViewModel mViewModel;

  @Bindable
  protected DreamCategoryListener mPresenter;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivOriginal;

  @NonNull
  public final ImageView ivBack;

  public ActivityOneiromancyBinding(DataBindingComponent _bindingComponent, View _root,
      TextView tvTitle, ImageView ivOriginal,
      ImageView ivBack) {
    super((Object) _bindingComponent, _root, 2);
    this.tvTitle = tvTitle;
    this.ivOriginal = ivOriginal;
    this.ivBack = ivBack;
  }

  // getViewModel only reads mViewModel, so whatever the subclass's implementation of this setter
  // stores there is what the getter returns.
  public abstract void setViewModel(@Nullable SharedViewModel viewModel);

  @Nullable
  public SharedViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setPresenter(@Nullable DreamCategoryListener presenter);

  @Nullable
  public DreamCategoryListener getPresenter() {
    return mPresenter;
  }
}
