/*
 * Shows and edits the summary of one deal: a header card showing the stage, then tenant info, a
 * broker list, property info and a success-probability slider. The Deal arrives as a parcelable
 * argument, and every segment binds from this one mutable model. Edits come back either through
 * onActivityResult from the editor activities, dispatched by request code, or through event-bus
 * events for stage and broker-list changes. Releasing the slider posts the probability to the
 * server as an activity-log request. The fragment registers on the event bus in onCreate and
 * unregisters in onDestroy.
 */
package com.taltator.vtsandroid.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import app.request.UnauthorizedRequestListener;
import app.api.request.DealRequest;
import app.api.request.RequestBodyWrapper;
import app.ui.view.TextFieldUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.ChangeStageActivity;
import com.taltator.vtsandroid.activity.EditBrokerListActivity;
import com.taltator.vtsandroid.activity.EditDealDetailsActivity;
import com.taltator.vtsandroid.activity.EditTenantActivity;
import com.taltator.vtsandroid.activity.common.BaseActivity;
import com.taltator.vtsandroid.adapter.BrokerListAdapter;
import com.taltator.vtsandroid.adapter.StringListAdapter;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.broadcast.BrokerListEvent;
import com.taltator.vtsandroid.broadcast.FlagEvent;
import com.taltator.vtsandroid.broadcast.StageEvent;
import com.taltator.vtsandroid.model.Broker;
import com.taltator.vtsandroid.model.Deal;
import com.taltator.vtsandroid.model.DealTerm;
import com.taltator.vtsandroid.model.view.DealTermViewModel;
import com.taltator.vtsandroid.model.view.DealViewModel;
import com.taltator.vtsandroid.model.view.StageViewModel;
import com.taltator.vtsandroid.util.widget.BrokerListSegment;
import com.taltator.vtsandroid.util.widget.CardHeader;
import com.taltator.vtsandroid.util.widget.ProbabilitySegment;
import com.taltator.vtsandroid.util.widget.PropertyInfoSegment;
import com.taltator.vtsandroid.util.widget.TenantInfoSegment;

import java.util.ArrayList;

public class DealDetailsInfoFragment extends Fragment {

    /**
     * Request codes that onActivityResult dispatches on; they only need to differ from each other.
     */
    private static final int EDIT_TENANT_REQUEST = 50;
    private static final int EDIT_BROKERS_REQUEST = 51;
    private static final int EDIT_PROPERTY_REQUEST = 52;
    private static final int DEAL_EDITOR_EDIT_BROKERS_REQUEST = 53;

    /**
     * Stores the deal under the deal key, which onCreate reads back.
     */
    public static DealDetailsInfoFragment newInstance(Deal deal) {
        Bundle args = new Bundle();
        args.putParcelable("deal", deal);
        DealDetailsInfoFragment detailsInfoFragment = new DealDetailsInfoFragment();
        detailsInfoFragment.setArguments(args);
        return detailsInfoFragment;
    }

    /**
     * Changed in place by the edit handlers and the events; an EDIT_PROPERTY_REQUEST result
     * replaces it with the returned parcel instead.
     */
    private Deal deal;
    private CardHeader cardHeader;
    private TenantInfoSegment tenantInfoSegment;
    private BrokerListSegment brokerListSegment;
    private PropertyInfoSegment propertyInfoSegment;
    private ProbabilitySegment probabilitySegment;
    private BrokerListAdapter brokerListAdapter;


