/*
 * Fills a deal pipeline card from a Deal. bindDeal writes the summary texts produced by
 * DealListViewModel and DealViewModel, then bindLatestComment shows or hides the comment area, and
 * bindClickListeners attaches a DealCardClickListener to each of four tappable regions. All
 * methods are static and keep no state; every value comes from the deal, context and variant
 * passed in.
 */
package com.taltator.vtsandroid.viewbinder;

import android.content.Context;
import android.view.View;

import com.taltator.vtsandroid.adapter.viewholder.DealPipelineViewHolder;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.Comment;
import com.taltator.vtsandroid.model.Deal;
import com.taltator.vtsandroid.model.UserProfile;
import com.taltator.vtsandroid.model.view.DealListViewModel;
import com.taltator.vtsandroid.model.view.DealViewModel;
import com.taltator.vtsandroid.model.view.UserProfileViewModel;

import app.util.date.DateHelper;
import app.ui.deal2.DealCardClickListener;

public class DealListBinder {

    /**
     * Every text view is set on each call, including the NER label in both branches, so no text
     * from an earlier bind of the same holder survives.
     */
    public static void bindDeal(DealPipelineViewHolder viewHolder, Deal deal, Context context, VTS.Variant variant) {

        viewHolder.getNerValueText()
                .setText(DealListViewModel.getNer(deal));

        viewHolder.getTenantCompanyText()
                .setText(DealListViewModel.getTenantCompanyOrIndustry(deal));

        viewHolder.getDealSizeRsfValueText()
                .setText(deal.getDisplayRentableArea());

        viewHolder.getTypeStageText()
                .setText(DealListViewModel.getTypeAndStage(deal));

        viewHolder.getAddressText()
                .setText(DealListViewModel.getPropertyAddress(deal));

        viewHolder.getDealSizeRsLabelText()
                .setText(DealViewModel.getRentableSqTitle(deal));

        // The label is shown only when the deal has a net effective rent; otherwise setText(null)
        // leaves it empty.
        if (deal.getNetEffectiveRent() != null)
            viewHolder.getNerLabelText().setText("NER");
        else
            viewHolder.getNerLabelText().setText(null);

        bindLatestComment(viewHolder, deal);
        bindClickListeners(viewHolder, deal, context, variant);
    }

    // the last argument selects the action the listener performs
    private static void bindClickListeners(DealPipelineViewHolder viewHolder, Deal deal, Context context, VTS.Variant variant) {

        // Each call installs new listeners, which replace any listeners set on these views before.
        viewHolder.getDealInfoContainer().setOnClickListener(new DealCardClickListener(context, deal, variant, 0));
        viewHolder.getCommentContainer().setOnClickListener(new DealCardClickListener(context, deal, variant, 1));
        viewHolder.getAddCommentButton().setOnClickListener(new DealCardClickListener(context, deal, variant, 2));
        viewHolder.getStageChangeContainer().setOnClickListener(new DealCardClickListener(context, deal, variant, 3));
    }

    private static void bindLatestComment(DealPipelineViewHolder viewHolder, Deal deal) {
        Comment latestComment = deal.getLatestComment();
        // With no comment, the comment container and its divider are both hidden; the else branch
        // makes both visible again, since a holder hidden by an earlier bind would otherwise stay
        // hidden.
        if (latestComment == null) {
            viewHolder.getCommentContainer().setVisibility(View.GONE);
            viewHolder.getDivider().setVisibility(View.GONE);
        } else {
            viewHolder.getCommentContainer().setVisibility(View.VISIBLE);
            viewHolder.getDivider().setVisibility(View.VISIBLE);

            UserProfile userProfile = latestComment.getUser();

            viewHolder.getCommentInitialsText()
                    .setText(UserProfileViewModel.getInitials(userProfile));

            UserProfileViewModel.setUserIdentification(viewHolder.getCommentInitialsText(), viewHolder.getCommentUserPhoto(), deal.getLatestComment().getUser());

            viewHolder.getCommentNameText()
                    .setText(UserProfileViewModel.getFullName(userProfile));

            viewHolder.getCommentText()
                    .setText(latestComment.getText());

            // The creation time string is parsed with the ISO-style pattern and rewritten as
            // month/day/year, so the card shows only the date part.
            String createAt = DateHelper.reformatDate("yyyy-MM-dd'T'k:mm:ss'Z'", latestComment.getCreatedAt(), "MM/dd/yyyy");
            viewHolder.getCommentDateText()
                    .setText(createAt);
        }
    }
}
