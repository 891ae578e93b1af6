/*
 * Opens a fortune-telling entry's page when its item is tapped.
 */
package ui.almanac.listeners;

import android.view.View;

import com.brivevel.calendar.almanac.view.AlmanacAdapter;

import fortune.FortunetellingData;

/**
 * A fortune-telling entry of the almanac tab: starts the entry's page.
 */
public final class FortuneClickListener implements View.OnClickListener
{
	public final AlmanacAdapter adapter;
	public final FortunetellingData book;
	public final int position;
	public final int index;

	public FortuneClickListener(AlmanacAdapter adapter, FortunetellingData book, int position, int index)
	{
		this.adapter = adapter;
		this.book = book;
		this.position = position;
		this.index = index;
	}

	@Override
	public final void onClick(View v)
	{
		// The intent comes ready-made from the data item and is started from the adapter's
		// activity.
		adapter.getActivity().startActivity(book.getIntent());
	}
}
