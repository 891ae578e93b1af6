// Stand-in for the bottom-tab library's controller that joins the navigation view and its row of
// tabs (the app imports it as navigation.NavigationBinder).
package me.majiajie.pagerbottomtabstrip;

import me.majiajie.pagerbottomtabstrip.internal.CustomItemLayout;

public class NavigationBinder {
    public PageNavigationView.TabSelector tabSelector;
    public CustomItemLayout itemLayout;

    public void setSelect(int index) {
        itemLayout.setSelect(index);
    }
}
