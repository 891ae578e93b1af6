/*
 * A custom-drawn vertical wheel that always shows five rows, with the value in the middle row.
 * Each row shows its displayed name, or the number when no name is given. Every value change goes
 * through setValue, which wraps or clamps the value into the range. Drags and taps are turned into
 * a row offset in onTouchEvent and applied by smoothScrollByIndex, which tells the listener only
 * when the value actually changed. The setters of range, names and colours redraw the view but do
 * not relayout it.
 */
package com.brivevel.calendar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A wheel of values minValue..maxValue shown by their display names: five rows, the middle one
 * selected. Dragging moves the wheel by whole rows; the listener hears each settled change.
 */
public class NumberPickerViewBottom extends View {
    public interface OnValueChangeListener {
        void onValueChanged(NumberPickerViewBottom picker, int oldVal, int newVal);
    }

    /**
     * The middle row is ROWS / 2 = 2; the drawing, the dividers and tap handling all count from
     * it.
     */
    private static final int ROWS = 5;
    public int minValueLimit;
    public int maxValueLimit;
    public boolean wrapEnabled;
    /**
     * Recomputed from the range size. Wrapping happens only when wrapEnabled and wrapAllowed are
     * both true.
     */
    public boolean wrapAllowed;
    private int value;
    private String[] displayedValues;
    private String hintText = "";
    private OnValueChangeListener listener;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private int selectedTextColor = 0xFF333333;
    private int normalTextColor = 0xFF999999;
    private int hintTextColor = 0xFF333333;
    private final int rowHeight;
    private float downY;

    public NumberPickerViewBottom(Context context) {
        this(context, null);
    }

    public NumberPickerViewBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 40 dp in pixels. The whole view is five of these rows tall.
        rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        dividerPaint.setColor(0xFF3399FF);
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = refineValue(value, minValueLimit, maxValueLimit, wrapEnabled && wrapAllowed);
        invalidate();
    }

    public int getMinValue() {
        return minValueLimit;
    }

    public void setMinValue(int minValue) {
        // Unlike setMaxValue, this does not re-fit the current value, so set the minimum before
        // the maximum.
        minValueLimit = minValue;
        updateWrap();
    }

    public int getMaxValue() {
        return maxValueLimit;
    }

    public void setMaxValue(int maxValue) {
        maxValueLimit = maxValue;
        updateWrap();
        setValue(value);
    }

    private void updateWrap() {
        // Wrapping needs more than five values, so that no value appears twice on screen. For
        // example, 1..12 (size 12) wraps and 1..5 does not.
        wrapAllowed = getOneRecycleSize() > ROWS;
    }

    public int getOneRecycleSize() {
        return maxValueLimit - minValueLimit + 1;
    }

    public void setDisplayedValues(String[] displayedValues) {
        this.displayedValues = displayedValues;
        invalidate();
    }

    public void setHintText(String hintText) {
        this.hintText = hintText == null ? "" : hintText;
        invalidate();
    }

    /** Brings `value` into min..max: round the wheel when wrapping, else clamped. */
    public int refineValue(int value, int min, int max, boolean wrap) {
        if (wrap) {
            int size = max - min + 1;
            // Java's % can be negative, so size is added before taking % again. For example, with
            // min 1, max 12 and value 0: ((-1 % 12) + 12) % 12 + 1 = 12. Value 13 gives 1.
            return ((value - min) % size + size) % size + min;
        }
        // Without wrapping, the value is clamped. For example, 15 in 1..12 becomes 12.
        return Math.max(min, Math.min(max, value));
    }

    /** Moves the wheel by `delta` rows; with needRespond the listener hears the change. */
    public void smoothScrollByIndex(int delta, boolean needRespond) {
        int old = value;
        setValue(value + delta);
        // Compares the values after setValue has fitted the new one, so a move past the clamped
        // end (12 + 1 stays 12) tells no one.
        if (needRespond && old != value && listener != null) {
            listener.onValueChanged(this, old, value);
        }
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        invalidate();
    }

    public void setNormalTextColor(int color) {
        normalTextColor = color;
        invalidate();
    }

    public void setNormalTextColorTwo(int color) {
        invalidate();
    }

    public void setHintTextColor(int color) {
        hintTextColor = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to exactly five rows whatever the parent allows; only the width
        // follows the parent's spec.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(rowHeight * ROWS, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        for (int row = 0; row < ROWS; row++) {
            // Rows 0..4 show value-2..value+2.
            int shown = value + row - ROWS / 2;
            boolean wrap = wrapEnabled && wrapAllowed;
            // Without wrapping, rows beyond the range are left blank instead of repeating values.
            if (!wrap && (shown < minValueLimit || shown > maxValueLimit)) {
                continue;
            }
            shown = refineValue(shown, minValueLimit, maxValueLimit, wrap);
            int index = shown - minValueLimit;
            // The name index counts from minValueLimit. A null or too-short names array falls back
            // to the number itself.
            String text = displayedValues != null && index < displayedValues.length ? displayedValues[index] : String.valueOf(shown);
            textPaint.setColor(row == ROWS / 2 ? selectedTextColor : normalTextColor);
            // ascent is negative, so subtracting half of ascent + descent centres the glyphs
            // vertically in their row.
            canvas.drawText(text, cx, row * rowHeight + rowHeight / 2f - (metrics.ascent + metrics.descent) / 2, textPaint);
        }
        if (!hintText.isEmpty()) {
            textPaint.setColor(hintTextColor);
            canvas.drawText(hintText, getWidth() - textPaint.measureText(hintText), ROWS / 2 * rowHeight + rowHeight / 2f, textPaint);
        }
        // The dividers lie at the top and bottom of the middle row, at y = 2 and 3 row heights.
        canvas.drawLine(0, ROWS / 2 * rowHeight, getWidth(), ROWS / 2 * rowHeight, dividerPaint);
        canvas.drawLine(0, (ROWS / 2 + 1) * rowHeight, getWidth(), (ROWS / 2 + 1) * rowHeight, dividerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Positive when the finger moved up, which raises the value.
            float moved = downY - event.getY();
            // A move of under a quarter row counts as a tap: the tapped row minus 2. With
            // rowHeight 100, a tap at y 430 is row 4 and gives +2. A longer drag is rounded to
            // whole rows, so a drag 90 px up gives +1.
            int rows = Math.abs(moved) < rowHeight / 4f
                    ? (int) Math.floor(event.getY() / rowHeight) - ROWS / 2
                    : Math.round(moved / rowHeight);
            smoothScrollByIndex(rows, true);
        }
        // Returning true for every event keeps the view receiving the gesture's later events, up
        // to ACTION_UP.
        return true;
    }
}
