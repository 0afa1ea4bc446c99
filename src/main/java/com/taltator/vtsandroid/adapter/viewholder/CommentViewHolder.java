/*
 * Holds the views of one posted comment row: author initials, full name, date, message text, and a
 * NoSwipeRecyclerView for the documents attached to the comment. The constructor finds each view
 * by id in the inflated row and stores it through its setter; binding code reads them back through
 * the getters. findViewById returns null for an id that is not in the row, so the comment layout
 * must contain all five ids or the matching getter returns null.
 */
package com.taltator.vtsandroid.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.util.widget.NoSwipeRecyclerView;

public class CommentViewHolder extends RecyclerView.ViewHolder {

    private TextView initialsText;
    private TextView fullNameText;
    private TextView dateText;
    private TextView messageText;
    /**
     * Nested list for the comment's documents. It is kept on the holder so a reused row can be
     * given new document data without looking the view up again.
     */
    private NoSwipeRecyclerView documentsRecyclerView;

    /**
     * Every cast must match the widget type in the layout, or a ClassCastException is thrown when
     * the holder is created.
     */
    public CommentViewHolder(View parent){
        super(parent);

        setInitialsText((TextView) parent.findViewById(R.id.fragment_deal_details_comments_section_comment_user_profile_name_initials_text_view));
        setFullNameText((TextView) parent.findViewById(R.id.fragment_deal_details_comments_section_comment_user_profile_name_full_name_text_view));
        setDateText((TextView) parent.findViewById(R.id.fragment_deal_details_comments_section_comment_comment_date_text_view));
        setMessageText((TextView) parent.findViewById(R.id.fragment_deal_details_comments_section_comment_message_text_view));
        setDocumentsRecyclerView((NoSwipeRecyclerView) parent.findViewById(R.id.fragment_deal_details_comments_section_documents_no_swipe_recycler_view));
    }


    public void setDateText(TextView dateText) {
        this.dateText = dateText;
    }

    public void setMessageText(TextView messageText) {
        this.messageText = messageText;
    }

    public void setFullNameText(TextView fullNameText) {
        this.fullNameText = fullNameText;
    }

    public void setInitialsText(TextView initialsText) {
        this.initialsText = initialsText;
    }

    public TextView getDateText() {
        return dateText;
    }

    public TextView getMessageText() {
        return messageText;
    }

    public NoSwipeRecyclerView getDocumentsRecyclerView() {
        return documentsRecyclerView;
    }

    public TextView getFullNameText() {
        return fullNameText;
    }

    public TextView getInitialsText() {
        return initialsText;
    }

    public void setDocumentsRecyclerView(NoSwipeRecyclerView documentsRecyclerView) {
        this.documentsRecyclerView = documentsRecyclerView;
    }
}
