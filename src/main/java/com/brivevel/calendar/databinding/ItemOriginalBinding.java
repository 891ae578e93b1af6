/*
 * View binding for a single-text item: inflate builds the layout, finds the text view by id and
 * wraps both in a new binding, failing fast when that view is absent.
 */
package com.brivevel.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavia.android.calendar.R;

public final class ItemOriginalBinding implements ViewBinding {
  @NonNull
  public final TextView textView;

  @NonNull
  public final ConstraintLayout rootView;

  public ItemOriginalBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOriginalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Never attaches to parent; parent, which may be null, only supplies layout parameters.
    View root = inflater.inflate(R.layout.item_original, parent, false);
    TextView textView = ViewBindings.findChildViewById(root, R.id.tv);
    if (textView == null) {
      // The error message names the missing resource; the cast of root to ConstraintLayout below
      // throws if the layout's root has another type.
      String missingId = root.getResources().getResourceName(R.id.tv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ItemOriginalBinding((ConstraintLayout) root, textView);
  }
}
