/*
 * Shows every item of a RecyclerView adapter as a plain child of an inner LinearLayout, with no
 * recycling or scrolling of its own. Each constructor inflates the same layout and finds the inner
 * list. setAdapter stores the adapter and calls invalidate, which rebuilds all rows from scratch.
 */
package com.taltator.vtsandroid.util.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.taltator.vtsandroid.R;

@Deprecated
public class NoSwipeRecyclerView extends LinearLayout {

    private RecyclerView.Adapter adapter;
    private LinearLayout listLayout;

    public NoSwipeRecyclerView(Context context) {
        super(context);

        bindViews(LayoutInflater
            .from(context)
            .inflate(R.layout.component_no_swipe_recycler_view, this));
    }

    public NoSwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        bindViews(LayoutInflater
            .from(context)
            .inflate(R.layout.component_no_swipe_recycler_view, this));
    }

    public NoSwipeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        bindViews(LayoutInflater
            .from(context)
            .inflate(R.layout.component_no_swipe_recycler_view, this));
    }

    private void bindViews(View rootView) {
        listLayout = (LinearLayout) rootView.findViewById(R.id.component_no_swipe_recycler_view_list_linear_layout);
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    /**
     * Each call clears the list and creates a new view holder for every adapter position, so any
     * redraw request rebuilds every row. An adapter must be set before this runs.
     */
    @Override
    public void invalidate() {
        super.invalidate();

        listLayout.removeAllViews();

        for (int i = 0; i < adapter.getItemCount(); i++) {
            LinearLayout linearLayout = new LinearLayout(getContext());

            // The view type is asked for the same position i that is bound below, so each holder
            // is created for the type of its own item.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(linearLayout, adapter.getItemViewType(i));

            listLayout.addView(linearLayout);

            // Binding happens after the wrapper has been added to the list.
            adapter.onBindViewHolder(holder, i);
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;

        invalidate();
    }
}
