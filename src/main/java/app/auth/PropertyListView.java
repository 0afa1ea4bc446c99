package app.auth;

import com.taltator.vtsandroid.model.Property;

import java.util.List;
import java.util.Set;

/**
 * Display targets for PropertyListPresenter: result pages with the selection set, the selection
 * count and its changes, errors, and clearing before a first page.
 */
public interface PropertyListView {

    void showPlaceholder();

    void showError();

    void showProperties(List<Property> properties, Set<Property> selectedProperties);

    void showPropertyAdded(Property property);

    void showSelectedProperties(Set<Property> selectedProperties);

    void showCount(int count);

    void showPropertyRemoved(Property property);

    void clearList();
}
