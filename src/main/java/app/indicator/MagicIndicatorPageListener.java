/*
 * Forwards each ViewPager page-change callback unchanged to the PageChangeDelegate held in the
 * indicator's field a. Each callback reads that field at call time, so a delegate set or replaced
 * after registration is still used. When the field is null, the event is dropped.
 */
package app.indicator;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import net.lucode.hackware.magicindicator.abs.PageChangeDelegate;

public final class MagicIndicatorPageListener implements ViewPager.OnPageChangeListener {
    public final MagicIndicator indicator;

    public MagicIndicatorPageListener(MagicIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        PageChangeDelegate pageChangeDelegate = this.indicator.a;
        if (pageChangeDelegate != null) {
            pageChangeDelegate.onPageScrollStateChanged(i);
        }
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
        PageChangeDelegate pageChangeDelegate = this.indicator.a;
        if (pageChangeDelegate != null) {
            pageChangeDelegate.onPageScrolled(i, f, i2);
        }
    }

    @Override
    public void onPageSelected(int i) {
        PageChangeDelegate pageChangeDelegate = this.indicator.a;
        if (pageChangeDelegate != null) {
            pageChangeDelegate.onPageSelected(i);
        }
    }
}
