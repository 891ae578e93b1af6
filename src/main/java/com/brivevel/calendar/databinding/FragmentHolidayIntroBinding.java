/*
 * Implements ViewBinding with no view fields or factory methods; getRoot returns null here.
 */
package com.brivevel.calendar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentHolidayIntroBinding implements ViewBinding {

  @Override
  @NonNull
  public final View getRoot() {
    return null;
  }
}
