/*
 * Acts as a tab title inside a MagicIndicator CommonNavigator. Selecting the tab sets a background
 * drawable on the child view_bg, and deselecting clears it. The two listener fields act only as
 * on-switches: the selected listener also supplies the context used to load the drawable, while
 * the deselected one is only null-checked. Scroll callbacks do nothing, and every content-edge
 * getter returns 0.
 */
package com.brivevel.calendar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.MeasurableTitleView;
import tablistener.OnTitleDeselectedListener;
import tablistener.OnTitleSelectedListener;

import com.brivevel.calendar.modern.ModernExplainActivity;
import com.brilavia.android.calendar.R;
import com.sigmob.sdk.base.views.DayFortuneSource;

public class ModernArticleTitle extends RelativeLayout implements MeasurableTitleView {

    /**
     * Neither listener is ever called back. A null listener disables the matching background
     * change.
     */
    public OnTitleSelectedListener selectedListener;
    public OnTitleDeselectedListener deselectedListener;

    public ModernArticleTitle(Context context) {
        super(context);
    }

    public ModernArticleTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ModernArticleTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The selected listener must be a DayFortuneSource whose field `activity` is a ModernExplainActivity; any other
     * listener type throws ClassCastException. The layout must contain view_bg.
     */
    @Override
    public final void onSelected(int leftEnd, int rightEnd) {
        OnTitleSelectedListener listener = this.selectedListener;
        if (listener != null) {
            // The drawable is loaded through the application context taken from the listener's
            // activity.
            Context activity = (ModernExplainActivity) ((DayFortuneSource) listener).activity;
            View v = this.findViewById(R.id.view_bg);
            v.setBackground(ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.bg_modern_article_title));

        }
    }


    /**
     * Scroll progress does not change the title's look. Only select and deselect do.
     */
    @Override
    public final void onScrolled(int leftEnd, int totalCount, float percent, boolean leftToRight) {
    }

    @Override
    public final void onScrollEnded(int index, int totalCount, float percent, boolean leftToRight) {
    }

    @Override
    public final void onDeselected(int rightEnd, int totalCount) {
        // Clearing the background means the highlight shows only while this tab is selected.
        OnTitleDeselectedListener listener = this.deselectedListener;
        if (listener != null) {
            View v = this.findViewById(R.id.view_bg);
            v.setBackground(null);
        }
    }

    /**
     * Each content edge reports 0 instead of being measured from the title's contents.
     */
    @Override
    public int getContentLeft() {
        return 0;
    }

    @Override
    public int getContentTop() {
        return 0;
    }

    @Override
    public int getContentRight() {
        return 0;
    }

    @Override
    public int getContentBottom() {
        return 0;
    }

    public void setOnDeselectedListener(OnTitleDeselectedListener listener) {
        this.deselectedListener = listener;
    }

    /**
     * Setting this to null stops onSelected from changing the background.
     */
    public void setOnSelectedListener(OnTitleSelectedListener listener) {
        this.selectedListener = listener;
    }
}
