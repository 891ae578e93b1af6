/*
 * Arranges children left to right and wraps to a new row when the next child, with its margins,
 * would pass the width inside the padding. onMeasure runs this wrapping on freshly measured
 * children to size the layout, and onLayout repeats it on the measured sizes, storing each row's
 * children, height and width in parallel lists before placing rows top to bottom. Each row is
 * aligned by the gravity attribute, and the layout-params overrides give children
 * MarginLayoutParams, which both passes cast to.
 */
package com.brivevel.calendar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.brilavia.android.calendar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局
 */
public class FlowLayout extends ViewGroup {
    public final int gravity;
    /**
     * Raw lists indexed in step: row i's views, height and width; they are rebuilt on every layout
     * and unboxed by cast when read.
     */
    public final ArrayList lineViews = new ArrayList();
    public final ArrayList lineHeights = new ArrayList();
    public final ArrayList lineWidths = new ArrayList();
    public List<View> currentLine = new ArrayList();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        // Gravity comes from index 1 of TagFlowLayout: -1 (absent) left-aligns rows, 0 centers
        // them and 1 right-aligns them.
        gravity = array.getInt(1, -1);
        array.recycle();
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        lineViews.clear();
        lineHeights.clear();
        lineWidths.clear();
        currentLine.clear();
        int width = getWidth();
        int lineHeight = 0;
        int lineWidth = 0;
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int cWidth = 0;
            int cHeight = 0;
            ViewGroup.MarginLayoutParams cParams = null;
            if (child.getVisibility() != View.GONE) {
                cWidth = child.getMeasuredWidth();
                cHeight = child.getMeasuredHeight();
                cParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                // If the first visible child alone is wider than the row, the break fires with
                // lineWidth 0 and records an empty row of height 0, which takes no space.
                if (lineWidth + cWidth + cParams.leftMargin + cParams.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
                    lineHeights.add(lineHeight);
                    lineViews.add(currentLine);
                    lineWidths.add(lineWidth);
                    lineWidth = 0;
                    lineHeight = cHeight + cParams.topMargin + cParams.bottomMargin;
                    currentLine = new ArrayList();
                }

                lineWidth += cWidth + cParams.leftMargin + cParams.rightMargin;
                lineHeight = Math.max(lineHeight, cHeight + cParams.topMargin + cParams.bottomMargin);
                currentLine.add(child);
            }
        }

        // The last row is recorded after the loop, so at least one row exists even with no visible
        // children.
        lineHeights.add(lineHeight);
        lineWidths.add(lineWidth);
        lineViews.add(currentLine);

        int left = getPaddingLeft();
        int top = getPaddingTop();

        for (int i = 0, size = lineViews.size(); i < size; i++) {
            currentLine = (List<View>) lineViews.get(i);
            lineHeight = (int) lineHeights.get(i);
            lineWidth = (int) lineWidths.get(i);
            if (gravity != -1) {
                switch (gravity) {
                    case 0:
                        // Example: inner width 300 and a row of 240 put left at 30 plus left
                        // padding; right alignment puts it at width minus 240 minus right padding.
                        left = ((width - getPaddingLeft() - getPaddingRight() - lineWidth) / 2) + getPaddingLeft();
                        break;
                    case 1:
                        left = width - lineWidth - getPaddingRight();
                        break;
                }
            } else {
                left = getPaddingLeft();
            }

            for (int j = 0; j < currentLine.size(); j++) {
                View child = currentLine.get(j);

                if (child.getVisibility() == View.GONE) {
                    continue;
                }

                MarginLayoutParams lp = (MarginLayoutParams)
                        child.getLayoutParams();

                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            // Rows stack by their tallest child, vertical margins included.
            top += lineHeight;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;

        int lineWidth = 0;
        int lineHeight = 0;


        // modeWidth and modeHeight hold the spec sizes, not modes; the wrap limit is the spec
        // width minus horizontal padding.
        int modeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        final int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                // A trailing GONE child still closes the last row, since the final-row step below
                // is skipped for it.
                if (i == count - 1) {
                    width = Math.max(lineWidth, width);
                    height += lineHeight;
                }
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams params = (MarginLayoutParams) child
                    .getLayoutParams();

            int childWidth = child.getMeasuredWidth() + params.leftMargin
                    + params.rightMargin;
            int childHeight = child.getMeasuredHeight() + params.topMargin
                    + params.bottomMargin;

            // Example: limit 300 and child widths 120, 120, 100 give rows 240 and 100, so the
            // content width is 240 and the height is the sum of both row heights.
            if (lineWidth + childWidth > modeWidth - getPaddingLeft()
                    - getPaddingRight()) {
                width = Math.max(width, lineWidth);

                lineWidth = childWidth;
                height += lineHeight;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }

            if (i == count - 1) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }
        }

        // EXACTLY specs use the given size; otherwise content plus padding is reported, even when
        // a single wide child makes it larger than an AT_MOST limit.
        width = widthMode == MeasureSpec.EXACTLY ? modeWidth : width
                + getPaddingLeft() + getPaddingRight();
        height = heightMode == MeasureSpec.EXACTLY ? modeHeight : height
                + getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(width, height);
    }

    @Override
    public final LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get their margin attributes read into MarginLayoutParams,
        // matching the casts in both passes.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public final LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }

    @Override
    public final LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
