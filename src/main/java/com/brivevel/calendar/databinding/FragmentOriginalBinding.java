/*
 * View binding pairing a root FrameLayout with a RecyclerView; the caller builds it from both
 * views since it has no factory, and getRoot returns the frame.
 */
package com.brivevel.calendar.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentOriginalBinding implements ViewBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout rootView;

  public FragmentOriginalBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
