/*
 * Shows tenant rep contact search results in a RecyclerView, with one contacts_search_row per
 * contact. As a search results view it either clears the list or replaces it with a new result
 * set, and it refreshes the whole list each time. Filling each row and setting up its click
 * handling are delegated to the injected ContactSearchBinder.
 */
package com.taltator.vtsandroid.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.adapter.h0.ContactSearchBinder;
import com.taltator.vtsandroid.adapter.viewholder.ContactSearchViewHolder;
import com.taltator.vtsandroid.fragment.AbstractSearchFragment;
import com.taltator.vtsandroid.model.TenantRepContact;
import com.taltator.vtsandroid.model.TenantRepContactList;

import java.util.List;

import javax.inject.Inject;

public class ContactSearchAdapter
    extends RecyclerView.Adapter<ContactSearchViewHolder>
    implements AbstractSearchFragment.ResultsView<TenantRepContactList, Void> {

    private ContactSearchBinder binder;
    private List<TenantRepContact> contacts;

    @Inject
    public ContactSearchAdapter(Context context, ContactSearchBinder binder, List<TenantRepContact> contacts) {
        this.binder = binder;
        // The given list is kept and changed in place by clear and bindResults, so whoever
        // supplied it sees the same contents.
        this.contacts = contacts;
    }

    @Override
    public void clear() {
        contacts.clear();
        notifyDataSetChanged();
    }

    @Override
    public void bindResults(TenantRepContactList contacts, Void ignored) {
        // Replaces rather than appends: old results are dropped before the new ones are added.
        this.contacts.clear();
        this.contacts.addAll(contacts.contacts());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    @Override
    public void onBindViewHolder(ContactSearchViewHolder holder, int position) {
        TenantRepContact contact = contacts.get(position);
        binder.bind(holder, contact);
        // The binder gets the full contact list along with the holder, not just this row's
        // contact.
        binder.setClickListener(holder, 0, contacts);
    }

    @Override
    public ContactSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.contacts_search_row, parent, false);
        return new ContactSearchViewHolder(view);
    }
}
