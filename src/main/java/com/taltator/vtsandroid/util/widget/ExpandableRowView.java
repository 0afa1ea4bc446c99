package com.taltator.vtsandroid.util.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.animation.TransitionUtils;

/**
 * A header with a list of rows under it. Tapping the header collapses or expands the rows. The
 * header and every row come from an ExpandableRowAdapter; each one is inflated into a container
 * of its own, so a holder finds only its own views.
 */
public class ExpandableRowView extends LinearLayout {

    private ExpandableRowAdapter adapter;
    private OnToggleExpansionListener onToggleExpansionListener;
    private FrameLayout headerContainer;
    private LinearLayout rowsContainer;
    private boolean expanded;

    public ExpandableRowView(Context context) {
        super(context);
        init(context);
    }

    public ExpandableRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExpandableRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);

        headerContainer = new FrameLayout(context);
        addView(headerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        headerContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleExpansion();
            }
        });

        rowsContainer = new LinearLayout(context);
        rowsContainer.setOrientation(VERTICAL);
        addView(rowsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Builds the header and all rows at once, and opens or closes the rows as the adapter says.
     */
    @SuppressWarnings("unchecked")
    public void setAdapter(ExpandableRowAdapter adapter) {
        this.adapter = adapter;

        headerContainer.removeAllViews();
        Object headerHolder = adapter.onCreateHeaderViewHolder(headerContainer, adapter.getHeaderLayoutId());
        adapter.bindHeader(headerHolder);

        rowsContainer.removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            FrameLayout rowContainer = new FrameLayout(getContext());
            Object rowHolder = adapter.onCreateViewHolder(rowContainer, adapter.getItemViewType(i));
            rowsContainer.addView(rowContainer);
            adapter.onBindViewHolder(rowHolder, i);
        }

        expanded = adapter.isExpanded();
        ViewGroup.LayoutParams params = rowsContainer.getLayoutParams();
        params.height = expanded ? getRowsHeight() : 0;
        rowsContainer.setLayoutParams(params);
    }

    public void setOnToggleExpansionListener(OnToggleExpansionListener onToggleExpansionListener) {
        this.onToggleExpansionListener = onToggleExpansionListener;
    }

    private void toggleExpansion() {
        if (adapter == null) {
            return;
        }
        expanded = !expanded;
        if (expanded) {
            TransitionUtils.expandGroup(getContext(), rowsContainer, getRowsHeight());
            if (onToggleExpansionListener != null) {
                onToggleExpansionListener.onExpanded(headerContainer);
            }
        } else {
            TransitionUtils.collapseGroup(getContext(), rowsContainer, getRowsHeight());
            if (onToggleExpansionListener != null) {
                onToggleExpansionListener.onCollapsed(headerContainer);
            }
        }
    }

    /**
     * Every row is getPosition() pixels high.
     */
    private int getRowsHeight() {
        return adapter.getItemCount() * adapter.getPosition();
    }

    /**
     * Told about taps on the header. The view passed in is the header's container.
     */
    public interface OnToggleExpansionListener {
        void onCollapsed(View headerView);

        void onExpanded(View headerView);
    }

    /**
     * Supplies the header (H) and the rows (VH) of an ExpandableRowView. The layout id returned
     * for a row or the header is what onCreateViewHolder and onCreateHeaderViewHolder receive.
     */
    public static abstract class ExpandableRowAdapter<H, VH> {

        public abstract boolean isExpanded();

        /**
         * The height of one row in pixels.
         */
        public abstract int getPosition();

        public abstract int getItemCount();

        public abstract int getHeaderLayoutId();

        public abstract int getItemViewType(int position);

        public abstract H onCreateHeaderViewHolder(ViewGroup parent, int layoutId);

        public abstract void bindHeader(H headerViewHolder);

        public abstract VH onCreateViewHolder(ViewGroup parent, int layoutId);

        public abstract void onBindViewHolder(VH holder, int position);
    }
}
