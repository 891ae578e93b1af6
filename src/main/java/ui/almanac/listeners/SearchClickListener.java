/*
 * Click handler whose mode, fixed at construction, selects both the action and how target is cast.
 * Modes 0 and 1 send fixed indices to a five-elements holder's fragment; any other mode hides a
 * SearchView.
 */
package ui.almanac.listeners;

import android.view.View;

import com.google.android.material.search.SearchView;
import com.brivevel.calendar.almanac.view.FiveElementsViewHolder;

public final class SearchClickListener implements View.OnClickListener
{
	public final int mode;
	public final Object target;

	public SearchClickListener(int mode, Object target)
	{
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final void onClick(View v)
	{
		switch (mode)
		{
			case 0: {
				((FiveElementsViewHolder) target).almanacFragment.onStemClick(7);
				break;
			}
			case 1: {
				((FiveElementsViewHolder) target).almanacFragment.onBranchClick(8);
				break;
			}
			default:
				((SearchView) target).hide();
		}
	}
}
