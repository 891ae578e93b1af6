/*
 * Click handler bound to a view holder. Mode 0 calls the fragment's onBranchClick(0), and any
 * other mode calls onBranchClick(11). The holder's almanacFragment is read at each click, so it
 * must be non-null by then.
 */
package ui.almanac.listeners;

import android.view.View;

import com.brivevel.calendar.almanac.view.FiveElementsViewHolder;

public final class FiveElementsFifthListener implements View.OnClickListener
{
	public final FiveElementsViewHolder holder;
	public final int mode;

	public FiveElementsFifthListener(final FiveElementsViewHolder holder, int mode)
	{
		this.mode = mode;
		this.holder = holder;
	}

	@Override
	public final void onClick(View v)
	{
		switch (mode)
		{
			case 0: {
				holder.almanacFragment.onBranchClick(0);
				break;
			}
			default:
				holder.almanacFragment.onBranchClick(11);
		}
	}
}
