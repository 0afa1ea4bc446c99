/*
 * Supplies broker suggestion rows to an autocomplete field, each showing initials, full name and
 * email. It keeps two lists: a snapshot of all brokers taken at construction, which the
 * BrokerFilter searches, and the list currently shown. The filter swaps in its result through
 * setBrokers and then reports through onDataChanged or onInvalidated. getCount, getItem and
 * getView all read the current list, so the filter's result decides what appears.
 */
package com.taltator.vtsandroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.model.Broker;
import com.taltator.vtsandroid.model.Nameable;
import com.taltator.vtsandroid.model.view.NameableViewModel;

import java.util.ArrayList;
import java.util.List;

import app.shared.core.util.filter.BrokerFilter;

/**
 * Presents a list of brokers in a specified layout.
 *
 * The user can invoke {@link BrokerSearchAdapter#getFilter()} and pass the result to an auto complete text view
 * in order to filter the results presented to the user.
 *
 */
public class BrokerSearchAdapter
        extends ArrayAdapter<Broker>
        implements Filterable, BrokerFilter.BrokerDataObserver {

    /**
     * Brokers currently shown. It starts as the list passed in and is replaced by each filter
     * result.
     */
    private List<Broker> brokers;
    /**
     * A copy of the constructor list, so later changes to that list or to the shown list do not
     * change what the filter searches.
     */
    private List<Broker> allBrokers;
    private BrokerFilter filter;
    private int layoutId;

    public BrokerSearchAdapter(Context context, int layoutResourceId, List<Broker> brokers) {
        // The same list is handed to ArrayAdapter, but count and item lookups below are overridden
        // to read the field instead.
        super(context, layoutResourceId, brokers);
        this.brokers = brokers;
        allBrokers = new ArrayList<>(this.brokers);
        this.layoutId = layoutResourceId;
    }

    /**
     * Called by the filter and forwarded to the attached view as an invalidation or a data change.
     */
    @Override
    public void onInvalidated() {
        notifyDataSetInvalidated();
    }

    @Override
    public void onDataChanged() {
        notifyDataSetChanged();
    }

    public List<Broker> getAllBrokers() {
        return allBrokers;
    }

    @Override
    public int getCount() {
        return brokers.size();
    }

    /**
     * Created on first use over the full snapshot and then reused, so every call returns the same
     * filter.
     */
    @Override
    public Filter getFilter() {
        if(filter == null) {
            filter = new BrokerFilter(getAllBrokers(), this);
        }
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A holder is created on each call but kept only when a new view is inflated; a recycled
        // view brings its own holder from the tag.
        BrokerCellHolder cellHolder = new BrokerCellHolder();

        if(convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(layoutId, parent, false);

            cellHolder.setInitialsText((TextView) convertView.findViewById(R.id.fragment_add_broker_auto_complete_cell_broker_initials_text_view));
            cellHolder.setNameText((TextView) convertView.findViewById(R.id.fragment_add_broker_auto_complete_cell_broker_full_name_text_view));
            cellHolder.setEmailText((TextView) convertView.findViewById(R.id.fragment_add_broker_auto_complete_cell_broker_email_text_view));

            // The holder is stored as the view's tag so a recycled view can skip the view lookups.
            convertView.setTag(cellHolder);
        } else {
            cellHolder = (BrokerCellHolder) convertView.getTag();
        }

        cellHolder.getInitialsText().setText(NameableViewModel.getInitials(brokers.get(position)));
        cellHolder.getNameText().setText(NameableViewModel.getName(brokers.get(position)));
        cellHolder.getEmailText().setText(NameableViewModel.getEmail(brokers.get(position)));

        return convertView;
    }

    /**
     * Receives the filter's result. The list is cast to Broker, so it must contain brokers.
     */
    @Override
    public void setBrokers(List<? extends Nameable> brokers) {
        this.brokers = (List<Broker>) brokers;
    }

    @Override
    public Broker getItem(int position) {
        return brokers.get(position);
    }

    private static class BrokerCellHolder {
        private TextView initialsText;
        private TextView nameText;
        private TextView emailText;

        public TextView getEmailText() {
            return emailText;
        }

        public TextView getNameText() {
            return nameText;
        }

        public TextView getInitialsText() {
            return initialsText;
        }

        public void setEmailText(TextView emailText) {
            this.emailText = emailText;
        }

        public void setNameText(TextView nameText) {
            this.nameText = nameText;
        }

        public void setInitialsText(TextView initialsText) {
            this.initialsText = initialsText;
        }
    }
}