    /**
     * Requires arguments built by newInstance. With no bundle, deal stays null and every init
     * method in onCreateView dereferences it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VTS.getEventBus().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            deal = bundle.getParcelable("deal");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each init step finds its widget by id and binds it from deal immediately.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_deal_details_info_section, container, false);
        initCardHeader(rootView);
        initTenantInfoSegment(rootView);
        initBrokerListSegment(rootView);
        initPropertyInfoSegment(rootView);
        initProbabilitySegment(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VTS.getEventBus().unregister(this);
    }

    private void initCardHeader(View rootView) {
        cardHeader = (CardHeader) rootView.findViewById(R.id.fragment_deal_details_info_section_header_layout);
        // The header's action button opens the stage editor, and its title is the display name of
        // the deal's current stage.
        cardHeader.setActionButtonBackground(ContextCompat.getDrawable(VTS.getAppContext(), R.drawable.ic_card_header_dropdown_background));
        cardHeader.setActionButtonOnClickListener(new ChangeStageClickListener());
        setHeaderTitle();
    }

    private void initTenantInfoSegment(View rootView) {
        tenantInfoSegment = (TenantInfoSegment) rootView.findViewById(R.id.fragment_deal_details_info_section_info_cell);
        bindTenantInfo();
        tenantInfoSegment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VTS.getAnalytics().trackEvent("DealTenantEditTapped");
                Intent i = new Intent(getActivity(), EditTenantActivity.class);
                i.putExtra("deal", deal);
                startActivityForResult(i, EDIT_TENANT_REQUEST);
            }
        });
    }

    private void initPropertyInfoSegment(View rootView) {
        propertyInfoSegment = (PropertyInfoSegment) rootView.findViewById(R.id.fragment_deal_details_info_section_property_info_segment);
        bindPropertyInfo();
        propertyInfoSegment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), EditDealDetailsActivity.class);
                i.putExtra("deal", deal);
                startActivityForResult(i, EDIT_PROPERTY_REQUEST);
            }
        });
    }

    private void initBrokerListSegment(View rootView) {
        brokerListSegment = (BrokerListSegment) rootView.findViewById(R.id.fragment_deal_details_info_section_broker_list_segment);
        setupBrokerList();
    }

    private void initProbabilitySegment(View rootView) {
        probabilitySegment = (ProbabilitySegment) rootView.findViewById(R.id.fragment_deal_details_info_section_probability_segment);
        // A null probability shows as 0 on the slider.
        probabilitySegment.setProbability(deal.getSuccessProbability() != null ? deal.getSuccessProbability() : 0);
        probabilitySegment.setOnProbabilityChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Copies the slider value into the deal when it differs or the deal has none;
                // nothing reaches the server until the touch ends in onStopTrackingTouch.
                if (deal.getSuccessProbability() == null || progress != deal.getSuccessProbability()) {
                    deal.setSuccessProbability(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                VTS.getAnalytics().trackEvent("DealProbabilityEditSliderSent");
                postProbabilityUpdate(deal);
            }
        });
    }

    /**
     * Net effective rent fields come from the first deal term and are set only when at least one
     * term exists; otherwise the segment keeps its previous NER values.
     */
    private void bindTenantInfo() {
        tenantInfoSegment.setTenantCompany(DealViewModel.getTenantCompany(deal));
        tenantInfoSegment.setDealSizeRsf(DealViewModel.getDealSizeRSF(deal));
        tenantInfoSegment.setTenantLocationAddress(DealViewModel.getTenantLocation(deal));
        tenantInfoSegment.setRentableSqTitle(DealViewModel.getRentableSqTitle(deal));
        if (deal.getDealTermList().size() > 0) {
            tenantInfoSegment.setNerDollarValue(DealTermViewModel.getNetEffectiveRent(deal.getDealTermList().get(0)));
            tenantInfoSegment.setNerDifference(DealTermViewModel.getNetEffectiveRentDifference(deal.getDealTermList().get(0)));
        }
        tenantInfoSegment.setIndustryName(DealViewModel.getIndustryName(deal));
        tenantInfoSegment.setRsfFrom(DealViewModel.getReqSizeFrom(deal));
        tenantInfoSegment.setRsfTo(DealViewModel.getReqSizeTo(deal));
    }

