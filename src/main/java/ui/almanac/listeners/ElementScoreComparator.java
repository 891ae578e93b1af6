/*
 * Orders items by ascending score, read from AdapterItem instances, with a fixed fallback for
 * anything else.
 */
package ui.almanac.listeners;

import fortune.AdapterItem;

import java.util.Comparator;

public final class ElementScoreComparator<T> implements Comparator<T>
{
	@Override
	public final int compare(final T item1, final T item2)
	{
		// Items that are not an AdapterItem rank with score 4
		int score1;
		if (item1 instanceof AdapterItem)
			score1 = ((AdapterItem) item1).score;
		else
			score1 = 4;

		int score2;
		if (item2 instanceof AdapterItem)
			score2 = ((AdapterItem) item2).score;
		else
			score2 = 4;

		// For example, an item scored 2 sorts before a plain object (4), and one scored 4 ties
		// with it.
		return Integer.compare(score1, score2);
	}
}
