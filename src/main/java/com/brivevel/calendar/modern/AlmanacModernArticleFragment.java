/*
 * Shows one article: onCreateView inflates the layout and keeps the title view and the paragraph
 * list, and onStart fills them from the article field, which the caller must set beforehand.
 * Paragraphs are drawn by ParagraphAdapter, which picks a row layout for each paragraph's type.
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

import com.brivevel.calendar.almanac.model.Article;
import com.brivevel.calendar.base.BaseFragment;
import com.brivevel.calendar.modern.adapter.ParagraphAdapter;
import com.brilavia.android.calendar.R;

/**
 * 详尽解释
 */
public class AlmanacModernArticleFragment extends BaseFragment {
    public TextView titleView;
    public RecyclerView recyclerView;
    /**
     * Set by the creator before the fragment starts; while it is null, onStart leaves the views
     * empty.
     */
    public Article article;



    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_almanac_modern_article, container, false);
        recyclerView = view.findViewById(R.id.rv_article);
        titleView = view.findViewById(R.id.tv_article_title);
        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // onStart runs after onCreateView, so the views found there are ready; the binding repeats
        // on every start with a new adapter.
        if (article == null) {
            return;
        }
        titleView.setText(article.title);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ParagraphAdapter adapter = new ParagraphAdapter(article.paragraphs);
        recyclerView.setAdapter(adapter);
        // With nested scrolling off, an enclosing scrolling parent takes the scroll gestures
        // instead of this list.
        recyclerView.setNestedScrollingEnabled(false);

    }

    @Override
    public final String getPageName() {
        return "x_d_w";
    }
}
