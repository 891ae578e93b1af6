/*
 * Moves the lucky-day activity's view pager to the position set at construction; the navigator
 * adapter sets that position to each title's index.
 */
package ui.lucky;

import android.view.View;

import com.brivevel.calendar.lucky.LuckyDayActivity;

public final class TabPageClickListener implements View.OnClickListener
{
	public final LuckyDayNavigatorAdapter adapter;
	public final int position;

	public TabPageClickListener(LuckyDayNavigatorAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v)
	{
		adapter.getClass();
		int startIndex = LuckyDayActivity.START_INDEX;

		adapter.activity.viewPager.setCurrentItem(position);
	}
}
