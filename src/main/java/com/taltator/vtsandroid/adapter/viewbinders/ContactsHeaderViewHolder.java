/*
 * Holder for a contacts sticky-header row; its title TextView is filled in during construction.
 */
package com.taltator.vtsandroid.adapter.viewbinders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltator.vtsandroid.R;

public class ContactsHeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.sticky_header_title)
    public TextView headlineTextView;

    public ContactsHeaderViewHolder(View itemView) {
        super(itemView);
        // ButterKnife fills the annotated field from itemView here, so the field is set once the
        // constructor returns.
        ButterKnife.bind(this, itemView);
    }
}
