/*
 * Draws each day cell of the calendarview library's MonthView: a rounded background or today fill,
 * small corner marks from the day's scheme items, a ring around the selected day, and the day
 * number over a lunar or festival line. onPreviewHook copies sizes from the library's lunar paint
 * into the extra paints and must run before the drawing hooks, since onDrawScheme reads the
 * fontMetrics it sets. Every shape is drawn inside the rect from getCellRect. Scheme item types
 * pick the effect and whether it applies to current-month or other-month days, and item colors are
 * color resource ids.
 */
package com.brivevel.calendar.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import com.haibin.calendarview.MonthView;
import com.brilavia.android.calendar.R;

import com.haibin.calendarview.Calendar;

import app.calendar.ads.DensityUtil;

import java.util.List;

public class CustomMonthView extends MonthView {
    public final Resources resources;
    public final Paint primaryTextPaint = new Paint();
    public final Paint secondaryTextPaint = new Paint();
    public final Paint backgroundPaint = new Paint();
    public final Paint ringPaint = new Paint();
    public final Paint schemeTextPaint = new Paint();
    public final Paint dotPaint = new Paint();
    public final RectF cellRect;
    public int defaultTextColor;
    public final int horizontalInset;
    public final int verticalInset;
    public final float cornerRadius;
    public final float ringStrokeWidth;
    public Paint.FontMetrics fontMetrics;
    public final float dotRadius;

    public CustomMonthView(Context context) {
        super(context);
        resources = context.getResources();
        cellRect = new RectF(0, 0, 0, 0);
        horizontalInset = DensityUtil.dpToPx(getContext(), 1.5f);
        verticalInset = horizontalInset;
        cornerRadius = DensityUtil.dpToPx(getContext(), 4);
        dotRadius = DensityUtil.dpToPx(getContext(), 3);
        ringStrokeWidth = DensityUtil.dpToPx(getContext(), 2);
    }

    @Override
    public final void onPreviewHook() {
        // defaultTextColor keeps the library's lunar color before onDrawText starts setting
        // curMonthLunarTextPaint to white for the selected day.
        defaultTextColor = curMonthLunarTextPaint.getColor();
        primaryTextPaint.setAntiAlias(true);
        primaryTextPaint.setTextAlign(Paint.Align.CENTER);
        primaryTextPaint.setTextSize(curMonthLunarTextPaint.getTextSize());
        secondaryTextPaint.setAntiAlias(true);
        secondaryTextPaint.setTextAlign(Paint.Align.CENTER);
        secondaryTextPaint.setTextSize(curMonthLunarTextPaint.getTextSize());
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);

