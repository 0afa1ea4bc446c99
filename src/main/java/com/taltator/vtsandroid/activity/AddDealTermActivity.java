/*
 * Walks the user through a multi-page form for one deal term and saves it to the server. onCreate
 * reads analytics and the intent extras before super.onCreate, so the term and parent id are ready
 * when the base class builds its pages; setupViewPager passes the same term to the pager adapter.
 * Page changes drive the flow: returning to page 0 resets the first page, and reaching page 2
 * validates and submits. A separate calculation request fetches a net effective rent preview and
 * reports it to the current page through CalculationCallback. After a save, the reply's ids and
 * rent are written into the term, events are posted on the bus, and the screen closes.
 */
package com.taltator.vtsandroid.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.request.UnauthorizedRequestListener;
import app.api.request.DealTermRequest;
import app.util.CurrencyFormatter;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.common.MultiPageFormActivity;
import com.taltator.vtsandroid.adapter.pager.DealTermPagerAdapter;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.application.analytics.AnalyticsManager;
import com.taltator.vtsandroid.broadcast.FlagEvent;
import com.taltator.vtsandroid.broadcast.MessageEvent;
import com.taltator.vtsandroid.model.AddDealTermResponse;
import com.taltator.vtsandroid.model.DealTerm;
import com.taltator.vtsandroid.model.DealTermCalculation;
import com.taltator.vtsandroid.model.FreeRent;
import com.taltator.vtsandroid.model.UnitsLabel;
import com.taltator.vtsandroid.model.validator.AddDealTermValidator;

import java.util.List;
import java.util.Map;

public class AddDealTermActivity extends MultiPageFormActivity {
    /**
     * The id from the "DEAL_TERM_PARENT_ID" extra; it is sent with both the calculation request
     * and the save request.
     */
    private String parentId;
    /**
     * Holds the rent from the most recent successful calculation and stays null until one
     * succeeds; initProgressBar returns it.
     */
    private String netEffectiveRent;
    /**
     * Comes from the "INTENT SOURCE CLOSED" extra (the key contains a space) and defaults to
     * false.
     */
    private boolean sourceClosed;
    private AnalyticsManager analytics;

    /**
     * The one term that every page edits. The pager adapter receives this same reference, so page
     * edits are what submitDealTerm sends.
     */
    private DealTerm dealTerm;

    public void setDealTerm(DealTerm dealTerm) {
        this.dealTerm = dealTerm;
    }

    private void postDealTermUpdate() {
        // The FlagEvent is posted before the term itself, so subscribers see them in that order.
        VTS.getDefaultConfig().post(new FlagEvent(true));
        VTS.getDefaultConfig().post(dealTerm);
    }

    /**
     * Pages that show the rent preview implement this. calculateNetEffectiveRent casts whichever
     * page is current to it, so a current page that does not implement it causes a
     * ClassCastException.
     */
    public static interface CalculationCallback {
        void onCalculated(String ner);
        void onCalculationFailed();
    }

    private Fragment getCurrentFragment() {
        int position = this.getViewPager().getCurrentItem();
        // The page is looked up by its position; initButtonBar simply returns the pager's adapter
        // cast to DealTermPagerAdapter.
        return this.initButtonBar().getFragment(position);
    }

    private void readIntentExtras() {
        DealTerm lastDealTerm = getIntent().getParcelableExtra("LAST_DEAL_TERM");
        UnitsLabel unitsLabel = getIntent().getParcelableExtra("DEAL_UNITS_LABEL");
        // A "LAST_DEAL_TERM" extra is edited in place. Without one, a new term is built whose
        // lists are set up from "DEAL_UNITS_LABEL", which is null if that extra is absent as well.
        DealTerm currentDealTerm = lastDealTerm != null ? lastDealTerm : new DealTerm().initializeLists(unitsLabel);
        this.setDealTerm(currentDealTerm);
        this.parentId = getIntent().getStringExtra("DEAL_TERM_PARENT_ID");
        this.sourceClosed = getIntent().getBooleanExtra("INTENT SOURCE CLOSED", false);
    }

    private void resetFirstPage() {
        initButtonBar().getFirstFragment().reset(null);
    }

    public void calculateNetEffectiveRent(DealTerm term) {
        // The request is built from the field dealTerm, not the argument. The flag is true here
        // and false in submitDealTerm, and otherwise the two requests are built the same way.
        DealTermRequest request = new DealTermRequest(dealTerm, parentId, true);
        DealTermRequest.DealTermPayload payload = request.getRequest();

        getNetworkManager().executeParameterizedRequest(
                payload.getPath(),
                payload.getDealIdParams(),
                payload.getParams(),
                DealTermCalculation.class,
                new UnauthorizedRequestListener<DealTermCalculation>(this) {
                    @Override
                    public void onRequestSuccess(DealTermCalculation calculation) {
                        super.onRequestSuccess(calculation);
                        ((CalculationCallback) getCurrentFragment()).onCalculated(calculation.getNer());
                        // The current page is looked up when the reply arrives, so if the user has
                        // moved on, the page shown at that moment gets the result.
                        setNetEffectiveRent(calculation.getNer());
                    }

                    @Override
                    public void onRequestFailure(SpiceException spiceException) {
                        super.onRequestFailure(spiceException);
                        ((CalculationCallback) getCurrentFragment()).onCalculationFailed();
                    }
                }
        );
    }

    @Override
    public void setupViewPager() {
        // The adapter has to be set before the base setup runs, because initButtonBar and
        // getCurrentFragment read it back from the pager.
        setPagerAdapter(new DealTermPagerAdapter(getSupportFragmentManager(), dealTerm));
        super.setupViewPager();
    }

