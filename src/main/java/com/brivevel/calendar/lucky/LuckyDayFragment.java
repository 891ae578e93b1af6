/*
 * Shows one page of lucky-day groups from LuckyDayRepository.groups in a RecyclerView, and lets
 * each group be expanded or collapsed from its "more" view. onCreateView inflates the layout and
 * finds the list. onActivityCreated, which runs after it, sets up the adapter and emits the group
 * list through RxJava. The list is subscribed on the io scheduler and observed on the main thread
 * by a LuckyDayListConsumer, which gets this fragment through a LuckyDayFragmentHolder.
 */
package com.brivevel.calendar.lucky;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivevel.calendar.base.AppBaseFragment;
import com.brivevel.calendar.lucky.adapter.LuckyDayAdapter;
import com.brivevel.calendar.lucky.model.LuckyDayGroup;
import com.brivevel.calendar.lucky.model.LuckyDayRepository;
import com.brivevel.calendar.modern.adapter.BaseAdapter;
import com.brilavia.android.calendar.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;

import app.lucky.LuckyDayFragmentHolder;
import app.lucky.LuckyDayListConsumer;

public class LuckyDayFragment extends AppBaseFragment implements BaseAdapter.ItemClickListener {
    public LuckyDayAdapter adapter;
    public final ArrayList days = new ArrayList();
    /**
     * Set by the hosting activity before attachment and read once in onActivityCreated, so later
     * changes do not reach an existing adapter.
     */
    public boolean isWeekMode = false;
    public RecyclerView recyclerView;

    @Override
    public final void onItemClick(@NonNull View view, @NonNull Object obj) {
        // Only the more view toggles a group; the whole list is redrawn after the flag flips.
        if (view.getId() == R.id.more_tv) {
            LuckyDayGroup luckyDayGroup = (LuckyDayGroup) obj;
            luckyDayGroup.expanded = !luckyDayGroup.expanded;
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final String getPageName() {
        return "yi_ji_list";
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        LuckyDayAdapter luckyDayAdapter = new LuckyDayAdapter(this.days);
        luckyDayAdapter.useRedIcons = this.isWeekMode;
        this.adapter = luckyDayAdapter;
        this.recyclerView.setAdapter(luckyDayAdapter);
        luckyDayAdapter.clickListener = this;
        LuckyDayFragmentHolder fragmentHolder = new LuckyDayFragmentHolder();
        fragmentHolder.fragment = this;
        // groups is a class-level list shared by every instance, so this reset also collapses the
        // groups shown in the other page's fragment.
        ArrayList arrayList = LuckyDayRepository.groups;
        int size = arrayList.size();
        // Start every group collapsed
        for (int i = 0; i < size; i++) {
            ((LuckyDayGroup) arrayList.get(i)).expanded = false;
        }
        Observable.just(arrayList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LuckyDayListConsumer(fragmentHolder));
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_lucky_day, viewGroup, false);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.luck_day_recycler);
        return inflate;
    }
}
