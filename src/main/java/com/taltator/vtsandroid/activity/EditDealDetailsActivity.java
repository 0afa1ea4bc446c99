/*
 * Edits a deal's details through an EditDealDetailsFragment. The update button takes the
 * fragment's deal and refuses to send it unless at least one property is selected. It then fills
 * the deal from the fragment and posts an UPDATE_DEAL_DETAILS request, with analytics events for
 * the edited parts sent just before the post. Success posts a FlagEvent and returns the deal as
 * "updated_deal" with RESULT_OK; failure shows a toast and finishes with RESULT_CANCELED.
 */
package com.taltator.vtsandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
import com.taltator.vtsandroid.fragment.EditDealDetailsFragment;
import com.taltator.vtsandroid.model.Deal;

public class EditDealDetailsActivity extends BaseActivity {

    private EditDealDetailsFragment detailsFragment;

    private Button updateButton;

    private void setupFragment() {
        detailsFragment = (EditDealDetailsFragment) getSupportFragmentManager()
                .findFragmentByTag("deal details fragment");

        // A new instance is added only when none was restored.
        if (detailsFragment == null) {
            detailsFragment = new EditDealDetailsFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.add_fragment_container,
                    detailsFragment, "deal details fragment").commit();
        }
    }

    private void setupUpdateButton() {
        updateButton = (Button) findViewById(R.id.activity_edit_toolbar_update_button);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Deal deal = detailsFragment.getDeal();
                // With no property selected nothing is sent, and the activity stays open showing
                // the error message string.
                if (detailsFragment.hasSelectedProperties()) {
                    // Copies the form values into the deal before the request is built from it.
                    detailsFragment.populateDeal(deal);
                    DealRequest request = new DealRequest(deal,
                            DealRequest.DealRequestType.UPDATE_DEAL_DETAILS);
                    request.forActivityLog(deal.getId());
                    postDeal(request.getParams(), deal);
                } else {
                    Toast.makeText(EditDealDetailsActivity.this,
                            getResources().getString(R.string
                                    .create_deal_add_deal_details_property_selected_error_message),
                            Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_w_update_btn);
        setupFragment();
        setupUpdateButton();
    }

    /**
     * Checks each edited area on its own, so none, one or both events may fire. They are sent when
     * the post starts, whatever the request's later outcome.
     */
    private void recordEdits() {
        if (detailsFragment.isDealTypeEdited()) {
            VTS.getInstanceAnalytics().trackEvent("DealDealTypeEditSent");
        }
        if (detailsFragment.isPropertyEdited()) {
            VTS.getInstanceAnalytics().trackEvent("DealPropertySpaceEditSent");
        }
    }

    private void postDeal(final DealRequest.DealParams dealParams, final Deal deal) {
        recordEdits();
        getNetworkManager().executePost(dealParams.getUrl(),
                RequestBodyWrapper.wrap("activity_log", dealParams.getBody()),
                Void.class, new UnauthorizedRequestListener<Void>(this) {
                    @Override
                    public void onRequestSuccess(Void aVoid) {
                        super.onRequestSuccess(aVoid);
                        VTS.getDefaultConfig().post(new FlagEvent(true));
                        Intent resultIntent = new Intent();
                        // The same deal object that populateDeal filled is handed back to the
                        // caller.
                        resultIntent.putExtra("updated_deal", deal);
                        setResult(AppCompatActivity.RESULT_OK, resultIntent);
                        finish();
                    }

                    @Override
                    public void onRequestFailure(SpiceException spiceException) {
                        super.onRequestFailure(spiceException);
                        Toast.makeText(EditDealDetailsActivity.this, "updates could not be saved at " +
                                "this time", Toast.LENGTH_LONG).show();
                        // Finishes right after the toast, unlike the delayed close in
                        // EditTenantActivity and EditBrokerListActivity.
                        setResult(AppCompatActivity.RESULT_CANCELED);
                        finish();
                    }
                });
    }
}
