/*
 * A full-width dialog at the bottom of the screen that wraps the Gregorian/lunar wheel view, and
 * whose radio group listener is given this dialog. Cancel only dismisses. Confirm turns the
 * wheels' Gregorian date into a day object with its lunar fields set, reports it if a listener is
 * set, and then dismisses. setSelectedDate, updateCalendar and setDate all do the same thing.
 */
package com.brivevel.calendar.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;

import com.brilavia.android.calendar.R;
import com.haibin.calendarview.Calendar;

import app.calendar.ui.GregorianLunarRadioListener;

/**
 * The date picker dialog: Gregorian and lunar wheels with their radio buttons. Confirm reports the
 * picked day to the listener.
 */
public class CalendarState extends Dialog {
    public interface OnDateSelectListener {
        void onDateSelected(Calendar calendar);
    }

    public final GregorianLunarCalendarViewButtom calendarView;
    public final RadioGroup radioGroup;
    public OnDateSelectListener dateSelectListener;

    public CalendarState(Context context) {
        super(context);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_date_selector);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // MATCH_PARENT width together with BOTTOM gravity makes the dialog a full-width sheet;
            // the height follows the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        calendarView = findViewById(R.id.calendar_view);
        radioGroup = findViewById(R.id.rg_calendar_type);
        radioGroup.setOnCheckedChangeListener(new GregorianLunarRadioListener(this));
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_confirm).setOnClickListener(v -> confirm());
    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        dateSelectListener = listener;
    }

    /** Shows the date on the wheels, in the mode (Gregorian or lunar) they are in. */
    public void setSelectedDate(java.util.Calendar date) {
        // Passing back the wheels' own mode means that showing a new date never switches them
        // between Gregorian and lunar.
        calendarView.updateDisplay(new lunar.LunarCalendar(date), calendarView.getIsGregorian(), false);
    }

    public void updateCalendar(java.util.Calendar date) {
        setSelectedDate(date);
    }

    public void setDate(java.util.Calendar date) {
        setSelectedDate(date);
    }

    /** Reports the wheels' date as a day and closes. */
    public void confirm() {
        java.util.Calendar picked = calendarView.getCalendarData().calendar;
        Calendar day = new Calendar();
        day.year = picked.get(java.util.Calendar.YEAR);
        // java.util.Calendar months start at 0, but the day object's month starts at 1. For
        // example, March is MONTH 2 and is stored as 3.
        day.month = picked.get(java.util.Calendar.MONTH) + 1;
        day.day = picked.get(java.util.Calendar.DAY_OF_MONTH);
        // Runs only after year, month and day are filled in, so the lunar fields are worked out
        // for the picked day.
        day.setupLunar();
        if (dateSelectListener != null) {
            dateSelectListener.onDateSelected(day);
        }
        // Dismisses whether or not a listener is set.
        dismiss();
    }
}
