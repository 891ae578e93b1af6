// Stand-in for the tab-indicator library's title interface (the app names it w9.d_2). While the
// pager scrolls, the title being left gets onScrolled and the one being entered onScrollEnded,
// with how far the scroll has gone (0..1).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onScrolled(int index, int totalCount, float percent, boolean leftToRight);

    void onScrollEnded(int index, int totalCount, float percent, boolean leftToRight);
}
