/*
 * Selects the clicked tab item in its layout, looking up the item's index at the moment of the
 * click.
 */
package ui.tabbar;

import android.view.View;

import me.majiajie.pagerbottomtabstrip.internal.CustomItemLayout;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

public final class TabItemClickListener implements View.OnClickListener
{
	public final CustomItemLayout layout;
	public final BaseTabItem item;

	public TabItemClickListener(CustomItemLayout layout, BaseTabItem item)
	{
		this.layout = layout;
		this.item = item;
	}

	@Override
	public final void onClick(View v)
	{
		CustomItemLayout i = this.layout;
		int index = i.a.indexOf(this.item);
		// A negative index from indexOf is ignored, so only a found item reaches setSelect.
		if (index >= 0) {
			i.setSelect(index);
		}
	}
}
