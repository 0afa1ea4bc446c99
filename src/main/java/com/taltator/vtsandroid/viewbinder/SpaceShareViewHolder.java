/*
 * Holds the views of the space share form: recipient fields for to, cc and bcc, subject and
 * message fields, the toolbar with its share button, and a check mark group. The constructor runs
 * four bind steps on the parent view, each setting its own fields once, and the getters return
 * them unchanged. Recipient fields are MaterialMultiAutoCompleteTextView, which accepts several
 * entries in one field, while subject and message are single MaterialEditText fields.
 */
package com.taltator.vtsandroid.viewbinder;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.rengwuxian.materialedittext.MaterialMultiAutoCompleteTextView;
import com.taltator.vtsandroid.R;

public class SpaceShareViewHolder {
    private ScrollView scrollView;

    private Toolbar toolbar;
    private Button shareButton;

    private MaterialMultiAutoCompleteTextView toEditText;
    private MaterialMultiAutoCompleteTextView ccEditText;
    /**
     * The bcc field has its own container, exposed by getBccContainer, so the row around the field
     * can be handled apart from the field itself.
     */
    private LinearLayout bccContainer;
    private MaterialMultiAutoCompleteTextView bccEditText;
    private MaterialEditText subjectEditText;
    private MaterialEditText messageEditText;
    /**
     * A plain View with no cast, found in bindForm along with the fields.
     */
    private View extraPaddingView;
    private RelativeLayout checkmarkContainer;
    private TextView checkMark;
    private ImageView greenCircle;

    /**
     * Every bind reads only from parent and writes its own fields, so their order does not change
     * the result; a missing id leaves its field null.
     */
    public SpaceShareViewHolder(View parent){
        bindToolbar(parent);
        bindForm(parent);
        bindShareButton(parent);
        bindCheckmark(parent);
    }

    /**
     * All form lookups use ids scoped to this screen except extra_padding_view, which is found the
     * same way on the parent.
     */
    private void bindForm(View parent) {
        scrollView = (ScrollView) parent.findViewById(R.id.activity_space_share_form_contents_scroll_view);

        toEditText = (MaterialMultiAutoCompleteTextView) parent.findViewById(R.id.activity_space_share_to_edit_text);
        ccEditText = (MaterialMultiAutoCompleteTextView) parent.findViewById(R.id.activity_space_share_cc_edit_text);
        bccContainer = (LinearLayout) parent.findViewById(R.id.activity_space_share_bcc_container);
        bccEditText = (MaterialMultiAutoCompleteTextView) parent.findViewById(R.id.activity_space_share_bcc_edit_text);
        subjectEditText = (MaterialEditText) parent.findViewById(R.id.activity_space_share_subject_edit_text);
        messageEditText = (MaterialEditText) parent.findViewById(R.id.activity_space_share_message_edit_text);
        extraPaddingView = parent.findViewById(R.id.extra_padding_view);
    }

    private void bindShareButton(View parent) {
        shareButton = (Button) parent.findViewById(R.id.activity_space_share_share_button);
    }

    private void bindToolbar(View parent) {
        toolbar = (Toolbar) parent.findViewById(R.id.activity_space_share_toolbar);
    }

    /**
     * The container uses a share-specific id, but the mark and circle use the same ids as in
     * DealFormViewHolder and QuickCreateDealViewHolder; they are found anywhere under parentView,
     * not inside the container.
     */
    private void bindCheckmark(View parentView) {
        checkmarkContainer = (RelativeLayout) parentView.findViewById(R.id.activity_spaces_shared_checkmark_container_view);

        checkMark = (TextView) parentView.findViewById(R.id.check_mark_in_green_circle);
        greenCircle = (ImageView) parentView.findViewById(R.id.green_circle_view);
    }

    public TextView getCheckMark() {
        return checkMark;
    }
    public ScrollView getScrollView() {
        return scrollView;
    }

    public ImageView getGreenCircle() {
        return greenCircle;
    }

    public MaterialEditText getMessageEditText() {
        return messageEditText;
    }

    public View getExtraPaddingView() {
        return extraPaddingView;
    }

    public Button getShareButton() {
        return shareButton;
    }

    public MaterialEditText getSubjectEditText() {
        return subjectEditText;
    }

    public MaterialMultiAutoCompleteTextView getToEditText() {
        return toEditText;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public MaterialMultiAutoCompleteTextView getBccEditText() {
        return bccEditText;
    }

    public MaterialMultiAutoCompleteTextView getCcEditText() {
        return ccEditText;
    }

    public RelativeLayout getCheckmarkContainer() {
        return checkmarkContainer;
    }

    public LinearLayout getBccContainer() {
        return bccContainer;
    }
}
