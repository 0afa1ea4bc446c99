/*
 * Holds the views of one attachment row in a RecyclerView: a checkable container, name text, icon
 * text and bottom separator. ButterKnife binds them when the holder is built, and the adapter
 * reads them through the getters.
 */
package com.taltator.vtsandroid.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.util.widget.CheckableRelativeLayout;

public class AttachmentDetailViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.attachment_bottom_separator)
    View bottomSeparator;
    @BindView(R.id.attachment_container)
    CheckableRelativeLayout attachmentContainer;
    @BindView(R.id.document_icon)
    TextView documentIcon;
    @BindView(R.id.attachment_name)
    TextView nameTextView;

    public AttachmentDetailViewHolder(View itemView) {
        super(itemView);

        // Without this call the four annotated fields stay null and every getter returns null.
        ButterKnife.bind(this, itemView);
    }

    public CheckableRelativeLayout getAttachmentContainer() {
        return attachmentContainer;
    }

    public TextView getDocumentIcon() {
        return documentIcon;
    }

    public TextView getNameTextView() {
        return nameTextView;
    }

}
