/*
 * Shows two pages of lucky-day lists inside a ViewPager whose tabs are drawn by a MagicIndicator.
 * Both pages use the same fragment class, once in normal mode and once in week mode. onCreate
 * builds the fragments and hands them to the page adapter. It then links the pager and indicator
 * both ways: the navigator feeds the indicator, and a listener built on the indicator is added to
 * the pager's page changes.
 */
package com.brivevel.calendar.lucky;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brivevel.calendar.base.BaseActivity;
import com.brivevel.calendar.lucky.model.LuckyDayPageAdapter;
import com.brilavia.android.calendar.R;

import app.indicator.MagicIndicatorPageListener;

import java.util.ArrayList;
import java.util.Objects;

import ui.lucky.LuckyDayNavigatorAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class LuckyDayActivity extends BaseActivity implements View.OnClickListener {
    public static final int START_INDEX = 0;
    public final ArrayList fragments = new ArrayList();
    public MagicIndicator magicIndicator;

    /**
     * Only the return button registers this listener, so any click closes the screen.
     */
    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_lucky_day);
        RecyclerView recyclerView = (RecyclerView) super.findViewById(R.id.rv_days);
        this.magicIndicator = (MagicIndicator) super.findViewById(R.id.luck_day_magic_indicator);
        viewPager = (ViewPager) super.findViewById(R.id.luck_day_view_pager);
        super.findViewById(R.id.return_btn).setOnClickListener(this);
        ArrayList arrayList = this.fragments;
        arrayList.add(new LuckyDayFragment());
        arrayList.add(new LuckyDayFragment());
        ((LuckyDayFragment) arrayList.get(0)).isWeekMode = false;
        ((LuckyDayFragment) arrayList.get(1)).isWeekMode = true;
        LuckyDayPageAdapter luckyDayPageAdapter = new LuckyDayPageAdapter(getSupportFragmentManager());
        luckyDayPageAdapter.fragments = this.fragments;
        pagerAdapter = luckyDayPageAdapter;
        // viewPager and pagerAdapter are inherited fields; requireNonNull throws at once if the
        // layout has no pager view.
        ViewPager viewPager2 = (ViewPager) Objects.requireNonNull(viewPager);
        viewPager2.setAdapter(pagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new LuckyDayNavigatorAdapter(this));
        this.magicIndicator.setNavigator(commonNavigator);
        MagicIndicator magicIndicator2 = this.magicIndicator;
        ViewPager viewPager3 = (ViewPager) Objects.requireNonNull(viewPager);
        viewPager3.addOnPageChangeListener(new MagicIndicatorPageListener(magicIndicator2));
    }
}
