/*
 * Holds the views of a quick deal creation form, found once from a parent view by the constructor
 * and then handed out by getters. The constructor calls thirteen bind methods, each of which looks
 * up one group of views (top container, toolbar, scroll area, type and stage, broker, tenant,
 * industry, property, spaces, rsf range, notes, check mark, submit button) by id and casts them;
 * no method changes a field after construction. Several groups pair an edit text with a label
 * view, and the check mark group uses the same ids as DealFormViewHolder and SpaceShareViewHolder.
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
import com.taltator.vtsandroid.R;

public class QuickCreateDealViewHolder {
    private LinearLayout scrollContainer;
    private ScrollView scrollView;

    private Toolbar toolbar;
    private Button toolbarSubmitButton;

    private LinearLayout topContainer;
    private TextView stageLogo;
    private MaterialEditText stageEditText;
    private TextView spaceLogo;
    private MaterialEditText spaceEditText;
    private LinearLayout spacesContainer;
    private TextView typeLogo;
    private MaterialEditText typeEditText;
    private MaterialEditText tenantEditText;
    /**
     * Typed as a plain View, so its lookup needs no cast.
     */
    private View industryUnderline;
    private MaterialEditText propertyEditText;
    private MaterialEditText rsfFromEditText;
    private MaterialEditText brokerEditText;
    private TextView checkMark;
    private ImageView greenCircle;
    private MaterialEditText industryEditText;
    private MaterialEditText notesEditText;
    private TextView industryLogo;
    private LinearLayout industryRowLayout;
    private TextView notesLogo;
    private RelativeLayout checkmarkContainer;
    private MaterialEditText rsfToEditText;

    /**
     * Each bind step only reads from parentView and writes its own fields, so reordering them does
     * not change the result; a missing id leaves that field null, and a view of another type
     * throws ClassCastException here.
     */
    public QuickCreateDealViewHolder(View parentView) {
        bindTopContainer(parentView);
        bindToolbar(parentView);
        bindScrollView(parentView);
        bindTypeAndStage(parentView);
        bindBroker(parentView);
        bindTenant(parentView);
        bindIndustry(parentView);
        bindProperty(parentView);
        bindSpaces(parentView);
        bindRsf(parentView);
        bindNotes(parentView);
        bindCheckmark(parentView);
        bindSubmitButton(parentView);
    }

    private void bindBroker(View parentView) {
        brokerEditText = (MaterialEditText) parentView.findViewById(R.id.broker_edit_text);
        TextView brokerLogo = (TextView) parentView.findViewById(R.id.broker_logo);
    }

    /**
     * The industry group has four parts: the whole row layout, the field, its label and a separate
     * underline view, each with its own getter.
     */
    private void bindIndustry(View parentView) {
        industryRowLayout = (LinearLayout) parentView.findViewById(R.id.industry_row_layout);
        industryEditText = (MaterialEditText) parentView.findViewById(R.id.industry_edit_text);
        industryLogo = (TextView) parentView.findViewById(R.id.industry_logo);
        industryUnderline = parentView.findViewById(R.id.industry_underline);
    }

    private void bindNotes(View parentView) {
        notesEditText = (MaterialEditText) parentView.findViewById(R.id.notes_edit_text);
        notesLogo = (TextView) parentView.findViewById(R.id.notes_logo);
    }

    private void bindProperty(View parentView) {
        propertyEditText = (MaterialEditText) parentView.findViewById(R.id.property_edit_text);
        TextView propertyLogo = (TextView) parentView.findViewById(R.id.property_logo);
    }

    /**
     * The from and to ends of the rsf range are bound from separate ids and exposed by
     * getRsfFromEditText and getRsfToEditText.
     */
    private void bindRsf(View parentView) {
        rsfFromEditText = (MaterialEditText) parentView.findViewById(R.id.rsf_from_edit_text);
        rsfToEditText = (MaterialEditText) parentView.findViewById(R.id.rsf_to_edit_text);
        TextView rsfLogo = (TextView) parentView.findViewById(R.id.rsf_logo);
    }

    /**
     * scrollView is the ScrollView and scrollContainer the LinearLayout under the
     * scrollview_container id; both are looked up directly in parentView, not inside the scroll
     * view.
     */
    private void bindScrollView(View parentView) {
        scrollView = (ScrollView) parentView.findViewById(R.id.scrollview);
        scrollContainer = (LinearLayout) parentView.findViewById(R.id.scrollview_container);
    }

    /**
     * spacesContainer is bound next to the single space field and its label, and the holder
     * exposes all three.
     */
    private void bindSpaces(View parentView) {
        spacesContainer = (LinearLayout) parentView.findViewById(R.id.spaces_container);
        spaceEditText = (MaterialEditText) parentView.findViewById(R.id.space_edit_text);
        spaceLogo = (TextView) parentView.findViewById(R.id.space_logo);
    }

    /**
     * The submit button is found by id in parentView like the other views, not taken from the
     * toolbar object.
     */
    private void bindSubmitButton(View parentView) {
        toolbarSubmitButton = (Button) parentView.findViewById(R.id.submit_button_toolbar);
    }

    /**
     * The container, circle and mark share their ids with the check mark views in
     * DealFormViewHolder, so the same ids resolve in either layout.
     */
    private void bindCheckmark(View parentView) {
        checkmarkContainer = (RelativeLayout) parentView.findViewById(R.id.checkmark_container_view);
        greenCircle = (ImageView) parentView.findViewById(R.id.green_circle_view);
        checkMark = (TextView) parentView.findViewById(R.id.check_mark_in_green_circle);
    }

    private void bindTenant(View parentView) {
        tenantEditText = (MaterialEditText) parentView.findViewById(R.id.tenant_edit_text);
        TextView tenantLogo = (TextView) parentView.findViewById(R.id.tenant_logo);
    }

    private void bindToolbar(View parentView) {
        toolbar = (Toolbar) parentView.findViewById(R.id.quick_create_deal_toolbar);
    }

    private void bindTopContainer(View parentView) {
        topContainer = (LinearLayout) parentView.findViewById(R.id.top_view_container);
    }

    /**
     * Type and stage are bound together; each is a field paired with a label view.
     */
    private void bindTypeAndStage(View parentView) {
        typeEditText = (MaterialEditText) parentView.findViewById(R.id.type_edit_text);
        typeLogo = (TextView) parentView.findViewById(R.id.type_logo);
        stageEditText = (MaterialEditText) parentView.findViewById(R.id.stage_edit_text);
        stageLogo = (TextView) parentView.findViewById(R.id.stage_logo);
    }

    public ScrollView getScrollView() {
        return scrollView;
    }

    public LinearLayout getScrollContainer() {
        return scrollContainer;
    }

    public TextView getSpaceLogo() {
        return spaceLogo;
    }

    public MaterialEditText getSpaceEditText() {
        return spaceEditText;
    }

    public LinearLayout getSpacesContainer() {
        return spacesContainer;
    }

    public TextView getStageLogo() {
        return stageLogo;
    }

    public MaterialEditText getStageEditText() {
        return stageEditText;
    }

    public MaterialEditText getTenantEditText() {
        return tenantEditText;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public Button getToolbarSubmitButton() {
        return toolbarSubmitButton;
    }

    public LinearLayout getTopContainer() {
        return topContainer;
    }

    public TextView getTypeLogo() {
        return typeLogo;
    }

    public MaterialEditText getTypeEditText() {
        return typeEditText;
    }

    /**
     * Returns a plain View, so callers need a cast for anything beyond View methods.
     */
    public View getIndustryUnderline() {
        return industryUnderline;
    }

    public MaterialEditText getPropertyEditText() {
        return propertyEditText;
    }

    public MaterialEditText getRsfFromEditText() {
        return rsfFromEditText;
    }

    public MaterialEditText getBrokerEditText() {
        return brokerEditText;
    }

    public TextView getCheckMark() {
        return checkMark;
    }

    public ImageView getGreenCircle() {
        return greenCircle;
    }

    public MaterialEditText getIndustryEditText() {
        return industryEditText;
    }

    public MaterialEditText getNotesEditText() {
        return notesEditText;
    }

    public TextView getIndustryLogo() {
        return industryLogo;
    }

    public LinearLayout getIndustryRowLayout() {
        return industryRowLayout;
    }

    public TextView getNotesLogo() {
        return notesLogo;
    }

    public RelativeLayout getCheckmarkContainer() {
        return checkmarkContainer;
    }

    /**
     * Pairs with getRsfFromEditText; the two fields are separate views, and nothing here checks
     * one against the other.
     */
    public MaterialEditText getRsfToEditText() {
        return rsfToEditText;
    }
}
