/*
 * Holds one broker row. It looks up the checkable container, initials, name and email views by id
 * once in the constructor, so the adapter can fill them through the getters without searching the
 * view tree on each bind.
 */
package com.taltator.vtsandroid.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.util.widget.CheckableRelativeLayout;

public class BrokerViewHolder extends RecyclerView.ViewHolder {

    private CheckableRelativeLayout checkableRelativeLayout;

    private TextView initialsTextView;

    private TextView emailTextView;

    private TextView nameTextView;

    public BrokerViewHolder(View itemView) {
        super(itemView);

        // Each lookup is cast directly: a view of another type under the id throws
        // ClassCastException here, while a missing id stores null.
        checkableRelativeLayout = (CheckableRelativeLayout) itemView.findViewById(R.id.broker_checkable_relative_layout);
        initialsTextView = (TextView) itemView.findViewById(R.id.broker_initials_textview);
        CheckBox selectionCheckBox = (CheckBox) itemView.findViewById(R.id.broker_selection_checkbox);
        nameTextView = (TextView) itemView.findViewById(R.id.broker_name_textview);
        emailTextView = (TextView) itemView.findViewById(R.id.broker_email_textview);
    }

    public TextView getEmailTextView() {
        return emailTextView;
    }

    public TextView getNameTextView() {
        return nameTextView;
    }

    public TextView getInitialsTextView() {
        return initialsTextView;
    }

    public CheckableRelativeLayout getCheckableRelativeLayout() {
        return checkableRelativeLayout;
    }
}
