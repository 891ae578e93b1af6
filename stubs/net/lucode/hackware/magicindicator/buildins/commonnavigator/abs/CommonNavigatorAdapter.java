// Stand-in for the tab-indicator library's adapter (the app names it w9.a_2), under the method
// names the app overrides: a() = number of tabs, b() = the indicator (may be null), c() = the
// title of tab i.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int a();

    public abstract IPagerIndicator b(Context context);

    public abstract IPagerTitleView c(Context context, int index);
}
