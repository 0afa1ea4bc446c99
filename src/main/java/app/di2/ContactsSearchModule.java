/*
 * Builds the contact search list's adapter and layout manager from the fragment it was given,
 * reading the fragment's Context anew at each call.
 */
package app.di2;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.taltator.vtsandroid.adapter.ContactSearchAdapter;
import com.taltator.vtsandroid.adapter.h0.ContactSearchBinder;
import com.taltator.vtsandroid.fragment.ContactsSearchFragment;
import com.taltator.vtsandroid.model.TenantRepContact;

import java.util.ArrayList;

public class ContactsSearchModule {

    private final ContactsSearchFragment fragment;

    public ContactsSearchModule(ContactsSearchFragment fragment) {
        this.fragment = fragment;
    }

    public ContactSearchAdapter provideAdapter() {
        // Each call yields a new adapter with its own binder, starting from an empty contact list.
        // The context is null if the fragment is not attached when this runs.
        ContactSearchBinder binder = new ContactSearchBinder();
        Context context = fragment.getContext();
        return new ContactSearchAdapter(context, binder, new ArrayList<TenantRepContact>());
    }

    public LinearLayoutManager provideLayoutManager() {
        return new LinearLayoutManager(fragment.getContext());
    }
}
