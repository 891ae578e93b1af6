// Stand-in for the tab-indicator library's title that reports its content bounds (the app
// imports it as indicator.MeasurableTitleView).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface MeasurableTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
