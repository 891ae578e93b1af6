// Stand-in for a DP widget (a fragment, or a view for the text chain).
package com.bytedance.sdk.dp;

import android.view.View;
import androidx.fragment.app.Fragment;

public interface IDPElement {
    Fragment getFragment();

    View getView();

    void reportShow();

    void refresh();

    void destroy();
}
