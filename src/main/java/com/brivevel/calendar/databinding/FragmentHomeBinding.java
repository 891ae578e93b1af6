package com.brivevel.calendar.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout whose only child reference is a ViewStub.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * ViewStub.inflate removes the stub from rootView, but this final field still points at the
   * detached stub afterwards.
   */
  @NonNull
  public final ViewStub contentStub;

  @NonNull
  public final LinearLayout rootView;

  public FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull ViewStub contentStub) {
    this.rootView = rootView;
    this.contentStub = contentStub;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