        schemeTextPaint.setTextSize(DensityUtil.dpToPx(getContext(), 8));
        schemeTextPaint.setAntiAlias(true);
        schemeTextPaint.setTextAlign(Paint.Align.CENTER);
        fontMetrics = schemeTextPaint.getFontMetrics();

        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringStrokeWidth);
        ringPaint.setColor(resources.getColor(R.color.color_EE5353));

        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void onDrawBackground(Canvas canvas, Calendar calendarDay, int x, int y, boolean hasScheme) {
        // Only the first item whose type fits the cell's month fills the background (1 or 5 for
        // current-month days, 2 or 6 for other-month days), and the early return also skips the
        // today fill below.
        List<Calendar.SchemeItem> schemeItems = calendarDay.schemes;
        if (schemeItems != null) {
            final boolean isCurMonth = calendarDay.isCurrentMonth;
            for (Calendar.SchemeItem item : schemeItems) {
                int type = item.getType();
                int color = item.color;
                if (isCurMonth && (type == 1 || type == 5)) {
                    backgroundPaint.setColor(resources.getColor(color));
                    canvas.drawRoundRect(getCellRect(x, y), cornerRadius, cornerRadius, backgroundPaint);
                    return;
                } else if (!isCurMonth && (type == 2 || type == 6)) {
                    backgroundPaint.setColor(resources.getColor(color));
                    canvas.drawRoundRect(getCellRect(x, y), cornerRadius, cornerRadius, backgroundPaint);
                    return;
                }
            }
        }
        final boolean isToday = calendarDay.isCurrentDay;
        if (isToday) {
            // Today's fill resource is chosen by hasScheme; it is drawn only when no scheme
            // background returned earlier.
            backgroundPaint.setColor(resources.getColor(hasScheme ? R.color.color_FE280E : R.color.color_3FFC7777));
            RectF rect = getCellRect(x, y);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint);
        }
    }

    @Override
    public final void onDrawScheme(Canvas canvas, final Calendar calendarDay, int x, int y) {
        List<Calendar.SchemeItem> schemeItems = calendarDay.schemes;
        if (schemeItems != null) {
            final boolean isCurMonth = calendarDay.isCurrentMonth;
            // Scheme text is centered in a 10 dp square at the cell's top-right corner: x is right
            // minus 5 dp with center alignment, and the baseline puts the font box from
            // fontMetrics.top to bottom centered on top plus 5 dp.
            final int rightMargin = DensityUtil.dpToPxInt(getContext(), 10);
            RectF rectF = getCellRect(x, y);
            final int radius = rightMargin / 2;
            final float centerY = rectF.top + radius - (fontMetrics.bottom - fontMetrics.top) / 2 + -fontMetrics.top;
            for (Calendar.SchemeItem item : schemeItems) {
                // Items with empty scheme text are skipped before the type checks, so a type 9
                // item without text draws no dot.
                if (TextUtils.isEmpty(item.scheme)) {
                    continue;
                }
                int type = item.getType();
                int color = item.color;
                if (isCurMonth && (type == 3 || type == 7)) {
                    schemeTextPaint.setColor(resources.getColor(color));
                    canvas.drawText(item.scheme, rectF.right - radius, centerY, schemeTextPaint);
                } else if (!isCurMonth && (type == 4 || type == 8)) {
                    schemeTextPaint.setColor(resources.getColor(color));
                    canvas.drawText(item.scheme, rectF.right - radius, centerY, schemeTextPaint);
                } else if (type == 9) {
                    // type 9 marks the cell with a dot in the top-left corner
                    dotPaint.setColor(resources.getColor(color));
                    // The dot center sits dotRadius plus twice the ring stroke from the left and
                    // top, 3 + 4 = 7 dp inside the cell, clear of the 2 dp ring.
                    canvas.drawCircle(rectF.left + dotRadius + ringStrokeWidth * 2, rectF.top + dotRadius + ringStrokeWidth * 2, dotRadius, dotPaint);
                }
            }
        }
    }

    @Override
    public final void onDrawSelected(Canvas canvas, int x, int y) {
        // The ring uses the same inset rect and corner radius as the backgrounds, so it outlines
        // them exactly.
        RectF rect = getCellRect(x, y);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, ringPaint);
    }

    @Override
    public final void onDrawText(Canvas canvas, Calendar calendarDay, int x, int y, boolean hasSelected, boolean isSelected) {
        // The day number baseline sits itemHeight / 6 above the library baseline and the lunar
        // line itemHeight / 10 below it; e.g. itemHeight 60 shifts them by -10 and +6 px.
        final int cx = x + itemWidth / 2;
        final int top = y - itemHeight / 6;
        final boolean isToday = calendarDay.isMarked;
        final boolean isCurMonth = calendarDay.isCurrentMonth;
        // The local isSelect reads isCurrentDay and isToday reads isMarked; the day turns white
        // only when isCurrentDay, isSelected and pureSolar all hold.
        final boolean isSelect = calendarDay.isCurrentDay;
        final boolean pureSolar = calendarDay.schemes == null || calendarDay.schemes.isEmpty() || isAllSchemeDot(calendarDay.schemes);

        if (isSelect && isSelected && pureSolar) {
            curMonthTextPaint.setColor(resources.getColor(android.R.color.white));
        } else if (isToday && isCurMonth) {
            curMonthTextPaint.setColor(resources.getColor(R.color.color_FE280E));
        } else {
            curMonthTextPaint.setColor(resources.getColor(android.R.color.black));
        }

        if (isToday && !isCurMonth) {
            otherMonthTextPaint.setColor(resources.getColor(R.color.color_33FE280E));
        } else {
            otherMonthTextPaint.setColor(resources.getColor(R.color.color_33000000));
        }
        canvas.drawText(String.valueOf(calendarDay.day), cx, top + textBaseLine, !calendarDay.isCurrentMonth ? otherMonthTextPaint : curMonthTextPaint);

        final String lunarText = calendarDay.lunar;
        final int bottom = y + textBaseLine + itemHeight / 10;
        final boolean curMonth = calendarDay.isCurrentMonth;
        final Paint textPaint;
        boolean isSolarFestival = TextUtils.equals(lunarText, calendarDay.festival);
        // The lunar line takes one of three styles: plain lunar text with the library paints, text
        // equal to the festival with primaryTextPaint, or anything else (a lunar festival or solar
        // term) with secondaryTextPaint; lunarFestival is dereferenced, so it must not be null.
        final boolean pureLunar = !isSolarFestival && calendarDay.lunarFestival.isEmpty() && TextUtils.isEmpty(calendarDay.solarTerm);

        final boolean pureCal = calendarDay.schemes == null || calendarDay.schemes.isEmpty() || isAllSchemeDot(calendarDay.schemes);
        // isSelected is narrowed to the same white-text condition as the day number, so both lines
        // turn white together.
        isSelected = isSelect && isSelected && pureCal;

        if (pureLunar) {
            // Only curMonthLunarTextPaint is recolored; other-month cells keep whatever color
            // otherMonthLunarTextPaint already has.
            curMonthLunarTextPaint.setColor(isSelected ? resources.getColor(android.R.color.white) : defaultTextColor);
            textPaint = curMonth ? curMonthLunarTextPaint : otherMonthLunarTextPaint;
        } else if (isSolarFestival) {
            primaryTextPaint.setColor(resources.getColor(isSelected ? android.R.color.white : curMonth ? R.color.color_FE280E : R.color.color_33FE280E));
            textPaint = primaryTextPaint;
        } else {
            secondaryTextPaint.setColor(resources.getColor(isSelected ? android.R.color.white : curMonth ? R.color.color_24A24D : R.color.color_3324A24D));
            textPaint = secondaryTextPaint;
        }
        canvas.drawText(lunarText, cx, bottom, textPaint);
    }

    /**
     * Returns true only for a non-empty list whose every item is type 9, so dot-only schemes still
     * count as plain days for text coloring; null or empty gives false, which callers cover with
     * their own checks.
     */
    public static boolean isAllSchemeDot(List<Calendar.SchemeItem> items) {
        if (items == null || items.isEmpty()) {
            return false;
        }
        for (Calendar.SchemeItem item : items) {
            if (item.getType() != 9) {
                return false;
            }
        }
        return true;
    }

    public final RectF getCellRect(int x, int y) {
        cellRect.left = x;
        cellRect.top = y;
        cellRect.right = x + itemWidth;
        cellRect.bottom = y + itemHeight;
        RectF innerRect = new RectF(cellRect);
        float height = cellRect.height();
        float width = cellRect.width();
        float maxSquareSide = 58f / 53f;
        // Because 0.9137931 is about 53/58, this branch runs when height exceeds width * 58/53, so
        // delta is positive and only the top is pushed down; e.g. width 100, height 120 gives
        // delta (120 - 109.43) / 2 ≈ 5.28 px extra top inset.
        if (0.9137931F * height > width) {
            float delta = (height - width * maxSquareSide) / 2;
            innerRect.top += verticalInset + delta;
            innerRect.bottom -= verticalInset;
            innerRect.left += horizontalInset;
            innerRect.right -= horizontalInset;
        } else {
            innerRect.left += horizontalInset;
            innerRect.right -= horizontalInset;
            innerRect.top += verticalInset;
            innerRect.bottom -= verticalInset;
        }
        return innerRect;
    }
}
