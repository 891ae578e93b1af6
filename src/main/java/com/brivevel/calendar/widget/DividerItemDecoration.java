/*
 * Draws grid lines beneath a RecyclerView's items: a vertical strip at the right of every attached
 * child and a horizontal strip under each child but the last, both from one drawable and one
 * thickness resource.
 */
package com.brivevel.calendar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brilavia.android.calendar.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public final Drawable verticalDivider;
    public final Drawable horizontalDivider;
    public final int dividerHeight;
    public final int dividerWidth;

    public DividerItemDecoration(Context context) {
        verticalDivider = ContextCompat.getDrawable(context, R.drawable.item_style);
        // Width and height share one pixel size, and both orientations share one Drawable instance
        // whose bounds are reset before each draw.
        dividerHeight = dividerWidth = context.getResources().getDimensionPixelSize(R.dimen.dimen_1dp);
        horizontalDivider = verticalDivider;
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0, childCount = parent.getChildCount(); i < childCount; i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            final int dividerLeft = view.getRight() + params.rightMargin;
            final int dividerTop = view.getTop();
            // Each strip runs one divider thickness past its child, so vertical and horizontal
            // strips meet and fill the corner square.
            final int dividerBottom = view.getBottom() + dividerHeight;
            verticalDivider.setBounds(dividerLeft, dividerTop, dividerLeft + dividerWidth, dividerBottom);
            verticalDivider.draw(canvas);
        }
        // The last attached child gets no bottom strip; that is the last one on screen, not
        // necessarily the adapter's last item.
        for (int i = 0, childCount = parent.getChildCount(); i < childCount - 1; i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            final int dividerTop = view.getBottom() + params.bottomMargin;
            final int dividerLeft = view.getLeft();
            final int dividerRight = view.getRight() + dividerWidth;
            horizontalDivider.setBounds(dividerLeft, dividerTop, dividerRight, dividerTop + dividerHeight);
            horizontalDivider.draw(canvas);
        }
    }
}
