/*
 * Holds the views of the add-comment form row and manages the collapse and restore of its button
 * bar. The constructor looks up the initials, full name, message editor, Cancel and Add buttons
 * and button bar by id; callers reach them through getters. createCollapseAnimation records the
 * bar's measured height and builds an animation that shrinks the bar to zero, and startAnimation
 * runs it on the bar for 250 ms. resetForm later writes the recorded height back and clears the
 * message, so a collapse must be created before resetForm for the restored height to be the real
 * one.
 */
package com.taltator.vtsandroid.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.animation.layout.GroupHeightAnimation;
import com.taltator.vtsandroid.R;

public class AddCommentViewHolder extends RecyclerView.ViewHolder {


    private TextView initialsText;
    private TextView fullNameText;
    private EditText messageEdit;
    private Button cancelButton;
    private Button addButton;
    private ViewGroup buttonBar;
    /**
     * Button bar height in pixels, saved by createCollapseAnimation. It stays 0 until then, so
     * calling resetForm before any collapse sets the bar's layout height to 0.
     */
    private int originalHeight;

    public AddCommentViewHolder(View parent){
        super(parent);

        setInitialsText((TextView) parent.findViewById(R.id.fragment_deal_details_comments_section_add_comment_form_cell_user_profile_name_initials_text_view));
        setFullNameText((TextView) parent.findViewById(R.id.fragment_deal_details_comments_section_add_comment_form_cell_user_profile_name_full_name_text_view));
        setCommentDate((TextView) parent.findViewById(R.id.fragment_deal_details_comments_section_add_comment_form_cell_comment_date_text_view));
        setMessageEdit((EditText) parent.findViewById(R.id.fragment_deal_details_comments_section_add_comment_form_cell_message_edit_view));
        setCancelButton((Button) parent.findViewById(R.id.fragment_deal_details_comments_section_add_comment_form_cell_cancel_button));
        setAddButton((Button) parent.findViewById(R.id.fragment_deal_details_comments_section_add_comment_form_cell_add_button));
        setButtonBar((ViewGroup) parent.findViewById(R.id.fragment_deal_details_comments_section_add_comment_form_cell_button_bar));
    }

    public void setCommentDate(TextView commentDate) {
    }

    public void setMessageEdit(EditText messageEdit) {
        this.messageEdit = messageEdit;
    }

    public void setFullNameText(TextView fullNameText) {
        this.fullNameText = fullNameText;
    }

    public void setInitialsText(TextView initialsText) {
        this.initialsText = initialsText;
    }

    public Button getAddButton() {
        return addButton;
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    public Animation createCollapseAnimation(){
        // The measured height comes from the last layout pass. If the bar has not been measured
        // yet it is 0, and both the saved height and the animation run from 0 to 0.
        originalHeight = buttonBar.getMeasuredHeight();
        return new GroupHeightAnimation(buttonBar.getMeasuredHeight(), 0, buttonBar);
    }



    public EditText getMessageEdit() {
        return messageEdit;
    }

    public TextView getFullNameText() {
        return fullNameText;
    }

    public TextView getInitialsText() {
        return initialsText;
    }

    /**
     * Changes the bar's existing LayoutParams in place so its other layout values are kept. It
     * then hands them back through setLayoutParams, which makes the bar lay out again at the
     * restored height. Afterwards the typed message is emptied so a reused form starts blank.
     */
    public void resetForm(){
        ViewGroup.LayoutParams defaultParams = buttonBar.getLayoutParams();
        defaultParams.height = originalHeight;
        buttonBar.setLayoutParams(defaultParams);
        getMessageEdit().setText("");
    }

    public void setAddButton(Button addButton) {
        this.addButton = addButton;
    }

    public void setCancelButton(Button cancelButton) {
        this.cancelButton = cancelButton;
    }

    public void setButtonBar(ViewGroup buttonBar) {
        this.buttonBar = buttonBar;
    }

    public void startAnimation(Animation anim) {
        // This fixed 250 ms replaces whatever duration the caller set on the animation, so a
        // duration set before this call has no effect.
        anim.setDuration(250);
        buttonBar.startAnimation(anim);
    }
}