    /**
     * Going back to an earlier page needs no checks or requests.
     */
    @Override
    public void onPreviousPage(int newIndex) {

    }

    public void setNetEffectiveRent(String netEffectiveRent) {
        this.netEffectiveRent = netEffectiveRent;
    }

    public DealTermPagerAdapter initButtonBar() {
        return (DealTermPagerAdapter) this.getViewPager().getAdapter();
    }

    public String initProgressBar() {
        return this.netEffectiveRent;
    }

    public boolean isSourceClosed() {
        return this.sourceClosed;
    }

    @Override
    public void validatePage(int newIndex, int previousIndex) {
        // Only pages 0 and 2 trigger work. For example, moving from 1 to 2 submits the term,
        // moving back to 0 calls reset(null) on the first page, and arriving at page 1 does
        // nothing.
        switch (newIndex) {
            case 0:
                this.resetFirstPage();
                break;
            case 2:
                submitDealTerm(dealTerm);
                break;
        }
    }

    public boolean validateDealTerm() {
        // Any message in the list blocks the save. The messages are shown, and the attempt is
        // tracked under a different analytics name than a valid send.
        List<String> validationResponses = AddDealTermValidator.generateErrorMessageList(dealTerm);

        if (validationResponses.size() > 0) {
            this.showValidationErrors(validationResponses);
            this.analytics.track("AddDealTermsInvalidTermTriedToBePosted");

            return false;
        }

        this.analytics.track("AddDealTermsSent");
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // analytics must be set before anything calls validateDealTerm, and the tap is tracked
        // before the screen is built.
        analytics = ((VTS) getApplication()).getAnalyticsManager();
        analytics.track("AddDealTermsTapped");

        readIntentExtras();

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The screen's simple class name is posted on every pause, not only when the screen
        // finishes.
        VTS.getDefaultConfig().post(new MessageEvent(AddDealTermActivity.class.getSimpleName()));
    }

    private void applyResponse(AddDealTermResponse response) {
        dealTerm.setActivityLogId(response.getActivityLogId());
        // The numeric id in the reply is stored on the term as a string.
        dealTerm.setId(String.valueOf(response.getId()));

        String ner = response.getNer();
        dealTerm.setNetEffectiveRentDisplay(CurrencyFormatter.formatCurrency(ner));
        dealTerm.setNetEffectiveRent(ner);

        // The free rent total is the sum of the durations in the term's free rent list. For
        // example, entries of 3 and 2 give "5", and an empty list gives "0".
        Integer totalFreeRent = 0;

        for (FreeRent freeRent : dealTerm.getFreeRentList()) {
            totalFreeRent += freeRent.getDuration();
        }

        dealTerm.setFreeRent(String.valueOf(totalFreeRent));
        dealTerm.setEnteredDate(response.getEnteredDate());
    }

    @Override
    public void submitForm() {}

    public void submitDealTerm(DealTerm dealTerm) {
        if (this.validateDealTerm()) {
            // The button stays disabled while the save is in flight, so repeated taps cannot post
            // twice. Only the failure path enables it again, because success closes the screen.
            this.getNextButton().setEnabled(false);

            this.getProgressBar().setVisibility(View.VISIBLE);
            DealTermRequest request = new DealTermRequest(this.dealTerm, this.parentId, false);
            DealTermRequest.DealTermPayload payload = request.getRequest();

            getNetworkManager().executeParameterizedRequest(
                    payload.getPath(),
                    payload.getDealIdParams(),
                    payload.getParams(),
                    AddDealTermResponse.class,
                    new UnauthorizedRequestListener<AddDealTermResponse>(this) {
                        @Override
                        public void onRequestSuccess(AddDealTermResponse response) {
                            super.onRequestSuccess(response);
                            getProgressBar().setVisibility(View.GONE);
                            applyResponse(response);
                            postDealTermUpdate();
                            finish();
                        }

                        @Override
                        public void onRequestFailure(SpiceException spiceException) {
                            super.onRequestFailure(spiceException);
                            getProgressBar().setVisibility(View.GONE);
                            Toast.makeText(AddDealTermActivity.this, R.string.deal_term_could_not_be_added, Toast.LENGTH_LONG).show();
                            getNextButton().setEnabled(true);
                        }
                    }
            );
        }
    }

    /**
     * A message longer than 25 characters is split once, at the first space at or after index 20.
     * For example, "Start date must be before the end date" has its first such space at index 22,
     * giving "Start date must be before" then a newline, a space and " the end date". Shorter
     * messages, and messages with no later space, stay as they are.
     */
    protected void showValidationErrors(final List<String> messages) {
        StringBuilder b = new StringBuilder();
        b.append("Please correct the following:\n");
        for (String message : messages) {
            if (message.length() > 25) {
                int whitespace = message.indexOf(" ", 20);
                if (whitespace >= 0) {
                    message = message.substring(0, whitespace) + "\n " + message.substring(whitespace, message.length());
                }
            }
            b.append("* ");
            b.append(message);
            b.append("\n");
        }
        final String msg = b.toString();
        // The toast is posted to the UI thread, so this method can be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AddDealTermActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A page view holder exposes its root view, its title view, its position in the pager and a
     * map of field states keyed by integer.
     */
    public static interface PageViewHolder {
        Map<Integer, Boolean> getFieldStates();
        View getContentView();
        TextView getTitleView();
        int getPageIndex();
    }
}
