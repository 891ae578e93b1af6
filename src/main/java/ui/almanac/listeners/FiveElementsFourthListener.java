/*
 * Click handler bound to a view holder. Mode 0 calls the fragment's onStemClick(2), and every
 * other mode calls onBranchClick(10). A null almanacFragment at click time throws
 * NullPointerException.
 */
package ui.almanac.listeners;

import android.view.View;

import com.brivevel.calendar.almanac.view.FiveElementsViewHolder;

public final class FiveElementsFourthListener implements View.OnClickListener
{
	public final FiveElementsViewHolder holder;
	public final int mode;

	public FiveElementsFourthListener(final FiveElementsViewHolder holder, int mode)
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
				holder.almanacFragment.onStemClick(2);
				break;
			}
			default:
				holder.almanacFragment.onBranchClick(10);
		}
	}
}
