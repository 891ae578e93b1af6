/*
 * Click handler bound to a view holder. Mode 0 calls the fragment's onBranchClick(0), and every
 * other mode calls onStemClick(8). holder.almanacFragment is dereferenced on each click and must
 * be non-null then.
 */
package ui.almanac.listeners;

import android.view.View;

import com.brivevel.calendar.almanac.view.FiveElementsViewHolder;

public final class FiveElementsSixthListener implements View.OnClickListener
{
	public final FiveElementsViewHolder holder;
	public final int mode;

	public FiveElementsSixthListener(final FiveElementsViewHolder holder, int mode)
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
				holder.almanacFragment.onStemClick(8);
		}
	}
}
