// Stand-in for the tab-indicator library's navigator interface (the app imports it as
// app.indicator.navigator.PageChangeDelegate): what MagicIndicator shows and hands the
// ViewPager's page events to.
package net.lucode.hackware.magicindicator.abs;

public interface PageChangeDelegate {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();
}
