/*
 * Renders one pulse feed entry: originator identity, date, tenant, address and read state, then
 * either a detail line with a coloured icon or a comment block, chosen by the pulse type. Clicks
 * go to a PulseHolderListener: tapping the whole row calls onHolderAttached and tapping the
 * add-comment area calls onHolderDetached, each with this holder. Views are found once through
 * bindViews in the constructor, and bind can then run many times as the holder is recycled.
 */
package com.taltator.vtsandroid.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.callback.PulseHolderListener;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.model.Pulse;
import com.taltator.vtsandroid.model.view.PulseViewModel;
import com.taltator.vtsandroid.model.view.UserProfileViewModel;

public class PulseViewHolder extends RecyclerView.ViewHolder {

    private View commentContainer;
    private TextView originatorInitials;
    private TextView date;
    private TextView originatorName;
    private TextView tenantName;
    private TextView commentText;
    private ImageView originatorPhoto;
    private TextView buildingAddress;
    private View readDot;

    /**
     * Visible only for comment pulses that have no comment text.
     */
    private View commentRemovedLine;

    //REGION -- Pulse detail --
    private TextView detailTitle;
    private TextView detailIcon;

    /**
     * Read inside the click handlers at click time, so it must be non-null whenever the row or the
     * add-comment area is tapped.
     */
    private PulseHolderListener listener;
    /**
     * Written and read only within bind.
     */
    private Pulse pulse;
    private View feedDetailContainer;
    private View addCommentContainer;



    //ENDREGION

    public PulseViewHolder(View view, PulseHolderListener listener) {
        super(view);
        this.listener = listener;
        bindViews(view);
        // The row click reports onHolderAttached, passing the holder rather than the clicked view.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PulseViewHolder.this.listener.onHolderAttached(PulseViewHolder.this);
            }
        });
        // addCommentContainer is assigned by bindViews, so bindViews must run before this line or
        // it throws NullPointerException.
        addCommentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PulseViewHolder.this.listener.onHolderDetached(PulseViewHolder.this);
            }
        });
    }

    public View getItemView() {
        return super.itemView;
    }


    private void bindViews(View view) {

        commentContainer = view.findViewById(R.id.user_profile_comment_container);

        feedDetailContainer = view.findViewById(R.id.user_profile_feed_detail);

        originatorInitials = (TextView) view.findViewById(R.id.feed_originator_initials);

        originatorPhoto = (ImageView) view.findViewById(R.id.feed_originator_photo);

        originatorName = (TextView) view.findViewById(R.id.feed_originator_name);

        date = (TextView) view.findViewById(R.id.feed_date);

        tenantName = (TextView) view.findViewById(R.id.feed_tenant_name);

        TextView industryName = (TextView) view.findViewById(R.id.feed_tenant_industry_name);

        buildingAddress = (TextView) view.findViewById(R.id.feed_building_address);

        commentText = (TextView) view.findViewById(R.id.user_profile_comment_text);

        detailTitle = (TextView) view.findViewById(R.id.feed_detail_title);

        detailIcon = (TextView) view.findViewById(R.id.feed_detail_icon_text);

        addCommentContainer = view.findViewById(R.id.feed_add_comment_container);

        readDot = view.findViewById(R.id.feed_readed_dot);

        commentRemovedLine = view.findViewById(R.id.comment_removed_line);

    }

    /**
     * The identity, date, name, tenant, address and read dot are set on every call. The containers
     * and detail views change only inside the switch, so for a type that matches no case they keep
     * whatever the previous bind left.
     */
    public void bind(Pulse pulse) {
        this.pulse = pulse;
        UserProfileViewModel.setUserIdentification(originatorInitials , originatorPhoto, pulse.getOriginator());

        buildingAddress.setText(PulseViewModel.getAddress(this.pulse));

        date.setText(PulseViewModel.getCreatedDate(this.pulse));

        originatorName.setText(PulseViewModel.getDisplayName(this.pulse));

        tenantName.setText(PulseViewModel.getTenantName(this.pulse));

        // The dot marks unread pulses; a read pulse hides it with GONE, so it takes no space.
        readDot.setVisibility(PulseViewModel.isRead(this.pulse) ? View.GONE : View.VISIBLE);


        // A String switch compares with equals, so the type must match the case text exactly,
        // including case and spaces; a null type throws NullPointerException.
        switch (pulse.getType()) {

            case "deal created":

                // Each detail case sets both containers, because a recycled holder may still be
                // showing the comment block from an earlier pulse.
                commentContainer.setVisibility(View.GONE);

                feedDetailContainer.setVisibility(View.VISIBLE);

                detailTitle.setText(PulseViewModel.getFeedDetailTextForDealCreated(getItemView().getContext(), pulse.getTitle()));

                detailIcon.setText("\uEEEA");
                detailIcon.setTextColor(getColor2(R.color.orange));

                break;

            case "deal term added":

                commentContainer.setVisibility(View.GONE);

                feedDetailContainer.setVisibility(View.VISIBLE);

                detailTitle.setText(PulseViewModel.getFeedDetailTextForDealTermChanged(getItemView().getContext(), pulse.getTitle()));

                detailIcon.setText("\uEEEC");
                detailIcon.setTextColor(getColor2(R.color.green));
                break;



            case "deal stage added":

                commentContainer.setVisibility(View.GONE);

                feedDetailContainer.setVisibility(View.VISIBLE);

                detailTitle.setText(PulseViewModel.getFeedDetailTextForStageChanged(getItemView().getContext(), pulse.getTitle()));

                detailIcon.setText("\uEF09");
                detailIcon.setTextColor(getColor2(R.color.purple));

                break;


            case "comment added":

                commentContainer.setVisibility(View.VISIBLE);

                feedDetailContainer.setVisibility(View.GONE);

                // The removed line is shown only when there is no comment. In that case
                // commentText is cleared.
                commentRemovedLine.setVisibility(PulseViewModel.hasComment(pulse) ? View.GONE : View.VISIBLE);

                // The else branch matters because this TextView may still hold text from an
                // earlier pulse bound to this recycled holder.
                if(PulseViewModel.hasComment(pulse)){
                    commentText.setText(PulseViewModel.getComment(pulse));
                } else {
                    commentText.setText("");
                }


                break;


        }
    }



    /**
     * Uses the single-argument Resources.getColor, which resolves the colour without the theme and
     * returns its packed ARGB value.
     */
    private int getColor2(int colorRes) {
        return itemView.getContext().getResources().getColor(colorRes);
    }



}
