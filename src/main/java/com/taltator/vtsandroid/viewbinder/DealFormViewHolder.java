/*
 * Looks up and holds the views of a deal form so callers can reach them through getters instead of
 * repeating lookups. The constructor runs five bind steps, each calling findViewById on the given
 * parent view and casting the result, and every field is set once there; the getters only return
 * those references. A view whose id is missing from the parent stays null, and a view of a
 * different type than its cast throws ClassCastException during construction, so the parent must
 * come from a layout that has all these ids.
 */
package com.taltator.vtsandroid.viewbinder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.util.widget.CheckableRelativeLayout;

public class DealFormViewHolder {
    /**
     * The toolbar and bottom save buttons are separate views bound from different ids; each getter
     * returns only its own button.
     */
    private Button bottomSaveButton, toolbarSaveButton;
    private CheckableRelativeLayout addToTimsLayout;
    private CheckableRelativeLayout addTermsLayout;
    private LinearLayout topContainer;
    private LinearLayout bottomContainer;
    private TextView propertyNames;
    private TextView spaceNames;
    private TextView tenantName;
    /**
     * checkMark and greenCircle use the same ids as the check mark views bound by
     * QuickCreateDealViewHolder and SpaceShareViewHolder.
     */
    private TextView checkMark;
    private ImageView greenCircle;
    private TextView dealLeadLogo;
    private MaterialEditText dealLeadEditText;
    private TextView logDateLogo;
    private MaterialEditText logDateEditText;

    /**
     * The bind steps are independent lookups on the same parent, so their order does not change
     * the result.
     */
    public DealFormViewHolder(View parentView) {
        bindContainers(parentView);
        bindCheckmarkViews(parentView);
        bindDealLeadViews(parentView);
        bindCheckableLayouts(parentView);
        bindSaveButtons(parentView);
    }

    private void bindCheckableLayouts(View parentView) {
        addToTimsLayout = (CheckableRelativeLayout) parentView.findViewById(R.id.checkable_add_to_tims_layout);
        addTermsLayout = (CheckableRelativeLayout) parentView.findViewById(R.id.checkable_add_terms_layout);
    }

    /**
     * Besides the check mark views, this step also binds the tenant, property and space name
     * labels.
     */
    private void bindCheckmarkViews(View parentView) {
        RelativeLayout checkmarkContainerView = (RelativeLayout) parentView.findViewById(R.id.checkmark_container_view);
        checkMark = (TextView) parentView.findViewById(R.id.check_mark_in_green_circle);
        greenCircle = (ImageView) parentView.findViewById(R.id.green_circle_view);

        tenantName = (TextView) parentView.findViewById(R.id.tenant_name_textview);
        propertyNames = (TextView) parentView.findViewById(R.id.property_names_textview);
        spaceNames = (TextView) parentView.findViewById(R.id.space_names_textview);
    }

    private void bindContainers(View parentView) {
        topContainer = (LinearLayout) parentView.findViewById(R.id.top_view_container);
        bottomContainer = (LinearLayout) parentView.findViewById(R.id.bottom_view_container);
    }

    private void bindSaveButtons(View parentView) {
        toolbarSaveButton = (Button) parentView.findViewById(R.id.save_button_toolbar);
        bottomSaveButton = (Button) parentView.findViewById(R.id.save_button_bottom);
    }

    /**
     * Binds two label-and-field pairs: the deal lead field with its label view, and the log date
     * field with its label view.
     */
    private void bindDealLeadViews(View parentView) {
        dealLeadEditText = (MaterialEditText) parentView.findViewById(R.id.deal_lead_edit_text);
        dealLeadLogo = (TextView) parentView.findViewById(R.id.deal_lead_logo);

        logDateEditText = (MaterialEditText) parentView.findViewById(R.id.log_date_edit_text);
        logDateLogo = (TextView) parentView.findViewById(R.id.log_date_logo);
    }

    public ImageView getGreenCircle() {
        return greenCircle;
    }

    public TextView getLogDateLogo() {
        return logDateLogo;
    }

    public MaterialEditText getLogDateEditText() {
        return logDateEditText;
    }

    public TextView getPropertyNames() {
        return propertyNames;
    }

    public Button getBottomSaveButton() {
        return bottomSaveButton;
    }

    public Button getToolbarSaveButton() {
        return toolbarSaveButton;
    }

    public CheckableRelativeLayout getAddToTimsLayout() {
        return addToTimsLayout;
    }

    public TextView getSpaceNames() {
        return spaceNames;
    }

    public TextView getTenantName() {
        return tenantName;
    }

    public LinearLayout getTopContainer() {
        return topContainer;
    }

    public CheckableRelativeLayout getAddTermsLayout() {
        return addTermsLayout;
    }

    public TextView getCheckMark() {
        return checkMark;
    }

    public TextView getDealLeadLogo() {
        return dealLeadLogo;
    }

    public MaterialEditText getDealLeadEditText() {
        return dealLeadEditText;
    }

    /**
     * The getter name differs from the field name bottomContainer; it returns that same reference.
     */
    public LinearLayout getBottomContainerLayout() {
        return bottomContainer;
    }
}
