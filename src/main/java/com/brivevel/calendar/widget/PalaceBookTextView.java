/*
 * Creates a TextView that applies the bundled song_typeface font in each constructor. In the
 * layout editor the view skips font loading, and a missing font resource is caught so that
 * construction does not fail.
 */
package com.brivevel.calendar.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.brilavia.android.calendar.R;

public class PalaceBookTextView extends AppCompatTextView {

    public PalaceBookTextView(Context context) {
        super(context);
        applyFont(context);
    }

    public PalaceBookTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public PalaceBookTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context);
    }

    public final void applyFont(Context context) {
        // The font is not loaded in the layout editor's preview.
        if (!isInEditMode()) {
            Typeface typeface;
            try {
                // ResourcesCompat.getFont throws NotFoundException when the font resource cannot
                // be resolved, and that case is caught here.
                typeface = ResourcesCompat.getFont(context, R.font.song_typeface);
            } catch (Resources.NotFoundException exception) {
                typeface = null;
            }
            setTypeface(typeface);
        }
    }
}
