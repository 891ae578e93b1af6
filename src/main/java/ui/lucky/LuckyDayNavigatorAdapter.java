/*
 * Feeds a two-tab navigator for the lucky-day activity. c builds a title for each index, and b
 * builds the red line indicator. Each title's click listener moves the activity's view pager to
 * that title's own index.
 */
package ui.lucky;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.brivevel.calendar.lucky.LuckyDayActivity;
import com.brilavia.android.calendar.R;

import app.calendar.ads.DensityUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public final class LuckyDayNavigatorAdapter extends CommonNavigatorAdapter
{
	public final LuckyDayActivity activity;

	public LuckyDayNavigatorAdapter(final LuckyDayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final int a()
	{
		// Fixed at 2, which matches the two labels that c chooses between.
		return 2;
	}

	@Override
	public final IPagerTitleView c(final Context context, final int i)
	{
		final SimplePagerTitleView clipPagerTitleView = new SimplePagerTitleView(context);
		// Index 0 gets the first label, and any other index gets the second.
		clipPagerTitleView.setText(i == 0 ? "宜" : "忌");
		clipPagerTitleView.setNormalColor(ContextCompat.getColor(activity, R.color.color_585858));
		clipPagerTitleView.setSelectedColor(Color.RED);
		clipPagerTitleView.setTextSize(22);
		// The listener keeps this index, so tapping a title selects the page at the same position.
		clipPagerTitleView.setOnClickListener(new TabPageClickListener(this, i));

		return clipPagerTitleView;
	}

	@Override
	public final IPagerIndicator b(final Context context)
	{
		final LinePagerIndicator indicator = new LinePagerIndicator(context);
		indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
		// The 3.0 offset is passed through DensityUtil.dpToPx with this context before it is used.
		indicator.setYOffset(DensityUtil.dpToPx(context, 3.0f));
		indicator.setColors(Color.RED);

		return indicator;
	}
}
