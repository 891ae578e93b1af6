// Stand-in for the bottom-tab library's message badge (me.majiajie.pagerbottomtabstrip.internal.
// RoundMessageView): a red dot, or a red round count ("99+" above 99) that replaces the dot.
package me.majiajie.pagerbottomtabstrip.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class RoundMessageView extends FrameLayout {
    private final View dot;
    private final TextView count;

    public RoundMessageView(Context context) {
        this(context, null);
    }

    public RoundMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        dot = new View(context);
        dot.setBackground(redOval());
        int dotSize = (int) (8 * density);
        addView(dot, new LayoutParams(dotSize, dotSize, Gravity.CENTER));
        count = new TextView(context);
        count.setBackground(redOval());
        count.setTextColor(Color.WHITE);
        count.setTextSize(10);
        count.setGravity(Gravity.CENTER);
        int countSize = (int) (16 * density);
        count.setMinWidth(countSize);
        addView(count, new LayoutParams(LayoutParams.WRAP_CONTENT, countSize, Gravity.CENTER));
        dot.setVisibility(GONE);
        count.setVisibility(GONE);
    }

    private static GradientDrawable redOval() {
        GradientDrawable d = new GradientDrawable();
        d.setCornerRadius(1000f);
        d.setColor(Color.RED);
        return d;
    }

    public void setHasMessage(boolean hasMessage) {
        dot.setVisibility(hasMessage && count.getVisibility() != VISIBLE ? VISIBLE : GONE);
    }

    public void setMessageNumber(int number) {
        if (number > 0) {
            count.setText(number > 99 ? "99+" : String.valueOf(number));
            count.setVisibility(VISIBLE);
            dot.setVisibility(GONE);
        } else {
            count.setVisibility(GONE);
        }
    }
}
