/*
 * Supplies the top search screen's adapter and its two binders. provideHeaderBinder and
 * provideFooterBinder each build a new binder, and provideAdapter combines them with the
 * fragment's context and empty result lists.
 */
package app.di2;

import android.content.Context;

import com.taltator.vtsandroid.adapter.TopSearchRecyclerViewAdapter;
import com.taltator.vtsandroid.adapter.h0.ContactSearchBinder;
import com.taltator.vtsandroid.adapter.h0.DealPropertyBinder;
import com.taltator.vtsandroid.fragment.TopSearchFragment;
import com.taltator.vtsandroid.model.Deal;
import com.taltator.vtsandroid.model.Property;
import com.taltator.vtsandroid.model.TenantRepContact;

import java.util.ArrayList;

public class TopSearchModule {
    /**
     * Package-visible and not final; only provideAdapter reads it, to obtain the context.
     */
    TopSearchFragment fragment;

    public TopSearchModule(TopSearchFragment fragment){
        this.fragment = fragment;
    }

    public ContactSearchBinder provideHeaderBinder(){
        return new ContactSearchBinder();
    }

    public DealPropertyBinder provideFooterBinder(){
        return new DealPropertyBinder();
    }

    public TopSearchRecyclerViewAdapter provideAdapter(DealPropertyBinder footerBinder, ContactSearchBinder headerBinder){

        // The context is read at call time, so the adapter should be built while the fragment is
        // attached.
        Context context = fragment.getContext();
        ArrayList<Deal> deals = new ArrayList<>();
        ArrayList<Property> properties = new ArrayList<>();
        ArrayList<TenantRepContact> contacts = new ArrayList<>();

        // The deal, property and contact lists start empty, so the adapter shows no rows until
        // they are filled; constructor order is context, deals, properties, contacts, footer
        // binder, header binder.
        return new TopSearchRecyclerViewAdapter(context, deals, properties, contacts, footerBinder, headerBinder);
    }
}
