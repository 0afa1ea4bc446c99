/*
 * Renders one deal-term card. bindDealTerm is the only public entry point. It sets the header from
 * the expanded flag and fills the analysis and entry texts. It then builds new BaseRentAdapter and
 * RentEscalationAdapter instances for the two expandable rows, and fills the rent summary and the
 * free-rent, lease-term and TI texts using strings formatted by DealTermViewModel. Two maps keyed
 * by adapter position hold whether each row is expanded: ExpansionToggleListener writes them on
 * every toggle, and the next bind reads them to start the new adapter in the same state. Each
 * holder starts with its own empty maps, and the setters can replace them with maps shared across
 * holders.
 */
package com.taltator.vtsandroid.adapter.viewholder;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.adapter.BaseRentAdapter;
import com.taltator.vtsandroid.adapter.RentEscalationAdapter;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.DealTerm;
import com.taltator.vtsandroid.model.UnitsLabel;
import com.taltator.vtsandroid.model.view.DealTermViewModel;
import com.taltator.vtsandroid.util.widget.CardHeader;
import com.taltator.vtsandroid.util.widget.ExpandableRowView;
import app.util.CurrencyFormatter;

import java.util.HashMap;
import java.util.Map;

public class DealTermsViewHolder extends RecyclerView.ViewHolder {

    private CardHeader cardHeader;
    private TextView analysisTypeText;
    private TextView enteredDateText;
    private ExpandableRowView baseRentRow;
    private ExpandableRowView escalationRow;
    private TextView commencementDateText;
    private TextView rentableAreaText;
    private TextView netEffectiveRentDifferenceText;
    private TextView netEffectiveRentText;
    private TextView freeRentText;
    private TextView totalLeaseTermText;
    private TextView tiAllowanceText;
    private ViewGroup cardBackground;
    /**
     * Maps adapter position to whether that position's escalation row is expanded. A position that
     * has never been toggled has no entry, so the lookup at bind time gives null.
     */
    private Map<Integer, Boolean> escalationExpandedStates = new HashMap<>();
    private Map<Integer, Boolean> baseRentExpandedStates = new HashMap<>();
    private UnitsLabel unitsLabel;
    private TextView squaredAreaTitleText;


    public DealTermsViewHolder(View parent){
        super(parent);

        cardHeader = (CardHeader) parent.findViewById(R.id.fragment_deal_details_deal_terms_section_card_header);
        analysisTypeText = (TextView) parent.findViewById(R.id.deal_details_deal_terms_section_analysis_type_text_view);
        enteredDateText = (TextView) parent.findViewById(R.id.deal_details_deal_terms_section_entered_date_text_view);
        baseRentRow = (ExpandableRowView) parent.findViewById(R.id.deal_details_deal_terms_section_base_rent_expandable_row_view);
        escalationRow = (ExpandableRowView) parent.findViewById(R.id.deal_details_deal_terms_section_escalation_expandable_row_view);
        commencementDateText = (TextView) parent.findViewById(R.id.deal_details_deal_terms_section_commencement_date_text_view);
        rentableAreaText = (TextView) parent.findViewById(R.id.deal_details_deal_terms_section_rentable_area_text_view);
        netEffectiveRentDifferenceText = (TextView) parent.findViewById(R.id.deal_details_deal_terms_section_net_effective_rent_difference_text_view);
        netEffectiveRentText = (TextView) parent.findViewById(R.id.deal_details_deal_terms_section_net_effective_rent_text_view);
        freeRentText = (TextView) parent.findViewById(R.id.deal_details_deal_terms_section_free_rent_text_view);
        totalLeaseTermText = (TextView) parent.findViewById(R.id.deal_details_deal_terms_section_total_lease_term_text_view);
        tiAllowanceText = (TextView) parent.findViewById(R.id.deal_details_deal_terms_section_ti_allowance_text_view);
        cardBackground = (ViewGroup) parent.findViewById(R.id.deal_details_deal_terms_section_card_background_frame_layout);
        squaredAreaTitleText = (TextView) parent.findViewById(R.id.deal_details_deal_terms_section_details_sq_title);
    }

