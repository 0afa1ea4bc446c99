package com.taltator.vtsandroid.adapter.viewbinders;

import android.content.res.Resources;
import android.view.View;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.model.StickyHeaderViewModel;

public class StickyHeaderBinder implements ItemBinder<StickyHeaderViewHolder, StickyHeaderViewModel> {

    private final Resources resources;

    public StickyHeaderBinder(Resources resources) {
        this.resources = resources;
    }

    @Override
    public StickyHeaderViewHolder createViewHolder(View itemView) {
        return new StickyHeaderViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(StickyHeaderViewHolder holder, StickyHeaderViewModel viewModel) {
        // A missing headline resource throws Resources.NotFoundException.
        holder.headlineTextView.setText(resources.getString(viewModel.headlineResId()));

        final Integer iconResId = viewModel.iconResId();
        // Without an icon resource, the icon view is cleared. When an icon is present, it
        // is set as text from a string resource.
        if (iconResId != null) {
            holder.iconTextView.setText(resources.getString(iconResId));
        } else {
            holder.iconTextView.setText("");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_sticky_header;
    }
}
