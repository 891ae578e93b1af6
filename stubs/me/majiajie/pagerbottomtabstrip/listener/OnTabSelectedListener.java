// Stand-in for the bottom-tab library's selection listener (the app imports it as
// tabs.OnTabSelectedListener). A tap on the selected tab again reports index == oldIndex.
package me.majiajie.pagerbottomtabstrip.listener;

public interface OnTabSelectedListener {
    void onTabSelected(int index, int oldIndex);
}
