/*
 * Edits a deal's tenant details through a TenantDetailsFragment. The update button records an
 * analytics event, lets the fragment fill its own deal and posts it as an UPDATE_TENANT request,
 * with no validation step in this class. On success a FlagEvent is posted and the deal is returned
 * under "updated_deal" with RESULT_OK. On failure a toast is shown and the activity finishes with
 * RESULT_CANCELED after a delay.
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
import com.taltator.vtsandroid.fragment.TenantDetailsFragment;
import com.taltator.vtsandroid.model.Deal;

public class EditTenantActivity extends BaseActivity {

    private TenantDetailsFragment tenantFragment;

    private Button updateButton;

    private void addFragment() {
        // A new instance is added only when none was restored.
        tenantFragment = (TenantDetailsFragment) getSupportFragmentManager().findFragmentByTag("tenant fragment");
        if (tenantFragment == null) {
            tenantFragment = new TenantDetailsFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.add_fragment_container,
                    tenantFragment, "tenant fragment").commit();
        }
    }

    private void setupUpdateButton() {
        updateButton = (Button) findViewById(R.id.activity_edit_toolbar_update_button);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracked on every click, before the request and whatever its outcome.
                VTS.getInstanceAnalytics().trackEvent("DealTenantEditSent");
                Deal deal = tenantFragment.getDeal();
                // The fragment writes the form values into the deal it supplied, so both the
                // request and the returned result carry the edited values.
                tenantFragment.populateDeal(deal);
                DealRequest request = new DealRequest(deal,
                        DealRequest.DealRequestType.UPDATE_TENANT);
                request.forActivityLog(deal.getId());
                postDeal(request.getParams(), deal);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_w_update_btn);
        // The fragment must be set before the click listener can use it. addFragment reuses a
        // restored instance rather than adding a second one.
        addFragment();
        setupUpdateButton();
    }

    private void postDeal(final DealRequest.DealParams dealParams, final Deal deal) {
        getNetworkManager().executePost(dealParams.getUrl(),
                RequestBodyWrapper.wrap("activity_log", dealParams.getBody()),
                Void.class, new UnauthorizedRequestListener<Void>(this) {
                    @Override
                    public void onRequestSuccess(Void aVoid) {
                        super.onRequestSuccess(aVoid);
                        Log.d("SUCCESS", "deal was posted successfully to server");
                        // Posted before the result intent is set and the activity finishes.
                        VTS.getDefaultConfig().post(new FlagEvent(true));
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("updated_deal", deal);
                        setResult(AppCompatActivity.RESULT_OK, resultIntent);
                        finish();
                    }

                    @Override
                    public void onRequestFailure(SpiceException spiceException) {
                        super.onRequestFailure(spiceException);
                        Toast.makeText(EditTenantActivity.this, "updates could" +
                                " not be saved at " +
                                "this time", Toast.LENGTH_LONG).show();
                        // Delays finishing for 2000 ms after the toast, then returns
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
