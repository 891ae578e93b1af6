/*
 * Click handler bound to a view holder. Mode 0 calls the fragment's onStemClick(5), and any other
 * mode, negatives included, calls onBranchClick(4). The fragment is looked up on the holder at
 * each click.
 */
package ui.almanac.listeners;

import android.view.View;

import com.brivevel.calendar.almanac.view.FiveElementsViewHolder;

public final class FiveElementsSecondListener implements View.OnClickListener
{
	public final FiveElementsViewHolder holder;
	public final int mode;

	public FiveElementsSecondListener(final FiveElementsViewHolder holder, int mode)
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
				holder.almanacFragment.onStemClick(5);
				break;
			}
			default:
				holder.almanacFragment.onBranchClick(4);
		}
	}
}
