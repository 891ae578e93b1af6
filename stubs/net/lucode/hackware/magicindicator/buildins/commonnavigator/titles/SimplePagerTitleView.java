// Stand-in for the tab-indicator library's plain text title (net.lucode.hackware.magicindicator.
// buildins.commonnavigator.titles.SimplePagerTitleView): normal colour, selected colour when
// its page is shown.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Unlike the library's SimplePagerTitleView, this stub implements only IPagerTitleView and not the
 * measurable title interface, so an indicator cannot read its content bounds.
 */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {
    private int normalColor;
    private int selectedColor;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
    }

    public void setNormalColor(int color) {
        normalColor = color;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }

    @Override
    public void onScrolled(int index, int totalCount, float percent, boolean leftToRight) {
    }

    @Override
    public void onScrollEnded(int index, int totalCount, float percent, boolean leftToRight) {
    }
}
