/*
 * Click handler whose mode picks the action. Modes 0 and 1 forward fixed indices to a
 * five-elements holder's fragment. Other modes count taps on a web view activity, keeping the last
 * tap time and the count in that activity's fields.
 */
package ui.almanac.listeners;

import android.view.View;
import android.widget.Toast;

import app.common.AppConfig;
import com.brivevel.calendar.almanac.view.FiveElementsViewHolder;
import com.brivevel.calendar.base.WebViewActivity;

public final class VersionToastListener implements View.OnClickListener
{
	public final int mode;
	public final Object target;

	public VersionToastListener(int mode, Object target)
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
				((FiveElementsViewHolder) target).almanacFragment.onStemClick(9);
				break;
			}
			case 1: {
				((FiveElementsViewHolder) target).almanacFragment.onBranchClick(7);
				break;
			}
			default:
			{
				// Shows build info after two taps within one second
				final WebViewActivity activity = (WebViewActivity) target;

				if (activity.createdTime == 0)
					activity.createdTime = System.currentTimeMillis();

				final long currentTime = System.currentTimeMillis();
				// Example: on the first tap createdTime 0 is replaced with the current time, so
				// the gap is 0 and eventCount goes up by one (0 to 1 if it started at 0). A tap
				// 700 ms later makes the count 2 and shows the toast; a tap 1500 ms later resets
				// it to 1 instead.
				if (currentTime - activity.createdTime <= 1000)
					activity.eventCount++;
				else
					activity.eventCount = 1;

				activity.createdTime = currentTime;

				if (activity.eventCount >= 2)
				{
					Toast.makeText(activity, "Channel: " + AppConfig.AppContextHolder.instance.getChannel() + "\n" +
							"Version: 5.4\n" +
							"Code: 46", Toast.LENGTH_LONG).show();

					// Because the count goes back to 0, a third quick tap starts a new pair rather
					// than showing the toast again.
					activity.eventCount = 0;
				}
			}
		}
	}
}
