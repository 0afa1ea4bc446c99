/*
 * Binds a sticky contacts header row. The item data is a string resource id, which is resolved
 * through the held Resources and shown as the headline in the contacts sticky-header layout.
 */
package com.taltator.vtsandroid.adapter.viewbinders;

import android.content.res.Resources;
import android.view.View;

import com.taltator.vtsandroid.R;

public class ContactsHeaderBinder implements ItemBinder<ContactsHeaderViewHolder, Integer> {

    private final Resources resources;

    public ContactsHeaderBinder(Resources resources) {
        this.resources = resources;
    }

    @Override
    public ContactsHeaderViewHolder createViewHolder(View itemView) {
        return new ContactsHeaderViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(ContactsHeaderViewHolder holder, Integer headerResId) {
        // The Integer is unboxed, so a null id throws before any text is set.
        holder.headlineTextView.setText(resources.getString(headerResId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_contacts_sticky_header;
    }
}
