/*
 * Holds one contact search result row. ButterKnife binds its container, initials, photo, name and
 * email views in the constructor, and the adapter reads them through the getters to fill in each
 * contact.
 */
package com.taltator.vtsandroid.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltator.vtsandroid.R;

public class ContactSearchViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.contacts_row_container)
    LinearLayout contactsRowContainer;
    @BindView(R.id.contact_initials)
    TextView initialsTextView;
    @BindView(R.id.contact_photo)
    ImageView photoImageView;
    @BindView(R.id.contact_name)
    TextView userNameTextView;
    @BindView(R.id.contact_email)
    TextView userEmailTextView;
    public ContactSearchViewHolder(View view) {
        super(view);

        // Binding by id here means a layout missing any of the five ids fails when the holder is
        // built, not when a view is first used.
        ButterKnife.bind(this, view);
    }

    public LinearLayout getContactsRowContainer() {
        return contactsRowContainer;
    }

    public TextView getInitialsTextView() {
        return initialsTextView;
    }

    public ImageView getPhotoImageView() {
        return photoImageView;
    }

    public TextView getUserEmailTextView() {
        return userEmailTextView;
    }

    public TextView getUserNameTextView() {
        return userNameTextView;
    }
}
