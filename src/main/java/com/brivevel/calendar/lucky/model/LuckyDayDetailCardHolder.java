/*
 * Fills one day card of the detail list from a DayInfo: the Gregorian day, year and month,
 * weekday, lunar date, ganzhi year, month and day, the god line, xinXiu and the relative-day text.
 * The eight TextViews are looked up once in the constructor. bindItem sets every text and every
 * colour it touches on each call, so a recycled card shows no leftover values from the previous
 * day.
 */
package com.brivevel.calendar.lucky.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.brivevel.calendar.modern.adapter.BaseHolder;
import com.brilavia.android.calendar.R;

import app.almanac.DayInfo;
import app.calendar.ads.CalendarUtils;
import app.calendar.ads.DateFormats;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LuckyDayDetailCardHolder extends BaseHolder<DayInfo> {

    public final TextView dayView;
    public final TextView monthView;
    public final TextView weekView;
    public final TextView monthDayView;
    public final TextView dayLaterView;
    public final TextView ganzhiView;
    public final TextView shenView;
    public final TextView xinXiuView;

    public LuckyDayDetailCardHolder(@NonNull View itemView) {
        super(itemView);
        dayView = itemView.findViewById(R.id.date_day);
        monthView = itemView.findViewById(R.id.date_month);
        weekView = itemView.findViewById(R.id.tv_week);
        monthDayView = itemView.findViewById(R.id.tv_month_day);
        dayLaterView = itemView.findViewById(R.id.tv_day_later);
        ganzhiView = itemView.findViewById(R.id.tv_ganzhi);
        shenView = itemView.findViewById(R.id.tv_shen);
        xinXiuView = itemView.findViewById(R.id.tv_xin_xiu);
    }

    @Override
    public final void bindItem(int position, @NonNull Object item) {
        DayInfo data = (DayInfo) item;
        Date date = data.date;
        SimpleDateFormat dateFormat = DateFormats.dateFormat;
        // Saturdays and Sundays are shown in red.
        int dayOfWeek = CalendarUtils.toCalendar(date).get(Calendar.DAY_OF_WEEK);
        boolean isWeekend = dayOfWeek == Calendar.SUNDAY || dayOfWeek == Calendar.SATURDAY;
        // Colour is resolved twice: day and month get red or black, and the weekday gets red or
        // the grey color_4D4D4D. All three are set on every bind, so a weekday card never keeps
        // the red of a weekend card it was recycled from.
        int color = ContextCompat.getColor(itemView.getContext(), isWeekend ? R.color.color_FF0707 : android.R.color.black);
        dayView.setTextColor(color);
        monthView.setTextColor(color);
        color = ContextCompat.getColor(itemView.getContext(), isWeekend ? R.color.color_FF0707 : R.color.color_4D4D4D);
        weekView.setTextColor(color);

        dayView.setText(data.day + "");
        String monthStr = String.valueOf(data.month);
        // Pads the month to two digits: month 3 becomes "03" and month 11 stays "11", so the label
        // reads year, ".", then "03". The day number is not padded.
        String mStr = data.month < 10 ? "0" + monthStr : monthStr;
        monthView.setText(data.year + "." + mStr);
        weekView.setText(data.weekday);

        String monthDayStr = data.lunarDate;
        monthDayView.setText(monthDayStr);
        // Joins the three ganzhi parts with 年, 月 and 日 suffixes, with a space after the first two.
        String ganzhiStr = data.ganZhiYear + "年 " + data.ganZhiMonth + "月 " + data.ganZhiDay + "日";
        ganzhiView.setText(ganzhiStr);
        // godName and godType are passed in that order as the format arguments of the
        // god_container string resource.
        String shen = itemView.getContext().getString(R.string.god_container, data.godName, data.godType);
        shenView.setText(shen);
        String xx = data.xinXiu;
        xinXiuView.setText(xx);
        String dayLater = data.relativeDay;
        dayLaterView.setText(dayLater);
    }
}
