/*
 * Holds the views of one deal card in the pipeline list. These are a deal-info block (tenant
 * company, deal size value and label, NER value and label, address, type and stage), a
 * latest-comment block (initials, user photo, name, date, text), a stage-change container, an
 * add-comment area and a divider. The constructor finds every view once by id. The class only
 * exposes them through getters and sets no text, visibility or listeners itself. Whoever binds the
 * card fills and shows or hides these parts.
 */
package com.taltator.vtsandroid.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltator.vtsandroid.R;

public class DealPipelineViewHolder extends RecyclerView.ViewHolder  {

    /**
     * The containers group related views so callers can show, hide or click them as one block
     * rather than view by view.
     */
    private LinearLayout dealInfoContainer;
    private LinearLayout commentContainer;
    /**
     * The add-comment target is a LinearLayout, not a Button, so click listeners and visibility
     * apply to the whole group.
     */
    private LinearLayout addCommentButton;
    private LinearLayout stageChangeContainer;
    private TextView tenantCompanyText;
    private TextView dealSizeRsfValueText;
    private TextView nerValueText;
    private TextView nerLabelText;
    private TextView dealSizeRsLabelText;
    private TextView addressText;
    private TextView typeStageText;
    private TextView commentDateText;
    private TextView commentNameText;
    private TextView commentInitialsText;
    private TextView commentText;
    /**
     * Looked up without a cast, so the divider may be any view type in the layout.
     */
    private View divider;
    private ImageView commentUserPhoto;

    /**
     * Each cast must match the widget type in the pipeline row layout, or a ClassCastException is
     * thrown when the holder is created. An id missing from the layout leaves its field null.
     */
    public DealPipelineViewHolder(View parent){
        super(parent);

        dealInfoContainer = (LinearLayout) parent.findViewById(R.id.adapter_pipeline_deal_info_container);
        commentContainer = (LinearLayout) parent.findViewById(R.id.adapter_pipeline_comment_container);
        stageChangeContainer = (LinearLayout) parent.findViewById(R.id.adapter_pipeline_stage_change);
        tenantCompanyText = (TextView) parent.findViewById(R.id.adapter_pipeline_tenant_company);
        dealSizeRsfValueText = (TextView) parent.findViewById(R.id.adapter_pipeline_deal_size_rsf_value);
        nerValueText = (TextView) parent.findViewById(R.id.adapter_pipeline_ner_value);
        nerLabelText = (TextView) parent.findViewById(R.id.adapter_pipeline_ner_label);
        typeStageText = (TextView) parent.findViewById(R.id.adapter_pipeline_type_stage);
        addressText = (TextView) parent.findViewById(R.id.adapter_pipeline_address);
        dealSizeRsLabelText = (TextView) parent.findViewById(R.id.adapter_pipeline_deal_size_rs_label);
        commentInitialsText = (TextView) parent.findViewById(R.id.adapter_pipeline_comment_initials);
        commentUserPhoto = (ImageView) parent.findViewById(R.id.adapter_comment_user_photo);
        commentNameText = (TextView) parent.findViewById(R.id.adapter_pipeline_comment_name);
        commentDateText = (TextView) parent.findViewById(R.id.adapter_pipeline_comment_date);
        commentText = (TextView) parent.findViewById(R.id.adapter_pipeline_comment_text);
        addCommentButton = (LinearLayout) parent.findViewById(R.id.adapter_pipeline_add_comment);
        divider = parent.findViewById(R.id.adapter_pipeline_divider);
    }

    public LinearLayout getAddCommentButton() {
        return addCommentButton;
    }

    public LinearLayout getCommentContainer() {
        return commentContainer;
    }

    public TextView getCommentDateText() {
        return commentDateText;
    }

    public TextView getCommentInitialsText() {
        return commentInitialsText;
    }

    public TextView getCommentNameText() {
        return commentNameText;
    }

    public ImageView getCommentUserPhoto() {
        return commentUserPhoto;
    }

    public TextView getCommentText() {
        return commentText;
    }

    public LinearLayout getDealInfoContainer() {
        return dealInfoContainer;
    }

    public TextView getDealSizeRsfValueText() {
        return dealSizeRsfValueText;
    }

    public View getDivider() {
        return divider;
    }

    public TextView getNerLabelText() {
        return nerLabelText;
    }

    public TextView getNerValueText() {
        return nerValueText;
    }

    public TextView getAddressText() {
        return addressText;
    }

    public TextView getDealSizeRsLabelText() {
        return dealSizeRsLabelText;
    }

    public LinearLayout getStageChangeContainer() {
        return stageChangeContainer;
    }

    public TextView getTenantCompanyText() {
        return tenantCompanyText;
    }

    public TextView getTypeStageText() {
        return typeStageText;
    }
}
