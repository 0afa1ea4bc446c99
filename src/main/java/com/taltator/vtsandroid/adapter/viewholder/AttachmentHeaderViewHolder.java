/*
 * Holds the header row of an attachment list and exposes a top padding view and a space name and
 * address text view, both bound by ButterKnife in the constructor.
 */
package com.taltator.vtsandroid.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltator.vtsandroid.R;

public class AttachmentHeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.optional_top_padding_view)
    View optionalTopPaddingView;
    @BindView(R.id.space_name_address_textview)
    TextView spaceNameAddressTextView;
    public AttachmentHeaderViewHolder(View itemView) {
        super(itemView);

        // If this call is skipped, both getters return null, since they only return what it
        // stored.
        ButterKnife.bind(this, itemView);
    }

    public View getOptionalTopPaddingView() {
        return optionalTopPaddingView;
    }

    public TextView getSpaceNameAddressTextView() {
        return spaceNameAddressTextView;
    }
}
