/*
 * Holds the status and iteration-time TextViews of a stage header row in the comments section. The
 * constructor finds both by id and stores them through the setters, and callers read them through
 * the getters to fill in text.
 */
package com.taltator.vtsandroid.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.taltator.vtsandroid.R;

public class StageHeaderViewHolder extends RecyclerView.ViewHolder {

    private TextView statusText;
    private TextView iterationTimeText;

    /**
     * Both lookups must find their ids in the row layout, or the matching getter returns null.
     */
    public StageHeaderViewHolder(View parent){
        super(parent);

        setIterationTimeText((TextView) parent.findViewById(R.id.fragment_deal_details_comments_section_stage_header_iteration_time_text_view));
        setStatusText((TextView) parent.findViewById(R.id.fragment_deal_details_comments_section_stage_header_status_text_view));
    }


    public void setStatusText(TextView statusText) {
        this.statusText = statusText;
    }

    public void setIterationTimeText(TextView iterationTimeText) {
        this.iterationTimeText = iterationTimeText;
    }

    public TextView getStatusText() {
        return statusText;
    }

    public TextView getIterationTimeText() {
        return iterationTimeText;
    }
}
