// Stand-in for the tab-indicator library's underline (net.lucode.hackware.magicindicator.
// buildins.commonnavigator.indicators.LinePagerIndicator): a round-ended line under the shown
// title that slides with the pager. MODE_MATCH_EDGE spans the title; MODE_EXACTLY is a fixed
// width centred under it. yOffset lifts it from the bottom.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private List<Rect> bounds = new ArrayList<>();
    private int mode = MODE_MATCH_EDGE;
    private float yOffset;
    private final float lineHeight;
    private final float lineWidth;
    private int[] colors = {Color.RED};

    public LinePagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        lineHeight = 3 * density;
        lineWidth = 16 * density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        bounds = titleBounds;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (bounds.isEmpty()) {
            return;
        }
        Rect current = bounds.get(Math.min(Math.max(position, 0), bounds.size() - 1));
        Rect next = bounds.get(Math.min(Math.max(position + 1, 0), bounds.size() - 1));
        float left, right, nextLeft, nextRight;
        // Any mode but MODE_EXACTLY spans the title's edges here, while the library also has a
        // wrap-content mode (1) that this stub does not handle.
        if (mode == MODE_EXACTLY) {
            left = current.exactCenterX() - lineWidth / 2;
            right = left + lineWidth;
            nextLeft = next.exactCenterX() - lineWidth / 2;
            nextRight = nextLeft + lineWidth;
        } else {
            left = current.left;
            right = current.right;
            nextLeft = next.left;
            nextRight = next.right;
        }
        float bottom = getHeight() - yOffset;
        line.set(left + (nextLeft - left) * positionOffset, bottom - lineHeight,
                right + (nextRight - right) * positionOffset, bottom);
        if (colors.length > 0) {
            // The stub sets one colour per page with no blend, while the library's indicator fades
            // from this page's colour toward the next page's colour by positionOffset.
            paint.setColor(colors[Math.max(position, 0) % colors.length]);
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(line, lineHeight / 2, lineHeight / 2, paint);
    }
}
