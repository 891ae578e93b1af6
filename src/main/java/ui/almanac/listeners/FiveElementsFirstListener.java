/*
 * Click handler bound to a view holder. Mode 0 calls the fragment's onStemClick(3), and any other
 * mode calls onBranchClick(3). The mode is fixed at construction, and holder.almanacFragment must
 * be set before the first click.
 */
package ui.almanac.listeners;

import android.view.View;

import com.brivevel.calendar.almanac.view.FiveElementsViewHolder;

public final class FiveElementsFirstListener implements View.OnClickListener
{
	public final FiveElementsViewHolder holder;
	public final int mode;

	public FiveElementsFirstListener(final FiveElementsViewHolder holder, int mode)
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
				holder.almanacFragment.onStemClick(3);
				break;
			}
			default:
				holder.almanacFragment.onBranchClick(3);
		}
	}
}
