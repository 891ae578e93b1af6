/*
 * Satisfies ViewBinding through getRoot alone; the class keeps no view references or other state.
 */
package com.brivevel.calendar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  @Override
  public View getRoot() {
        return null;
  }
}
