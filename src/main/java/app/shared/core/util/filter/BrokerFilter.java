package app.shared.core.util.filter;

import android.widget.Filter;

import com.taltator.vtsandroid.model.Nameable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Filters a fixed list of brokers by the typed text: a broker matches when its full name or its
 * email contains the text, ignoring case. Empty text matches every broker. The result goes to the
 * observer, which refreshes its list.
 */
public class BrokerFilter extends Filter {

    public interface BrokerDataObserver {
        void onDataChanged();

        /**
         * Called when the text matched at least one broker.
         */
        default void onFilterChanged() {
            onDataChanged();
        }

        /**
         * Called when the text matched no broker.
         */
        default void onInvalidated() {
            onDataChanged();
        }

        default void setFilteredItems(List<? extends Nameable> filteredItems) {
            setBrokers(filteredItems);
        }

        default void setBrokers(List<? extends Nameable> brokers) {
        }
    }

    private final List<? extends Nameable> allBrokers;
    private final BrokerDataObserver observer;

    public BrokerFilter(List<? extends Nameable> allBrokers, BrokerDataObserver observer) {
        this.allBrokers = allBrokers;
        this.observer = observer;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        List<Nameable> matches = new ArrayList<>();
        String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.US);
        for (Nameable broker : allBrokers) {
            if (query.isEmpty() || contains(broker.getFullName(), query) || contains(broker.getEmail(), query)) {
                matches.add(broker);
            }
        }
        FilterResults results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        observer.setFilteredItems((List<Nameable>) results.values);
        if (results.count > 0) {
            observer.onFilterChanged();
        } else {
            observer.onInvalidated();
        }
    }

    private static boolean contains(String text, String query) {
        return text != null && text.toLowerCase(Locale.US).contains(query);
    }
}
