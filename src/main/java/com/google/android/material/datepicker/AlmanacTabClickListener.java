package com.google.android.material.datepicker;

import android.view.View;

import com.brivevel.calendar.almanac.view.FiveElementsViewHolder;

import ui.almanac.listeners.DateShiftListener;

/**
 * Almanac tab clicks: mode 4 is the top row's next-day button; any other mode is the 午 hour cell,
 * which opens branch 6.
 */
public final class AlmanacTabClickListener implements View.OnClickListener
{
	public final int mode;
	public final Object holder;

	public AlmanacTabClickListener(int mode, Object holder)
	{
		this.mode = mode;
		this.holder = holder;
	}

	@Override
	public final void onClick(View v)
	{
		switch (mode)
		{
			case 4: {
				DateShiftListener.shiftDay(1);
				break;
			}
			default:
				((FiveElementsViewHolder) holder).almanacFragment.onBranchClick(6);
		}
	}
}
