/*
 * Abstract data binding base that exposes the views of a category screen (root layout, back
 * button, list, search field and a stub) as final fields and holds two bindable variables, a
 * presenter and a view model. Subclasses implement the two setters; the getters only return
 * whatever was last stored, so they yield null until a setter runs.
 */
package com.brivevel.calendar.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.brivevel.calendar.dream.viewmodel.DreamCategoryViewModel;

import app.dream.view.CategoryCallback;

public abstract class FragmentDreamCategoryBinding extends ViewDataBinding {
  public static final int NONE = 0;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ViewStubProxy emptyStub;

  @Bindable
  protected CategoryCallback mPresenter;

  @Bindable
  protected DreamCategoryViewModel mViewModel;

  public FragmentDreamCategoryBinding(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout rootLayout, ImageView backButton, EditText searchInput,
      RecyclerView categoryList, ViewStubProxy emptyStub) {
    // The 1 tells ViewDataBinding to reserve one slot for an observed local field.
    super((Object) _bindingComponent, _root, 1);
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.searchInput = searchInput;
    this.categoryList = categoryList;
    this.emptyStub = emptyStub;
  }

  public abstract void setPresenter(@Nullable CategoryCallback presenter);

  public abstract void setViewModel(@Nullable DreamCategoryViewModel viewModel);

  @Nullable
  public CategoryCallback getPresenter() {
    return mPresenter;
  }

  @Nullable
  public DreamCategoryViewModel getViewModel() {
    return mViewModel;
  }

  /** The clear button, as the layout names it. */
  @NonNull
  public ImageView getIvClear() {
    // Returns the same ImageView as the backButton field, so both names refer to one view.
    return backButton;
  }

  /** The suggestions stub, as the layout names it. */
  @NonNull
  public ViewStubProxy getVsAssociations() {
    // Returns the same proxy that the emptyStub field holds.
    return emptyStub;
  }
}
