/*
 * Abstract data binding base for the dreamland screen. Its root layout, back button, search field,
 * progress bar, list and stub are passed in once and kept as final fields, while the presenter and
 * view model are bindable variables stored by subclass setters. The static inflate method hands
 * the layout resource to DataBindingUtil, which returns the binding object registered for that
 * layout.
 */
package com.brivevel.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.brivevel.calendar.dream.viewmodel.DreamlandViewModel;
import com.brilavia.android.calendar.R;

import app.dream.view.CategoryCallback;

public abstract class FragmentDreamlandBinding extends ViewDataBinding {
  public static final int NONE = 0;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView dreamList;

  @NonNull
  public final ViewStubProxy emptyStub;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final EditText searchInput;

  @Bindable
  protected CategoryCallback mPresenter;

  @Bindable
  protected DreamlandViewModel mViewModel;

  public FragmentDreamlandBinding(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout rootLayout, ImageView backButton, EditText searchInput,
      ProgressBar progressBar, RecyclerView dreamList, ViewStubProxy emptyStub) {
    // Passing 1 reserves one observed local field slot in ViewDataBinding.
    super((Object) _bindingComponent, _root, 1);
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.searchInput = searchInput;
    this.progressBar = progressBar;
    this.dreamList = dreamList;
    this.emptyStub = emptyStub;
  }

  public abstract void setPresenter(@Nullable CategoryCallback presenter);

  public abstract void setViewModel(@Nullable DreamlandViewModel viewModel);

  @Nullable
  public CategoryCallback getPresenter() {
    return mPresenter;
  }

  @Nullable
  public DreamlandViewModel getViewModel() {
    return mViewModel;
  }

  /** The clear button, as the layout names it. */
  @NonNull
  public ImageView getIvClear() {
    // Same ImageView as the backButton field, so both accessors return one view.
    return backButton;
  }

  /** The suggestions stub, as the layout names it. */
  @NonNull
  public ViewStubProxy getVsAssociations() {
    // Same proxy as the emptyStub field.
    return emptyStub;
  }

  @NonNull
  public static FragmentDreamlandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null; with attachToRoot false the inflated view is not added to root, which then
    // only supplies layout parameters.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_dreamland, root, attachToRoot);
  }
}