    /**
     * The difference is formatted once, and the same string is passed to the colour step, so the
     * sign check runs on exactly the text shown.
     */
    private void bindNetEffectiveRentDifference(DealTerm dealTerm){
        String netEffectiveRentDifference = DealTermViewModel.getNetEffectiveRentDifference(dealTerm);
        netEffectiveRentDifferenceText.setText(netEffectiveRentDifference);
        bindNetEffectiveRentColor(dealTerm, netEffectiveRentDifference);
    }

    private void bindRentSummary(DealTerm dealTerm){

        commencementDateText.setText(DealTermViewModel.getCommencementDate(dealTerm));
        rentableAreaText.setText(DealTermViewModel.getRentableArea(dealTerm));
        squaredAreaTitleText.setText(DealTermViewModel.getSquaredAreaTitle(dealTerm));
        netEffectiveRentText.setText(DealTermViewModel.getNetEffectiveRent(dealTerm));
        bindNetEffectiveRentDifference(dealTerm);

    }

    /**
     * The new map is read at the next bind. Listeners created earlier keep writing to the old map
     * until bindBaseRentRows makes a new one.
     */
    public void setBaseRentExpandedStates(Map<Integer, Boolean> baseRentExpandedStates) {
        this.baseRentExpandedStates = baseRentExpandedStates;
    }

    public void setEscalationExpandedStates(Map<Integer, Boolean> escalationExpandedStates) {
        this.escalationExpandedStates = escalationExpandedStates;
    }

    /**
     * Runs on every bind and recycle, so the row always gets a new adapter for the current deal
     * term and never shows items left from an earlier one.
     */
    private void bindEscalationRows(DealTerm dealTerm, int adapterPosition, int dealTermId){
        // The listener is removed while the adapter is replaced, then re-created with the current
        // escalationExpandedStates. This way a map swapped in through the setter since the last
        // bind is the one the next toggle updates.
        escalationRow.setOnToggleExpansionListener(null);
        RentEscalationAdapter escalationAdapter = new RentEscalationAdapter(dealTerm.getRentEscalationList(), dealTerm.getCurrencySymbol(), dealTerm.getTotalLeaseTerm(), escalationExpandedStates.get(adapterPosition), dealTermId);
        escalationRow.setAdapter(escalationAdapter);
        escalationRow.setOnToggleExpansionListener(new ExpansionToggleListener(this, escalationExpandedStates));
    }

    public void setUnitsLabel(UnitsLabel unitsLabel) {
        this.unitsLabel = unitsLabel;
    }

    /**
     * Used by both expandable rows, with one instance per row per bind, each holding that row's
     * map. State is recorded under viewHolder.getAdapterPosition() at the moment of the toggle,
     * not the position passed to the last bind. If the holder is not bound to a position,
     * getAdapterPosition returns RecyclerView.NO_POSITION (-1) and the state is stored under -1.
     */
    private class ExpansionToggleListener implements ExpandableRowView.OnToggleExpansionListener{

        private Map<Integer, Boolean> expandedStates;
        private RecyclerView.ViewHolder viewHolder;

        public ExpansionToggleListener(RecyclerView.ViewHolder viewHolder,  Map<Integer, Boolean> expandedStates){
            this.viewHolder = viewHolder;
            this.expandedStates = expandedStates;
        }

        @Override
        public void onCollapsed(View headerView) {
            // When collapsed, the header shows the first rent again, the caret turns back to 0
            // degrees, and false is recorded for this position.
            setFirstRentVisibility(headerView, View.VISIBLE);
            animateCarrat(headerView, true);
            expandedStates.put(viewHolder.getAdapterPosition(), false);
        }

        @Override
        public void onExpanded(View headerView) {
            // INVISIBLE rather than GONE keeps the first-rent view's space, so the header layout
            // does not shift while expanded.
            setFirstRentVisibility(headerView, View.INVISIBLE);
            animateCarrat(headerView, false);
            expandedStates.put(viewHolder.getAdapterPosition(), true);
        }

        private void setFirstRentVisibility(View headerView, int visibility){
            // The header view passed in must contain this id, otherwise findViewById returns null
            // and setVisibility throws.
            View firstRent = headerView.findViewById(R.id.fragment_deal_details_deal_terms_section_first_rent_text_view);
            firstRent.setVisibility(visibility);
        }

