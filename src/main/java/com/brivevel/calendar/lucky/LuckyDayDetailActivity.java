/*
 * Looks up lucky days over a date range for one item passed in the launching Intent. Start and end
 * default to today and DateFormats.offsetDate of today. Tapping a date field opens one shared
 * CalendarState picker with the listener for that end. Each listener checks the pick against the
 * other end, updates the dates, redraws both labels and asks LuckyDayPresenter to reload.
 * startDate, endDate, type, message and onlyWeek are the shared state that every query reads,
 * including those from the toggle and onCreate.
 */
package com.brivevel.calendar.lucky;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.ads.CalendarUtils;
import app.calendar.ads.DateFormats;

import com.brivevel.calendar.base.BaseActivity;
import com.brivevel.calendar.lucky.adapter.LuckyDayDetailAdapter;
import com.brivevel.calendar.widget.CalendarState;
import com.brilavia.android.calendar.R;

import app.common.AppConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.lucky.LuckyDayPresenter;

public class LuckyDayDetailActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Built over days in the constructor, so it displays whatever the days list holds.
     */
    public final LuckyDayDetailAdapter adapter;
    public CalendarState pickerDialog;
    public LuckyDayPresenter presenter;
    public ImageView returnButton;
    public RelativeLayout startTimeLayout;
    public RelativeLayout endTimeLayout;
    public RecyclerView daysRecyclerView;
    public TextView titleView;
    public TextView startDateView;
    public TextView endDateView;
    public FrameLayout emptyLayout;
    public final ArrayList days = new ArrayList();
    public ToggleButton onlyWeekToggle;
    public boolean onlyWeek;
    /**
     * message and type come from the "YJmsg" and "YjType" extras; without an intent they keep
     * their defaults.
     */
    public String message;
    public int type;
    public Date startDate = new Date();
    /**
     * Both dates are set at construction, so the first query runs from today to this offset of
     * today.
     */
    public Date endDate = DateFormats.offsetDate(new Date(), true);
    public final LinearLayoutManager layoutManager;
    public final CalendarState.OnDateSelectListener startDateListener;
    public final CalendarState.OnDateSelectListener endDateListener;

    /**
     * The two listeners differ only in which end of the range they move and in which direction an
     * overtaken end is pushed.
     */
    public LuckyDayDetailActivity() {
        LuckyDayDetailAdapter luckyDayDetailAdapter = new LuckyDayDetailAdapter(this.days);
        this.adapter = luckyDayDetailAdapter;
        this.layoutManager = new LinearLayoutManager(this);
        this.startDateListener = new CalendarState.OnDateSelectListener() {
            @Override
            public final void onDateSelected(com.haibin.calendarview.Calendar calendarDay) {
                // Case 1: a start on a later day than the end moves the end along, rederiving it
                // from the new start with the same offsetDate call used for the default end.
                if (!CalendarUtils.isSameDay(calendarDay.getTime(), LuckyDayDetailActivity.this.endDate) && calendarDay.getTime().after(LuckyDayDetailActivity.this.endDate)) {
                    LuckyDayDetailActivity luckyDayDetailActivity = LuckyDayDetailActivity.this;
                    luckyDayDetailActivity.endDate = DateFormats.offsetDate(luckyDayDetailActivity.startDate = calendarDay.getTime(), true);
                } else if (CalendarUtils.isSameDay(calendarDay.getTime(), LuckyDayDetailActivity.this.endDate)) {
                    LuckyDayDetailActivity.this.startDate = calendarDay.getTime();
                } else if ((LuckyDayDetailActivity.this.endDate.getTime() - calendarDay.getTime().getTime()) / 86400000L > 180L) {
                    // The queried range may span at most 180 days
                    Toast.makeText(AppConfig.AppContextHolder.instance.getContext(), "抱歉，只能查询180天之内的信息，请重新选择", Toast.LENGTH_LONG).show();
                    return;
                } else {
                    // Case 4: any other earlier day simply becomes the new start.
                    LuckyDayDetailActivity luckyDayDetailActivity2 = LuckyDayDetailActivity.this;
                    luckyDayDetailActivity2.startDate = calendarDay.getTime();
                }
                // Both labels are redrawn because case 1 changes the end as well as the start.
                LuckyDayDetailActivity.this.refreshStartDate();
                LuckyDayDetailActivity.this.refreshEndDate();
                LuckyDayDetailActivity.this.presenter.loadDays(LuckyDayDetailActivity.this.startDate, LuckyDayDetailActivity.this.endDate, LuckyDayDetailActivity.this.type, LuckyDayDetailActivity.this.message, LuckyDayDetailActivity.this.onlyWeek);
            }
        };
        this.endDateListener = new CalendarState.OnDateSelectListener() {
            @Override
            public final void onDateSelected(com.haibin.calendarview.Calendar calendarDay) {
                // Mirror of the start listener: an end on a day before the start pulls the start
                // back, rederived from the new end by offsetDate with false.
                if (!CalendarUtils.isSameDay(LuckyDayDetailActivity.this.startDate, calendarDay.getTime()) && calendarDay.getTime().before(LuckyDayDetailActivity.this.startDate)) {
                    LuckyDayDetailActivity luckyDayDetailActivity = LuckyDayDetailActivity.this;
                    luckyDayDetailActivity.startDate = DateFormats.offsetDate(luckyDayDetailActivity.endDate = calendarDay.getTime(), false);
                } else if (CalendarUtils.isSameDay(calendarDay.getTime(), LuckyDayDetailActivity.this.endDate)) {
                    LuckyDayDetailActivity.this.endDate = calendarDay.getTime();
                } else if ((calendarDay.getTime().getTime() - LuckyDayDetailActivity.this.startDate.getTime()) / 86400000L > 180L) {
                    // The queried range may span at most 180 days
                    Toast.makeText(AppConfig.AppContextHolder.instance.getContext(), "抱歉，只能查询180天之内的信息，请重新选择", Toast.LENGTH_LONG).show();
                    return;
                } else {
                    LuckyDayDetailActivity luckyDayDetailActivity2 = LuckyDayDetailActivity.this;
                    luckyDayDetailActivity2.endDate = calendarDay.getTime();
                }
                LuckyDayDetailActivity.this.refreshStartDate();
                LuckyDayDetailActivity.this.refreshEndDate();
                LuckyDayDetailActivity.this.presenter.loadDays(LuckyDayDetailActivity.this.startDate, LuckyDayDetailActivity.this.endDate, LuckyDayDetailActivity.this.type, LuckyDayDetailActivity.this.message, LuckyDayDetailActivity.this.onlyWeek);
            }
        };
    }

    /**
     * Stores the flag and reloads at once over the current range.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.onlyWeek = isChecked;
        this.presenter.loadDays(this.startDate, this.endDate, this.type, this.message, isChecked);
    }

    @Override
    public void onClick(View view) {
        // The three clickable views share this handler; each picker opens preset to the date it
        // will change, with the listener that changes it.
        int id = view.getId();
        if (id == R.id.return_btn) {
            finish();
        } else if (id == R.id.select_start_time) {
            showDatePicker(CalendarUtils.toCalendar(this.startDate), this.startDateListener);
        } else if (id == R.id.select_end_time) {
            showDatePicker(CalendarUtils.toCalendar(this.endDate), this.endDateListener);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_lucky_day_detail);
        this.presenter = new LuckyDayPresenter(this);
        this.returnButton = (ImageView) super.findViewById(R.id.return_btn);
        this.titleView = (TextView) super.findViewById(R.id.nav_title);
        this.startDateView = (TextView) super.findViewById(R.id.tv_start_date);
        this.startTimeLayout = (RelativeLayout) super.findViewById(R.id.select_start_time);
        this.endDateView = (TextView) super.findViewById(R.id.tv_end_date);
        this.endTimeLayout = (RelativeLayout) super.findViewById(R.id.select_end_time);
        this.onlyWeekToggle = (ToggleButton) super.findViewById(R.id.only_look_week);
        LinearLayout linearLayout = (LinearLayout) super.findViewById(R.id.week_switch_layout);
        this.daysRecyclerView = (RecyclerView) super.findViewById(R.id.rv_days);
        this.emptyLayout = (FrameLayout) super.findViewById(R.id.empty_layout);
        ImageView imageView = this.returnButton;
        imageView.setOnClickListener(this);
        RelativeLayout relativeLayout = this.startTimeLayout;
        relativeLayout.setOnClickListener(this);
        RelativeLayout relativeLayout2 = this.endTimeLayout;
        relativeLayout2.setOnClickListener(this);
        ToggleButton toggleButton = this.onlyWeekToggle;
        toggleButton.setOnCheckedChangeListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            this.message = intent.getStringExtra("YJmsg");
            this.type = intent.getIntExtra("YjType", 0);
        }
        TextView textView = this.titleView;
        StringBuilder sb2 = new StringBuilder();
        // The title is one character chosen by type (type 0 gives the first, any other value the
        // second) followed by the item text.
        sb2.append(this.type == 0 ? "宜" : "忌");
        sb2.append(this.message);
        textView.setText(sb2.toString());
        refreshStartDate();
        refreshEndDate();
        this.daysRecyclerView.setLayoutManager(this.layoutManager);
        this.daysRecyclerView.setAdapter(this.adapter);
        // onlyWeek is still false here whatever the toggle starts as, because only
        // onCheckedChanged sets it.
        this.presenter.loadDays(this.startDate, this.endDate, this.type, this.message, this.onlyWeek);
    }

    /**
     * The dialog is created once and reused; its listener is replaced on every open, so a pick
     * always goes to the end whose field was tapped last.
     */
    public final void showDatePicker(Calendar calendar, CalendarState.OnDateSelectListener onDateSelectListener) {
        if (this.pickerDialog == null) {
            this.pickerDialog = new CalendarState(this);
        }
        // A second tap while the picker is open closes it
        if (this.pickerDialog.isShowing()) {
            this.pickerDialog.dismiss();
            return;
        }
        this.pickerDialog.setCancelable(true);
        this.pickerDialog.setCanceledOnTouchOutside(true);
        this.pickerDialog.show();
        this.pickerDialog.setSelectedDate(calendar);
        this.pickerDialog.dateSelectListener = onDateSelectListener;
    }

    /**
     * Label text is the formatted date, weekday and lunar date joined by two spaces;
     * refreshEndDate does the same for the end date.
     */
    public final void refreshStartDate() {
        String format = CalendarUtils.dateFormat.format(this.startDate);
        this.startDateView.setText(format + "  " + CalendarUtils.formatWeekday(this.startDate) + "  " + CalendarUtils.formatLunarDate(this.startDate));
    }

    public final void refreshEndDate() {
        String format = CalendarUtils.dateFormat.format(this.endDate);
        this.endDateView.setText(format + "  " + CalendarUtils.formatWeekday(this.endDate) + "  " + CalendarUtils.formatLunarDate(this.endDate));
    }
}
