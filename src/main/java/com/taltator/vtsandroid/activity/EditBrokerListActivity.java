/*
 * Edits the set of brokers on a deal through a BrokerListFragment hosted in this activity. On
 * update, the fragment applies its current brokers to a new deal. Each name key from the fragment
 * that has no matching broker id is then appended as a destroy-flagged broker, and the combined
 * list is posted as an ADD_BROKER request. On success the appended entries are trimmed off again,
 * a FlagEvent is posted and the deal is returned as the "updated_deal" result. On failure the
 * result is RESULT_CANCELED after a delay.
 */
package com.taltator.vtsandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import app.request.UnauthorizedRequestListener;
import app.api.request.DealRequest;
import app.api.request.RequestBodyWrapper;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.common.BaseActivity;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.broadcast.FlagEvent;
import com.taltator.vtsandroid.fragment.BrokerListFragment;
import com.taltator.vtsandroid.model.Broker;
import com.taltator.vtsandroid.model.Deal;

import java.util.ArrayList;
import java.util.List;

public class EditBrokerListActivity extends BaseActivity {

    private BrokerListFragment brokerFragment;

    private Button updateButton;

    private String dealId;

    private void addFragment() {
        // A new instance is added only when none was restored.
        brokerFragment = (BrokerListFragment) getSupportFragmentManager().findFragmentByTag("add broker fragment");
        if (brokerFragment == null) {
            brokerFragment = new BrokerListFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.add_fragment_container,
                    brokerFragment, "add broker fragment").commit();
        }
    }

    private void setupUpdateButton() {
        final Deal deal = new Deal();
        deal.setId(dealId);
        updateButton = (Button) findViewById(R.id.activity_edit_toolbar_update_button);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VTS.getInstanceAnalytics().trackEvent("DealAddBrokersSent");

                Deal deal = new Deal();
                deal.setId(dealId);
                // Fills the deal's broker list from the fragment, so it must run before the
                // comparison loop below reads that list.
                brokerFragment.applyBrokersToDeal(deal);

                // Brokers no longer in the deal are sent along with a destroy flag.
                List<Broker> brokersToDelete = new ArrayList<Broker>();
                // Nested scan: a key is kept if any broker in the deal has that id. Example: keys
                // a, b and c against deal brokers a and c yield one destroy-flagged broker with id
                // b.
                for (String key : brokerFragment.getBrokerNames()) {
                    boolean shouldDelete = true;
                    for (Broker broker : deal.getBrokerList()) {
                        if (key.equals(broker.getId())) {
                            shouldDelete = false;
                            break;
                        }
                    }
                    if (shouldDelete) {
                        Broker outgoingBroker = new Broker();
                        outgoingBroker.setId(key);
                        outgoingBroker.setDestroy("true");
                        brokersToDelete.add(outgoingBroker);
                    }
                }
                // Flagged brokers go at the end of the list, which postDeal relies on when it
                // trims them after success.
                deal.getBrokerList().addAll(brokersToDelete);
                DealRequest request = new DealRequest(deal,
                        DealRequest.DealRequestType.ADD_BROKER);
                request.forActivityLog(deal.getId());
                // The count passed to postDeal, so that exactly these trailing entries can be
                // removed once the request succeeds.
                final int extraBrokers = brokersToDelete.size();
                postDeal(request.getParams(), deal, extraBrokers);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_w_update_btn);
        Intent intent = getIntent();
        dealId = intent.getStringExtra("deal_id");
        addFragment();
        setupUpdateButton();
    }

    private void postDeal(final DealRequest.DealParams dealParams, final Deal deal, final int
            extraBrokersNumber) {
        getNetworkManager().executePost(dealParams.getUrl(),
                RequestBodyWrapper.wrap("activity_log", dealParams.getBody()),
                Void.class, new UnauthorizedRequestListener<Void>(this) {
                    @Override
                    public void onRequestSuccess(Void aVoid) {
                        super.onRequestSuccess(aVoid);
                        Log.d("SUCCESS", "deal was posted successfully to server");

                        // Drop the destroy-flagged brokers that were appended for the request.
                        List<Broker> brokerList = deal.getBrokerList();
                        int listSize = brokerList.size();
                        if (extraBrokersNumber > 0) {
                            // Example: 3 kept brokers plus 2 flagged give size 5, and subList(3,
                            // 5) clears the 2 flagged ones, leaving the returned deal with only
                            // the brokers still on it. Skipped when nothing was flagged.
                            brokerList.subList(listSize - extraBrokersNumber, listSize).clear();
                        }
                        VTS.getDefaultConfig().post(new FlagEvent(true));

                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("updated_deal", deal);
                        setResult(AppCompatActivity.RESULT_OK, resultIntent);
                        finish();
                    }

                    @Override
                    public void onRequestFailure(SpiceException spiceException) {
                        super.onRequestFailure(spiceException);
                        Toast.makeText(EditBrokerListActivity.this, "updates could" +
                                " not be saved at " +
                                "this time", Toast.LENGTH_LONG).show();
                        // The activity stays open for 2000 ms after the toast, then finishes with
                        // RESULT_CANCELED.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setResult(AppCompatActivity.RESULT_CANCELED);
                                finish();
                            }
                        }, 2000);
                    }
                });
    }
}
