/*
 * Click handler bound to a view holder. Mode 0 calls the fragment's onStemClick(0), and any other
 * mode calls onBranchClick(9). The mode is fixed when built, and the holder's fragment is read
 * only at click time.
 */
package ui.almanac.listeners;

import android.view.View;

import com.brivevel.calendar.almanac.view.FiveElementsViewHolder;

public final class FiveElementsThirdListener implements View.OnClickListener
{
	public final FiveElementsViewHolder holder;
	public final int mode;

	public FiveElementsThirdListener(final FiveElementsViewHolder holder, int mode)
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
				holder.almanacFragment.onStemClick(0);
				break;
			}
			default:
				holder.almanacFragment.onBranchClick(9);
		}
	}
}
