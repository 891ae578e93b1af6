/*
 * Tracks whether the fragment's view exists and whether its data has been marked loaded.
 * dataLoaded becomes true once the view is created while the user-visible hint is set, whichever
 * of onViewCreated or setUserVisibleHint comes last. onDestroyView clears both flags.
 */
package com.brivevel.calendar.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

abstract public class AppBaseFragment extends BaseFragment {

  // -----------------------------------
  // Fields
  // -----------------------------------

  public boolean viewCreated;

  public boolean dataLoaded;


  @Override public final void onDestroyView() {
    super.onDestroyView();
    // Cleared so that the next created view can mark data loaded again.
    dataLoaded = false;
    viewCreated = false;
  }

  @Override
  public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewCreated = true;

    if (getUserVisibleHint() && !dataLoaded && viewCreated) {
      dataLoaded = true;
    }
  }

  @Override
  public final void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);

    if (isVisibleToUser && getUserVisibleHint()
        && !dataLoaded && viewCreated) {
      dataLoaded = true;
    }
  }

}