    /**
     * The first subject becomes the headline and the rest, taken from the unit-formatted list,
     * fill the spaces list. Example: subjects [A, B, C] give headline A and spaces from positions
     * 1 and 2. The unit-formatted list must be at least as long as getSubjectList.
     */
    private void bindPropertyInfo() {
        propertyInfoSegment.setDealType(DealViewModel.getDealType(deal));
        if (deal.getSubjectList() != null && deal.getSubjectList().size() > 0) {
            propertyInfoSegment.setPropertyHeadline(TextFieldUtils.orDefaultText(deal.getSubjectList().get(0)));
            propertyInfoSegment.setSpacesAdapter(new StringListAdapter(deal.getSubjectListWithProperUnits().subList(1, deal.getSubjectList().size())));
        }
    }

    private void setHeaderTitle() {
        cardHeader.setTitle(StageViewModel.getStatusDisplayName(deal.getStage()));
    }

    /**
     * Stage changes arrive on the event bus rather than as an activity result, because the stage
     * editor is started with plain startActivity.
     */
    public void onEvent(StageEvent stageEvent) {
        deal.setStage(stageEvent.getStage());
        setHeaderTitle();
    }

    /**
     * The result intent must carry a Deal under updated_deal, or the problem is logged and nothing
     * changes. An updated deal equal to the current one is also ignored, and each case acts only
     * on RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Deal updatedDeal = null;
        if (data != null && data.getParcelableExtra("updated_deal") != null &&
                data.getParcelableExtra("updated_deal") instanceof Deal) {
            updatedDeal = data.getParcelableExtra("updated_deal");
        } else {
            logging.core.ErrorLogger.log("THINGS THAT CALL onActivityResult IN " +
                    "DealDetailsInfoFragment MUST PROVIDE IT WITH A DEAL IN THE INTENT " +
                    "EXTRAS OF KEY EditTenantActivity.UPDATED_DEAL");
        }
        if (updatedDeal != null && !updatedDeal.equals(deal)) {
            switch (requestCode) {
                // Copies only the tenant-side fields, so other changes already made to deal, such
                // as probability or brokers, are kept.
                case EDIT_TENANT_REQUEST:
                    if (resultCode == Activity.RESULT_OK) {
                        deal.setTenantCompany(updatedDeal.getTenantCompany());
                        deal.setTenantIndustryId(updatedDeal.getTenantIndustryId());
                        deal.setTenantIndustryName(updatedDeal.getTenantIndustryName());
                        deal.setTenantLocation(updatedDeal.getTenantLocation());
                        deal.setReqSizeFrom(updatedDeal.getReqSizeFrom());
                        deal.setReqSizeTo(updatedDeal.getReqSizeTo());
                        deal.setLogDate(updatedDeal.getLogDate());
                        bindTenantInfo();
                    }
                    break;
                case DEAL_EDITOR_EDIT_BROKERS_REQUEST:
                    if (resultCode == Activity.RESULT_OK) {
                        // A fresh adapter is built and installed rather than notifying the old
                        // one, so the list reflects the new broker list object.
                        deal.setBrokerList(updatedDeal.getBrokerList());
                        brokerListAdapter = new BrokerListAdapter(deal.getBrokerList(), deal.getId());
                        brokerListSegment.setBrokerListRecyclerViewAdapter(brokerListAdapter);
                    }
                    break;
                case EDIT_PROPERTY_REQUEST:
                    if (resultCode == Activity.RESULT_OK) {
                        // Unlike the other cases, the whole deal is swapped for the returned one,
                        // so later edits mutate the new object.
                        deal = data.getParcelableExtra("updated_deal");
                        bindPropertyInfo();
                    }
                    break;
                case EDIT_BROKERS_REQUEST:
                    if (resultCode == Activity.RESULT_OK) {
                        // The returned list is applied only when the editor reports a removal and
                        // the index lies inside the current list. For example, index 2 with three
                        // brokers passes, while -1 (the extra is absent) does not.
                        int index = data.getIntExtra("broker_index", -1);
                        if (data.getBooleanExtra("item_removed", false) && index >= 0 && index < deal.getBrokerList().size()) {
                            deal.setBrokerList(updatedDeal.getBrokerList());
                            brokerListAdapter = new BrokerListAdapter(deal.getBrokerList(), deal.getId());
                            brokerListSegment.setBrokerListRecyclerViewAdapter(brokerListAdapter);
                        }
                    }
                    break;
            }
        }
    }

    private void setupBrokerList() {
        brokerListAdapter = new BrokerListAdapter(deal.getBrokerList(), deal.getId());
        brokerListSegment.setBrokerListRecyclerViewAdapter(brokerListAdapter);
        brokerListSegment.setAddBrokerOnClickListener(new AddBrokerClickListener());
    }

    /**
     * Replaces the broker list from an event and rebinds with a new adapter; brokerListAdapter
     * keeps pointing at the previous adapter.
     */
    public void onEvent(BrokerListEvent brokerListEvent) {
        deal.setBrokerList(brokerListEvent.getBrokers());
        brokerListSegment.setBrokerListRecyclerViewAdapter(new BrokerListAdapter(deal.getBrokerList(), deal.getId()));
    }

