/*
 * Shows the detail for one two-hour period. onCreateView finds the views, and onStart fills them
 * once the caller has set taboo and hourIndex: the period name with its good or bad verdict, the
 * clock range with the summary, the detail text, and two lists of recommended and discouraged
 * items through TabooYJAdapter. The time line is marked selected when the entity's code equals
 * this page's index.
 */
package com.brivevel.calendar.modern;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivevel.calendar.almanac.model.TabooEntity;
import com.brivevel.calendar.base.BaseFragment;
import com.brivevel.calendar.modern.adapter.TabooYJAdapter;
import com.brilavia.android.calendar.R;

/**
 * 时辰详情 正文
 */
public class HourModernArticleFragment extends BaseFragment {
    public TextView timeView;
    public TextView shenView;
    public RecyclerView yiRecycler;
    public RecyclerView jiRecycler;

    public TextView dataView;

    /**
     * Must be assigned before onStart; a null value skips all binding.
     */
    public TabooEntity taboo;
    /**
     * Index of the two-hour period, 0 through 11, counted from 23:00; it picks the clock range and
     * is compared with taboo.code.
     */
    public int hourIndex;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hour_modern_article, container, false);
        timeView = view.findViewById(R.id.time_message);
        shenView = view.findViewById(R.id.xcf_shen);
        yiRecycler = view.findViewById(R.id.yi_recycler);
        jiRecycler = view.findViewById(R.id.ji_recycler);
        dataView = view.findViewById(R.id.tv_h_data);

        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (taboo == null) {
            return;
        }
        // Rank 0 reads as good and any other rank as bad; for example, alias A with rank 0 gives
        // "A时·吉", and with rank 2 gives "A时·凶".
        String dataStr = taboo.alias + "时" + "·" + (taboo.rank == 0 ? "吉" : "凶");
        dataView.setText(dataStr);

        String hourRange = null;

        // Each index covers two hours from 23:00 onward, so index 3 gives 05:00-06:59; an index
        // outside 0–11 leaves hourRange null, and the concatenation below prints it as the text
        // null.
        switch (hourIndex) {
            case 0:
                hourRange = "23:00-00:59";
                break;
            case 1:
                hourRange = "01:00-02:59";
                break;
            case 2:
                hourRange = "03:00-04:59";
                break;
            case 3:
                hourRange = "05:00-06:59";
                break;
            case 4:
                hourRange = "07:00-08:59";
                break;
            case 5:
                hourRange = "09:00-10:59";
                break;
            case 6:
                hourRange = "11:00-12:59";
                break;
            case 7:
                hourRange = "13:00-14:59";
                break;
            case 8:
                hourRange = "15:00-16:59";
                break;
            case 9:
                hourRange = "17:00-18:59";
                break;
            case 10:
                hourRange = "19:00-20:59";
                break;
            case 11:
                hourRange = "21:00-22:59";
                break;
        }

        timeView.setText(hourRange + " " + taboo.summary);

        // 是否是该时辰
        boolean isCurHour = taboo.code == hourIndex;

        // Only the page whose index matches taboo.code gets the selected state; for example, code
        // 5 selects the line on page 5 only.
        timeView.setSelected(isCurHour);
        shenView.setText(taboo.detail);

        yiRecycler.setLayoutManager(new LinearLayoutManager(yiRecycler.getContext()));
        jiRecycler.setLayoutManager(new LinearLayoutManager(jiRecycler.getContext()));

        // The boolean tells each adapter which key color its rows use: the recommended list gets
        // the positive color and the discouraged list the other.
        yiRecycler.setAdapter(new TabooYJAdapter(taboo.goodItems, true));
        jiRecycler.setAdapter(new TabooYJAdapter(taboo.badItems, false));

        // Both lists pass scroll gestures to an enclosing scrolling parent instead of scrolling
        // themselves.
        jiRecycler.setNestedScrollingEnabled(false);
        yiRecycler.setNestedScrollingEnabled(false);
    }

    @Override
    public final String getPageName() {
        return "y_j_x_d_w";
    }
}
