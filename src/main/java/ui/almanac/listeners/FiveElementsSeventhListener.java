/*
 * Click handler bound to a view holder. Mode 0 calls the fragment's onBranchClick(1), and any
 * other mode calls onStemClick(4). The mode never changes after construction, and the holder's
 * fragment must exist when tapped.
 */
package ui.almanac.listeners;

import android.view.View;

import com.brivevel.calendar.almanac.view.FiveElementsViewHolder;

public final class FiveElementsSeventhListener implements View.OnClickListener
{
	public final FiveElementsViewHolder holder;
	public final int mode;

	public FiveElementsSeventhListener(final FiveElementsViewHolder holder, int mode)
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
				holder.almanacFragment.onBranchClick(1);
				break;
			}
			default:
				holder.almanacFragment.onStemClick(4);
		}
	}
}
