/*
 * View binding that pairs a root ConstraintLayout with a RecyclerView; it has no inflate or bind
 * method, so the caller must supply both views, and getRoot returns the layout.
 */
package com.brivevel.calendar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentOneiromancyBinding implements ViewBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ConstraintLayout rootView;

  public FragmentOneiromancyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
