// Stand-in for com.haibin.calendarview.MonthView (the month calendar view library's month page,
// not served): lays out the 6 x 7 days of one month, calls the drawing hooks a subclass
// overrides, and selects a tapped day.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a month with empty hooks, except onDrawText, which writes the day number and lunar text,
 * so a subclass that overrides nothing still shows a plain grid. The library's MonthView is
 * abstract and leaves drawing the selection, the schemes and the text to its subclass.
 */
public class MonthView extends View {
    public final Paint curMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint otherMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint curMonthLunarTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint otherMonthLunarTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int itemHeight;
    public int itemWidth;
    public int textBaseLine;
    public CalendarView calendarView;
    public int year;
    public int month;
    public final List<Calendar> items = new ArrayList<>();

    public MonthView(Context context) {
        super(context);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        float lunarSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
        for (Paint paint : new Paint[]{curMonthTextPaint, otherMonthTextPaint}) {
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(textSize);
        }
        for (Paint paint : new Paint[]{curMonthLunarTextPaint, otherMonthLunarTextPaint}) {
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(lunarSize);
        }
        // Text colors and sizes are fixed here, while the library takes them from CalendarView
        // attributes for the day and lunar text of current-month and other-month days.
        curMonthTextPaint.setColor(0xFF333333);
        otherMonthTextPaint.setColor(0xFFCCCCCC);
        curMonthLunarTextPaint.setColor(0xFF888888);
        otherMonthLunarTextPaint.setColor(0xFFCCCCCC);
        Paint.FontMetrics metrics = curMonthTextPaint.getFontMetrics();
        textBaseLine = (int) (itemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2);
    }

    /** Shows the given month (1-12), starting the grid on Sunday. */
    public void setup(CalendarView calendarView, int year, int month) {
        this.calendarView = calendarView;
        this.year = year;
        this.month = month;
        items.clear();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, 1 - c.get(java.util.Calendar.DAY_OF_WEEK));
        for (int i = 0; i < 42; i++) {
            Calendar day = new Calendar();
            day.year = c.get(java.util.Calendar.YEAR);
            day.month = c.get(java.util.Calendar.MONTH) + 1;
            day.day = c.get(java.util.Calendar.DAY_OF_MONTH);
            day.isCurrentMonth = day.month == month;
            day.setupLunar();
            items.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        updateScheme();
        onPreviewHook();
    }

    /** Copies the schemes of the calendar view's scheme map onto the days. */
    public void updateScheme() {
        for (Calendar day : items) {
            Calendar marked = calendarView == null || calendarView.delegate.schemeDates == null
                    ? null : calendarView.delegate.schemeDates.get(day.toString());
            day.schemes = marked == null ? null : marked.schemes;
            day.scheme = marked == null ? "" : marked.scheme;
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * 6, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        itemWidth = getWidth() / 7;
        Calendar selected = calendarView == null ? null : calendarView.delegate.selectedCalendar;
        for (int i = 0; i < items.size(); i++) {
            Calendar day = items.get(i);
            int x = i % 7 * itemWidth;
            int y = i / 7 * itemHeight;
            boolean hasScheme = day.hasScheme();
            boolean isSelected = day.equals(selected);
            onDrawBackground(canvas, day, x, y, hasScheme);
            // The library passes onDrawSelected the day and hasScheme, and draws a selected day's
            // scheme only if that call returns true. Here the hook gets neither, and every marked
            // day's scheme is drawn, selected or not.
            if (isSelected) {
                onDrawSelected(canvas, x, y);
            }
            if (hasScheme) {
                onDrawScheme(canvas, day, x, y);
            }
            onDrawText(canvas, day, x, y, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && itemWidth > 0) {
            int index = (int) (event.getY() / itemHeight) * 7 + Math.min(6, (int) (event.getX() / itemWidth));
            if (index >= 0 && index < items.size() && calendarView != null) {
                calendarView.onDayClick(items.get(index));
            }
            return true;
        }
        return true;
    }

    /** Called after the days are laid out, before drawing. */
    public void onPreviewHook() {
    }

    /** Draws a cell's background. */
    public void onDrawBackground(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
    }

    /** Draws a cell's scheme marks. */
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
    }

    /** Draws the selected cell's mark. */
    public void onDrawSelected(Canvas canvas, int x, int y) {
    }

    /** Draws a cell's day number and lunar text. */
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + itemWidth / 2;
        canvas.drawText(String.valueOf(calendar.day), cx, y + textBaseLine - itemHeight / 6f,
                calendar.isCurrentMonth ? curMonthTextPaint : otherMonthTextPaint);
        canvas.drawText(calendar.lunar, cx, y + textBaseLine + itemHeight / 10f,
                calendar.isCurrentMonth ? curMonthLunarTextPaint : otherMonthLunarTextPaint);
    }
}
