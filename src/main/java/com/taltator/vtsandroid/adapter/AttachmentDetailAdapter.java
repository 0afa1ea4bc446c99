/*
 * Shows one property's attachments as RecyclerView rows under sticky headers, with one header per
 * space. setAttachments replaces the whole backing list and redraws every row. Rows, header ids
 * and header text all read that list by adapter position. A row's checked state comes from the
 * injected checker each time the row is bound, and a tap reports the attachment and the
 * container's checked flag to the injected listener. The adapter keeps no selection of its own.
 */
package com.taltator.vtsandroid.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.adapter.viewholder.AttachmentDetailViewHolder;
import com.taltator.vtsandroid.adapter.viewholder.AttachmentHeaderViewHolder;
import com.taltator.vtsandroid.model.Property;
import com.taltator.vtsandroid.model.SpaceAttachment;
import com.taltator.vtsandroid.model.view.PropertyViewModel;
import com.taltator.vtsandroid.model.view.SpacesViewModel;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import app.ui.view.FileNameUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists the attachments of one property. The three header overrides come from
 * StickyRecyclerHeadersAdapter and must keep its signatures.
 */
public class AttachmentDetailAdapter extends RecyclerView.Adapter<AttachmentDetailViewHolder> implements
        StickyRecyclerHeadersAdapter<AttachmentHeaderViewHolder> {

    private final Property property;
    private final Context context;
    /**
     * Owned by the adapter and changed only through setAttachments, which is why the reference can
     * stay final.
     */
    private final List<SpaceAttachment> attachments;
    private final AttachmentSelectionListener listener;
    private final AttachmentSelectionChecker checker;

    @Inject
    public AttachmentDetailAdapter(Context context,
                                            AttachmentSelectionListener listener,
                                            AttachmentSelectionChecker checker,
                                            Property property) {
        this.context = context;
        this.listener = listener;
        this.checker = checker;
        this.property = property;
        attachments = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    @Override
    public AttachmentHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.attachment_header_row, parent, false);
        return new AttachmentHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(AttachmentHeaderViewHolder holder, int position) {
        // The header text pairs the attachment at the position the header library passes in with
        // the title of the one property this adapter was built for.
        SpaceAttachment attachment = attachments.get(position);
        String headerText = SpacesViewModel.getAttachmentHeader(attachment.suiteName(),
                PropertyViewModel.getPropertyTitle(property));
        holder.getSpaceNameAddressTextView().setText(headerText);
        updateHeaderVisibility(holder, position);
    }

    /**
     * Shows the top padding view for every header position after the first, so the first header
     * sits flush. For example, in a list of 5, position 0 hides the view and position 3 shows it.
     */
    private void updateHeaderVisibility(AttachmentHeaderViewHolder holder, int position) {
        if (isDividerPosition(position)) {
            holder.getOptionalTopPaddingView().setVisibility(View.VISIBLE);
        } else {
            holder.getOptionalTopPaddingView().setVisibility(View.GONE);
        }
    }

    @Override
    public AttachmentDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.attachment_detail_row, parent, false);
        return new AttachmentDetailViewHolder(view);
    }

    @Override
    public long getHeaderId(int position) {
        // Rows with the same space id share one sticky header. For example, space ids 7, 7, 9 give
        // two headers: one over the first two rows and one over the third.
        return attachments.get(position).spaceId();
    }

    private boolean isDividerPosition(int position) {
        return position > 0 && position < attachments.size();
    }

    /**
     * Copies the items into the adapter's own list instead of keeping the caller's list, then
     * redraws everything. An empty list leaves no rows.
     */
    public void setAttachments(List<SpaceAttachment> newAttachments) {
        attachments.clear();
        attachments.addAll(newAttachments);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final AttachmentDetailViewHolder holder, int position) {
        SpaceAttachment spaceAttachment = attachments.get(position);
        // The extension gets a leading dot before it is passed to the shortener. For example, an
        // extension "pdf" becomes ".pdf", and the name is shortened with 30 as the limit.
        String ext = "." + spaceAttachment.fileType().extension();
        holder.getNameTextView().setText(FileNameUtils.shortenFileName(spaceAttachment.fileName(), 30, ext));
        SpacesViewModel.selectImageForDocumentType(context, holder.getDocumentIcon(), spaceAttachment.fileType());

        // The checked state is set on every bind because holders are recycled. Without this, a
        // reused row would show the previous attachment's state.
        holder.getAttachmentContainer().setChecked(checker.isChecked(spaceAttachment));
        holder.getAttachmentContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks the attachment up by the holder's position at click time, not the bind
                // position, because rows may have moved since binding. A row that is being
                // rebound has no position yet.
                if (holder.getAdapterPosition() < 0)
                    return;
                final SpaceAttachment attachment = attachments.get(holder.getAdapterPosition());
                // The container's flag is passed as-is. The listener and checker decide what
                // selection means, and the checker must report the result on the next bind.
                final boolean newState = holder.getAttachmentContainer().isChecked();
                listener.onAttachmentSelected(attachment,newState);
            }
        });
    }

    /**
     * Gets each row tap, with the attachment and the row container's checked flag at that moment.
     */
    public interface AttachmentSelectionListener {

        void onAttachmentSelected(SpaceAttachment spaceAttachment, boolean newState);
    }

    /**
     * Called on every row bind to decide whether that row appears checked.
     */
    public interface AttachmentSelectionChecker {

        boolean isChecked(SpaceAttachment spaceAttachment);
    }
}
