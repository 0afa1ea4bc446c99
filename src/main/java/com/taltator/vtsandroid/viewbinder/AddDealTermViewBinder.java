/*
 * Finds the widgets of the add-deal-term form in a view tree and keeps them for the caller. The
 * constructor runs one small bind step per part of the form (toolbar, scroll container, from,
 * commencement, duration, size, description), and each step stores the results of findViewById on
 * the given view. The getters then return those stored references unchanged.
 */
package com.taltator.vtsandroid.viewbinder;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.taltator.vtsandroid.R;

public class AddDealTermViewBinder {

    private Toolbar toolbar;

    /**
     * Bound on its own, apart from the form rows. A view with id form_scrollview that is not a
     * ScrollView throws ClassCastException at the cast.
     */
    private ScrollView formScrollView;

    private TextView fromLogo;
    private MaterialEditText fromEditText;

    private TextView commencementLogo;
    private MaterialEditText commencementEditText;

    /**
     * Duration is entered as two fields, years and months, and unlike the other rows it has no
     * logo view.
     */
    private MaterialEditText durationYrsEditText;
    private MaterialEditText durationMosEditText;

    private TextView sizeLogo;
    private MaterialEditText sizeEditText;

    private TextView descriptionLogo;
    private MaterialEditText descriptionEditText;

    /**
     * The bind steps write disjoint fields and only read addDealTermView, so their order does not
     * matter. A missing id leaves its field null rather than failing.
     */
    public AddDealTermViewBinder(View addDealTermView) {
        bindToolbar(addDealTermView);
        bindFormScrollView(addDealTermView);
        bindFrom(addDealTermView);
        bindCommencement(addDealTermView);
        bindDuration(addDealTermView);
        bindSize(addDealTermView);
        bindDescription(addDealTermView);
    }

    private void bindCommencement(View addDealTermView) {
        commencementEditText = (MaterialEditText) addDealTermView.findViewById(R.id.commencement_edit_text);
        commencementLogo = (TextView) addDealTermView.findViewById(R.id.commencement_logo);
    }

    private void bindDescription(View addDealTermView) {
        descriptionEditText = (MaterialEditText) addDealTermView.findViewById(R.id.description_edit_text);
        descriptionLogo = (TextView) addDealTermView.findViewById(R.id.description_logo);
    }

    private void bindDuration(View addDealTermView) {
        durationYrsEditText = (MaterialEditText) addDealTermView.findViewById(R.id.duration_yrs_edit_text);
        durationMosEditText = (MaterialEditText) addDealTermView.findViewById(R.id.duration_mos_edit_text);
    }

    private void bindFormScrollView(View addDealTermView) {
        formScrollView = (ScrollView) addDealTermView.findViewById(R.id.form_scrollview);
    }

    private void bindFrom(View addDealTermView) {
        fromEditText = (MaterialEditText) addDealTermView.findViewById(R.id.from_edit_text);
        fromLogo = (TextView) addDealTermView.findViewById(R.id.from_logo);
    }

    private void bindSize(View addDealTermView) {
        sizeEditText = (MaterialEditText) addDealTermView.findViewById(R.id.size_edit_text);
        sizeLogo = (TextView) addDealTermView.findViewById(R.id.size_logo);
    }

    /**
     * Only the toolbar itself is bound here; no title or done button is looked up inside it.
     */
    private void bindToolbar(View addDealTermView) {
        toolbar = (Toolbar) addDealTermView.findViewById(R.id.fragment_add_deal_term_toolbar);
    }

    /**
     * These getters hand back the references stored by the constructor, which are null for any id
     * that was absent.
     */
    public MaterialEditText getDurationMosEditText() {
        return durationMosEditText;
    }

    public TextView getSizeLogo() {
        return sizeLogo;
    }

    public MaterialEditText getSizeEditText() {
        return sizeEditText;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public MaterialEditText getDurationYrsEditText() {
        return durationYrsEditText;
    }

    public MaterialEditText getDescriptionEditText() {
        return descriptionEditText;
    }

    public MaterialEditText getFromEditText() {
        return fromEditText;
    }

    public TextView getCommencementLogo() {
        return commencementLogo;
    }

    public MaterialEditText getCommencementEditText() {
        return commencementEditText;
    }

    public TextView getDescriptionLogo() {
        return descriptionLogo;
    }

    public ScrollView getFormScrollView() {
        return formScrollView;
    }

    public TextView getFromLogo() {
        return fromLogo;
    }

}
