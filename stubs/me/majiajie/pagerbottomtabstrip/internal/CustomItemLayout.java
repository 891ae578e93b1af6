// Stand-in for the bottom-tab library's row of tabs (me.majiajie.pagerbottomtabstrip.internal.
// CustomItemLayout), under the field names the app uses: a = the tabs (equal widths), b = the
// navigation view's own listeners, c = the app's listeners, d = the selected index.
package me.majiajie.pagerbottomtabstrip.internal;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.OnTabSelectedListener;

public class CustomItemLayout extends LinearLayout {
    public final List<BaseTabItem> a = new ArrayList<>();
    public final List<OnTabSelectedListener> b = new ArrayList<>();
    public final List<OnTabSelectedListener> c = new ArrayList<>();
    public int d = -1;

    public CustomItemLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
    }

    public int getSelected() {
        return d;
    }

    /** Checks tab index (unchecking the old one) and tells the listeners; a repeat reports index twice. */
    public void setSelect(int index) {
        if (index < 0 || index >= a.size()) {
            return;
        }
        int old = d;
        if (old != index) {
            if (old >= 0 && old < a.size()) {
                a.get(old).setChecked(false);
            }
            a.get(index).setChecked(true);
            d = index;
        }
        for (OnTabSelectedListener listener : new ArrayList<>(b)) {
            listener.onTabSelected(index, old);
        }
        for (OnTabSelectedListener listener : new ArrayList<>(c)) {
            listener.onTabSelected(index, old);
        }
    }
}
