package ui.almanac.listeners;

import android.view.View;

import com.brivevel.calendar.almanac.view.FiveElementsViewHolder;

import java.util.Calendar;
import java.util.Date;

import app.common.AppConfig;
import app.web.DatedFlag;
import org.greenrobot.eventbus.EventBus;

/**
 * Mode 0: the 寅 hour cell opens branch 2; mode 1: the 胎神 block opens stem 6; any other mode: the
 * top row's previous-day button.
 */
public final class DateShiftListener implements View.OnClickListener
{
	public final Object holder;
	public final int mode;

	public DateShiftListener(final Object holder, int mode)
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
				((FiveElementsViewHolder) holder).almanacFragment.onBranchClick(2);
				break;
			}
			case 1: {
				((FiveElementsViewHolder) holder).almanacFragment.onStemClick(6);
				break;
			}
			default:
				shiftDay(-1);
		}
	}

	/**
	 * Moves the selected date (AppConfig's createTime) by the given number of days and posts it, as
	 * the today button does.
	 */
	public static void shiftDay(int days)
	{
		AppConfig config = AppConfig.AppContextHolder.instance;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(config.getCreateTime());
		calendar.add(Calendar.DAY_OF_MONTH, days);
		Date date = calendar.getTime();
		config.createTime = date;
		EventBus.getDefault().post(new DatedFlag(date, false));
	}
}
