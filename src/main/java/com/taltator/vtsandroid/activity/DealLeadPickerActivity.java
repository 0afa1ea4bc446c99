/*
 * Picks a single deal lead from the deal's leasing team. It overrides the hooks of
 * AbstractBrokerPickerActivity: it fetches team members through a cached network call keyed by
 * deal id, and it shows them in a BrokerPickerAdapter2 with the preselected entries and no
 * add-user option.
 */
package com.taltator.vtsandroid.activity;

import app.api.request.LeasingTeamRequest;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.common.AbstractBrokerPickerActivity;
import com.taltator.vtsandroid.adapter.BrokerPickerAdapter2;
import com.taltator.vtsandroid.model.TeamMemberList;

import java.util.ArrayList;
import java.util.List;

public class DealLeadPickerActivity extends AbstractBrokerPickerActivity {

    @Override
    public String getPickerTitle() {
        return getResources().getString(R.string.deal_lead_title);
    }

    @Override
    public void initLayout() {
        final LeasingTeamRequest.LeasingTeamParams teamParams = new LeasingTeamRequest(getDealId()).getParams();
        // The cache key contains the deal id, so each deal's team is cached and looked up
        // separately.
        getNetworkManager().getCached(teamParams.getPath(), teamParams.getIdParams(), (Class) TeamMemberList.class, "TEAM LEAD CACHE KEY " + getDealId(), 3600000L, new BrokerListRequestListener(this));
    }

    @Override
    public boolean shouldShowAddUser() {
        return false;
    }

    /**
     * The selected list is passed to the adapter alongside the full list, so entries chosen
     * earlier show as selected.
     */
    @Override
    public void applySelection(ArrayList list, List selected) {
        setAdapter(new BrokerPickerAdapter2(this, list, selected));
    }

    @Override
    public PickerMode getMode() {
        return PickerMode.Single;
    }

}