        private void animateCarrat(View headerView, boolean collapsed) {
            int duration = 250;
            View carrat = headerView.findViewById(R.id.fragment_deal_details_deal_terms_section_header_view_drop_down_carrat);
            // The rotation is an absolute angle, 0 when collapsed and 180 when expanded, so
            // repeated toggles always end in the same two orientations however many times they
            // run.
            carrat.animate().setDuration(duration).rotation(collapsed ? 0 : 180).start();
        }

    }

    /**
     * Follows the same remove, replace and re-attach order as bindEscalationRows, using
     * baseRentExpandedStates.
     */
    private void bindBaseRentRows(DealTerm dealTerm, int adapterPosition, int dealTermId){
        baseRentRow.setOnToggleExpansionListener(null);
        // Example: if the user expanded base rent on the holder at position 3, the map holds
        // {3=true}, and the next bind with adapterPosition 3 gives BaseRentAdapter true.
        BaseRentAdapter baseRentAdapter = new BaseRentAdapter(dealTerm.getBaseRentList(), dealTerm.getCurrencySymbol(), baseRentExpandedStates.get(adapterPosition), dealTermId);
        baseRentRow.setAdapter(baseRentAdapter);
        baseRentRow.setOnToggleExpansionListener(new ExpansionToggleListener(this, baseRentExpandedStates));
    }

    /**
     * Visibility is first reset to VISIBLE because the holder is reused: a row that was hidden for
     * a deal term with no net effective rent would otherwise stay hidden. A null net effective
     * rent hides the difference. A value CurrencyFormatter.isNegative flags is shown in alert_bad,
     * and anything else in alert_good.
     */
    private void bindNetEffectiveRentColor(DealTerm dealTerm, String netEffectiveRentDifference) {

        netEffectiveRentDifferenceText.setVisibility(View.VISIBLE);
        if(dealTerm.getNetEffectiveRent() == null){

            netEffectiveRentDifferenceText.setVisibility(View.GONE);

        }else if(CurrencyFormatter.isNegative(netEffectiveRentDifference)){

            netEffectiveRentDifferenceText.setTextColor(ContextCompat.getColor(VTS.getContext(), R.color.alert_bad));

        }else{

            netEffectiveRentDifferenceText.setTextColor(ContextCompat.getColor(VTS.getContext(), R.color.alert_good));

        }

    }


    /**
     * The header is shown only when expanded. The card background switches between
     * rect_bottom_rounded_white (expanded, header showing) and rect_rounded_white (collapsed, no
     * header).
     */
    private void bindHeader(boolean isExpanded){

        String headerTitle = VTS.getAppResources().getString(R.string.fragment_deal_details_deal_terms_card_header_title);
        cardHeader.setTitle(headerTitle);
        cardHeader.setActionButtonBackground(0);
        cardHeader.setVisibility(!isExpanded ? View.GONE : View.VISIBLE);
        cardBackground.setBackgroundResource(isExpanded ? R.drawable.rect_bottom_rounded_white : R.drawable.rect_rounded_white);

    }

    private void bindFreeRentAndLease(DealTerm dealTerm){
        freeRentText.setText(DealTermViewModel.getFreeRent(dealTerm));
        totalLeaseTermText.setText(DealTermViewModel.getTotalLeaseTerm(dealTerm));
        tiAllowanceText.setText(DealTermViewModel.getTiAllowance(dealTerm));

    }

    private void bindAnalysisAndEntry(DealTerm dealTerm){

        analysisTypeText.setText(DealTermViewModel.getAnalysisType(dealTerm));
        enteredDateText.setText(DealTermViewModel.getEnteredDate(dealTerm));
    }

    /**
     * adapterPosition is the key used to read both maps here, while toggles write under
     * getAdapterPosition(). The caller must therefore pass the holder's current position for saved
     * states to match. The order is header, texts, row adapters, then summaries; the summary step
     * also sets the difference's colour and visibility.
     */
    public void bindDealTerm(DealTerm dealTerm, boolean isExpanded, int adapterPosition, int dealTermId){
        bindHeader(isExpanded);
        bindAnalysisAndEntry(dealTerm);

        bindBaseRentRows(dealTerm, adapterPosition, dealTermId);
        bindEscalationRows(dealTerm, adapterPosition, dealTermId);

        bindRentSummary(dealTerm);
        bindFreeRentAndLease(dealTerm);
    }


}
