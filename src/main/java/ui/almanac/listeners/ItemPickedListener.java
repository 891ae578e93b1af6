/*
 * Callback with a single method that receives the chosen AdapterItem.
 */
package ui.almanac.listeners;

import fortune.AdapterItem;

public interface ItemPickedListener<T>
{
	void onItemPicked(AdapterItem item);
}
