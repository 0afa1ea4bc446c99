/*
 * Holds a sticky header's icon and title text views. ButterKnife binds them in the public
 * constructor, so code in any package can create the holder.
 */
package com.taltator.vtsandroid.adapter.viewbinders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltator.vtsandroid.R;

public class StickyHeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.sticky_header_icon)
    public TextView iconTextView;

    @BindView(R.id.sticky_header_title)
    public TextView headlineTextView;

    public StickyHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
