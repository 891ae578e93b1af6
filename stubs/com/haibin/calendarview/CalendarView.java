// Stand-in for com.haibin.calendarview.CalendarView (the month calendar view library, not
// served): a week bar over a pager of month pages (1901-2099), with the selected day, scrolling
// to a date and scheme marks on days. The layout names the page and bar classes with
// app:month_view and app:week_bar_view.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brilavia.android.calendar.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs only a month pager under a week bar, with the week always starting on Sunday and only the
 * page and bar class attributes read. The library also offers week and year views, and takes
 * settings such as the week start and the year range from its attributes; those settings have no
 * effect here.
 */
public class CalendarView extends LinearLayout {
    public static final int MIN_YEAR = 1901;
    public static final int MAX_YEAR = 2099;

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar);
    }

    /** The state the pages share. */
    public static class Delegate {
        public Map<String, Calendar> schemeDates;
        public Calendar selectedCalendar;

        /** Gives the selected day the schemes its date has in the scheme map. */
        public void updateSelectCalendarScheme() {
            if (selectedCalendar == null) {
                return;
            }
            Calendar marked = schemeDates == null ? null : schemeDates.get(selectedCalendar.toString());
            selectedCalendar.schemes = marked == null ? null : marked.schemes;
            selectedCalendar.scheme = marked == null ? "" : marked.scheme;
        }
    }

    public final Delegate delegate = new Delegate();
    public final ViewPager monthPager;
    public WeekBar weekBar;
    public OnCalendarSelectListener listener;
    public final List<MonthView> pages = new ArrayList<>();
    private String monthViewClass = MonthView.class.getName();

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String weekBarClass = null;
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
            String name = array.getString(R.styleable.CalendarView_month_view);
            if (name != null) {
                monthViewClass = name;
            }
            weekBarClass = array.getString(R.styleable.CalendarView_week_bar_view);
            array.recycle();
        }
        weekBar = weekBarClass == null ? new WeekBar(context) : (WeekBar) create(weekBarClass, context);
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        weekBar.onWeekStartChange(1);
        monthPager = new ViewPager(context);
        monthPager.setAdapter(new MonthAdapter());
        MonthView probe = (MonthView) create(monthViewClass, context);
        addView(monthPager, new LayoutParams(LayoutParams.MATCH_PARENT, probe.itemHeight * 6));
        java.util.Calendar now = java.util.Calendar.getInstance();
        scrollToCalendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
    }

    private static View create(String className, Context context) {
        try {
            return (View) Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(className, e);
        }
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
    }

    public Calendar getSelectedCalendar() {
        return delegate.selectedCalendar;
    }

    /** Month (1-12) of the page on screen. */
    public int getCurMonth() {
        return monthPager.getCurrentItem() % 12 + 1;
    }

    /** Selects the day and shows its month; the select listener is not called. */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.year = year;
        calendar.month = month;
        calendar.day = day;
        if (!calendar.isValid() || year < MIN_YEAR || year > MAX_YEAR) {
            return;
        }
        calendar.isCurrentMonth = true;
        calendar.setupLunar();
        select(calendar);
    }

    /** A tap on a day: it becomes the selected day and its month is shown. */
    public void onDayClick(Calendar calendar) {
        if (calendar.year < MIN_YEAR || calendar.year > MAX_YEAR) {
            if (listener != null) {
                listener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        select(calendar);
        if (listener != null) {
            listener.onCalendarSelect(calendar);
        }
    }

    private void select(Calendar calendar) {
        delegate.selectedCalendar = calendar;
        delegate.updateSelectCalendarScheme();
        monthPager.setCurrentItem((calendar.year - MIN_YEAR) * 12 + calendar.month - 1, false);
        weekBar.onDateSelected(calendar, 1);
        for (MonthView page : pages) {
            page.invalidate();
        }
    }

    /** Replaces the scheme marks, keyed by each day's toString(). */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        delegate.schemeDates = schemeDates == null ? null : new HashMap<>(schemeDates);
        delegate.updateSelectCalendarScheme();
        update();
    }

    /** Redraws the pages with the current scheme map. */
    public void update() {
        for (MonthView page : pages) {
            page.updateScheme();
        }
    }

    private class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return (MAX_YEAR - MIN_YEAR + 1) * 12;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            MonthView page = (MonthView) create(monthViewClass, getContext());
            page.setup(CalendarView.this, MIN_YEAR + position / 12, position % 12 + 1);
            pages.add(page);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            pages.remove(object);
            container.removeView((View) object);
        }
    }
}
