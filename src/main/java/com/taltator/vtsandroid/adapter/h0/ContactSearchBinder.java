/*
 * Fills contact search rows and opens a contact's screen when a row is tapped. bind shows a
 * circular photo or, when the contact has no image URL, their initials; it then sets the full name
 * and email, both passed through TextFieldUtils.orDefaultText. setClickListener maps the tapped
 * row's adapter position back to the contact list through an offset and starts ContactActivity.
 */
package com.taltator.vtsandroid.adapter.h0;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;
import app.ui.view.TextFieldUtils;
import app.util.NotificationStore;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.ContactActivity;
import com.taltator.vtsandroid.adapter.viewholder.ContactSearchViewHolder;
import com.taltator.vtsandroid.model.TenantRepContact;

import java.util.List;

public class ContactSearchBinder {

    private void setFullName(TenantRepContact contact, TextView nameTextView) {
        // Empty parts are skipped: Ann and Lee give "Ann Lee", only Lee gives "Lee", and only Ann
        // gives "Ann " with a trailing space.
        StringBuilder nameBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(contact.firstName())) {
            nameBuilder.append(contact.firstName());
            nameBuilder.append(' ');
        }
        if (!TextUtils.isEmpty(contact.lastName())) {
            nameBuilder.append(contact.lastName());
        }
        nameTextView.setText(TextFieldUtils.orDefaultText(nameBuilder.toString()));
    }

    public void bind(ContactSearchViewHolder holder, TenantRepContact contact) {
        setImage(contact, holder.getInitialsTextView(), holder.getPhotoImageView());
        setFullName(contact, holder.getUserNameTextView());
        setEmail(contact, holder.getUserEmailTextView());
    }

    private void setImage(TenantRepContact person, TextView initials, ImageView imageView) {
        if (!TextUtils.isEmpty(person.imageUrl())) {
            ImageLoader.loadCircle(imageView, person.imageUrl(),
                    R.drawable.pill_slate_6);
        } else {
            // Clears any image left from a recycled row before the initials are shown.
            imageView.setImageDrawable(null);
            initials.setText(formatInitials(person));
        }
    }

    private String formatInitials(TenantRepContact person) {
        // A new NotificationStore is made on each call, used only to get initials from the first
        // and last name.
        NotificationStore namer = new NotificationStore();
        return namer.getInitials(person.firstName(), person.lastName());
    }

    private void setEmail(TenantRepContact person, TextView emailTextView) {
        emailTextView.setText(TextFieldUtils.orDefaultText(person.email()));
    }


    public void setClickListener(final ContactSearchViewHolder holder,
                                 final int offset, final List<TenantRepContact> contacts) {
        holder.getContactsRowContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not bind time, so it follows rows that moved
                // after binding; a click on a row at NO_POSITION is ignored.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    // offset is the number of rows before the first contact: with offset 1,
                    // adapter position 3 opens contacts.get(2).
                    TenantRepContact contact = contacts.get(adapterPosition - offset);
                    ContactActivity.ContactIntentFactory factory = new ContactActivity.ContactIntentFactory();
                    Intent i = factory.createIntent(holder.itemView.getContext(), contact);
                    holder.itemView.getContext().startActivity(i);
                }
            }
        });
    }
}
