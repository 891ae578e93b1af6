/*
 * Meets the ViewBinding interface without holding any views; its getRoot simply returns null.
 */
package com.brivevel.calendar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemYjContentBinding implements ViewBinding {
  @NonNull
  @Override
  public View getRoot() {
    return null;
  }
}
