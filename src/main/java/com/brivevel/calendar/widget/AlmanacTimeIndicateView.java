/*
 * Draws a horizontal stroke along the top edge; when the indicator is on and the view is at least
 * notchWidth wide, the line dips into a V whose tip touches the bottom edge at the horizontal
 * center. Color, stroke width and notch width are read once in the constructor, and setIndicate
 * switches between the two shapes and requests a redraw.
 */
package com.brivevel.calendar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.brilavia.android.calendar.R;

/**
 * 时间指示view
 */
public class AlmanacTimeIndicateView extends View {
    public Paint paint;
    public int strokeWidth;
    public int notchWidth;
    public boolean indicate;//是否显示指示缺口
    public AlmanacTimeIndicateView(Context context) {
        this(context, null);
    }

    public AlmanacTimeIndicateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlmanacTimeIndicateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index, so index 0 is the color, 1 the stroke width and 2 the
        // notch width; missing values give opaque white and zero widths.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AlmanacTimeIndicateView);
        int color = array.getColor(0, 0xFFFFFFFF);
        strokeWidth = (int) array.getDimension(1, 0);
        notchWidth = (int) array.getDimension(2, 0);
        array.recycle();
        paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(indicate && getWidth() >= notchWidth){
            Path path = new Path();
            // A y of strokeWidth / 2 keeps the stroke, which is centered on the path, inside the
            // view; e.g. stroke 4, width 100, notch 20 gives points (0,2), (40,2), (50,h-2),
            // (60,2), (100,2).
            path.moveTo(0, strokeWidth / 2);
            path.lineTo((getWidth() - notchWidth) / 2, strokeWidth / 2);
            path.lineTo(getWidth() / 2, getHeight() - strokeWidth / 2);
            path.lineTo((getWidth() - notchWidth) / 2 + notchWidth, strokeWidth / 2);
            path.lineTo(getWidth(), strokeWidth / 2);
            canvas.drawPath(path, paint);
        }else{
            canvas.drawLine(0, strokeWidth / 2, getWidth(), strokeWidth / 2, paint);
        }
    }

    public void setIndicate(boolean indicate){
        this.indicate = indicate;
        postInvalidate();
    }
}
