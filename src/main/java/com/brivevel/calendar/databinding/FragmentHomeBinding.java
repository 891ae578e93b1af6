/*
 * View binding for the home layout, whose root LinearLayout holds a ViewStub; inflate builds the
 * view and then delegates to bind, which wraps the root and looks up the stub by its id.
 */
package com.brivevel.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brilavia.android.calendar.R;

public final class FragmentHomeBinding implements ViewBinding {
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

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so parent only supplies layout parameters, then adds the view by
    // hand; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    return new FragmentHomeBinding((LinearLayout) rootView, rootView.findViewById(R.id.content_stub));
  }
}