    /**
     * Sends the params wrapped under the activity_log key and expects no response body. On failure
     * a toast is shown and the locally changed probability stays as it is.
     */
    private void sendProbabilityUpdate(DealRequest.DealParams params, final Deal deal) {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        baseActivity.getNetworkManager().execute(params.getPath(), RequestBodyWrapper.wrap("activity_log", params.getParams()), Void.class, new UnauthorizedRequestListener<Void>(getActivity()) {

            @Override
            public void onRequestSuccess(Void aVoid) {
                super.onRequestSuccess(aVoid);
                Log.d("SUCCESS", "deal was posted successfully to server");
            }

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                super.onRequestFailure(spiceException);
                Toast.makeText(DealDetailsInfoFragment.this.getActivity(), "updates to probability could not be saved at this time", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Posts FlagEvent(true) on the bus first, then builds an UPDATE_PROBABILITY request tied to
     * this deal's activity log and sends it.
     */
    private void postProbabilityUpdate(Deal deal) {
        VTS.getEventBus().post(new FlagEvent(true));
        DealRequest request = new DealRequest(deal, DealRequest.DealRequestType.UPDATE_PROBABILITY);
        request.forActivityLog(deal.getId());
        sendProbabilityUpdate(request.getParams(), deal);
    }

    private class AddBrokerClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            VTS.getAnalytics().trackEvent("DealAddBrokersTapped");
            launchBrokerEditor();
        }

        private void launchBrokerEditor() {
            Intent intent = new Intent(getActivity(), EditBrokerListActivity.class);
            // The cast requires getBrokerList to return an ArrayList, or it throws
            // ClassCastException.
            intent.putParcelableArrayListExtra("broker_list_key", (ArrayList<Broker>) deal.getBrokerList());
            intent.putExtra("deal_id", deal.getId());
            getActivity().startActivityForResult(intent, DEAL_EDITOR_EDIT_BROKERS_REQUEST);
        }
    }

    private class ChangeStageClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            VTS.getAnalytics().trackEvent("DealStageEditTapped");
            launchStageEditor();
        }

        private void launchStageEditor() {
            Intent intent = new Intent(getActivity(), ChangeStageActivity.class);
            // Passes the current stage's status and id; no result is awaited, because stage
            // updates come back as StageEvent.
            intent.putExtra("CHANGE_STAGE_ACTIVITY_STATUS_KEY", deal.getStage().getStatus());
            intent.putExtra("CHANGE_STAGE_ACTIVITY_KEY_STAGE_ID", deal.getStage().getId());
            getActivity().startActivity(intent);
        }
    }
}
