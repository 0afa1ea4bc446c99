/*
 * Routes a click on a deal card to one of four actions chosen by the integer actionType fixed at
 * construction: opening the deal details, opening its comments page with or without the comment
 * dialog, or starting a stage change. Codes 1 to 3 each record an analytics event before
 * navigating, while code 0 records one only for certain modes and calling screens. Every path
 * builds an Intent from the stored context and deal and starts an activity from that context.
 */
package app.ui.deal2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.taltator.vtsandroid.activity.ChangeStageActivity;
import com.taltator.vtsandroid.activity.DealDetailsActivity;
import com.taltator.vtsandroid.activity.PropertyActivity;
import com.taltator.vtsandroid.activity.TabHomeActivity;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.Deal;

/**
 * Listens for clicks on certain sections of the deal card, ex: comments or change stage,
 * and starts the matching action.
 */
public class DealCardClickListener implements View.OnClickListener {

    private Context context;
    private Deal deal;

    private VTS.Variant mode = VTS.Variant.NORMAL;

    private int actionType;

    /**
     * The context both launches every Intent and picks the analytics event name in trackCellTap;
     * for code 0 it must be an Activity, because openDealDetails casts it.
     */
    public DealCardClickListener(Context context, Deal deal, VTS.Variant mode, int actionType) {
        this.context = context;
        this.deal = deal;
        this.mode = mode;
        this.actionType = actionType;
    }

    @Override
    public void onClick(View v) {
        // Codes outside 0 to 3 match no case, so such a click does nothing.
        switch (actionType) {
            case 0: // whole card
                openDealDetails();
                break;

            case 1: // comments
                VTS.getInstanceAnalytics().trackEvent("DealCardCommentTapped");
                openComments(false);
                break;

            case 2: // add comment
                VTS.getInstanceAnalytics().trackEvent("DealCardAddCommentTapped");
                openComments(true);
                break;

            case 3: // stage change
                VTS.getInstanceAnalytics().trackEvent("DealCardStageChangeTapped");
                startStageChange();
                break;
        }
    }

    private void openDealDetails() {
        // Only NORMAL and ALTERNATE record an event; any other variant opens the details without
        // tracking.
        switch (mode) {
            case NORMAL:
                trackCellTap();
                break;

            case ALTERNATE:
                VTS.getInstanceAnalytics().trackEvent("PipelineSearchResultTapped");
                break;
        }

        // Unlike the comment and stage paths, this one starts the details screen for a result,
        // with request code 1, through the context cast to Activity.
        DealDetailsActivity.IntentBuilder intentBuilder = new DealDetailsActivity.IntentBuilder(context);
        intentBuilder.fromDeal(deal);
        Intent intent = intentBuilder.build();

        ((Activity) context).startActivityForResult(intent, 1);
    }

    private void trackCellTap() {
        // Compares exact classes, so a subclass of either screen, or any other context, records no
        // event.
        Class callingClass = context.getClass();

        if (callingClass == TabHomeActivity.class) {
            VTS.getInstanceAnalytics().trackEvent("PipelineDealCellTapped");
        } else if (callingClass == PropertyActivity.class) {
            VTS.getInstanceAnalytics().trackEvent("PropertyDealCellTapped");
        }
    }

    private void openComments(boolean startCommentDialog) {
        DealDetailsActivity.IntentBuilder intentBuilder = new DealDetailsActivity.IntentBuilder(context);
        intentBuilder.fromDeal(deal);
        // Both comment actions open the second page; only adding a comment asks for the comment dialog.
        intentBuilder.startOnPage2();
        if (startCommentDialog) {
            intentBuilder.withCommentDialog();
        }
        Intent intent = intentBuilder.build();

        context.startActivity(intent);
    }

    private void startStageChange() {
        Intent intent = new Intent(context, ChangeStageActivity.class);
        // The stage screen receives the latest stage's id and status under these two extra keys.
        intent.putExtra("CHANGE_STAGE_ACTIVITY_KEY_STAGE_ID", deal.getLatestStage().getId());
        intent.putExtra("CHANGE_STAGE_ACTIVITY_STATUS_KEY", deal.getLatestStage().getStatus());
        context.startActivity(intent);
    }
}
