/*
 * Builds the objects the property selection screen needs from the PropertySelectorActivity given
 * to the constructor. These are the set of already selected properties taken from the launching
 * Intent, the PropertyListPresenter that receives that set, and the binders and layout manager for
 * its list. Each method returns a new object per call, so sharing one presenter between callers is
 * not arranged in this class.
 */
package app.di.component;

import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.PropertySelectorActivity;
import com.taltator.vtsandroid.adapter.notify.NotifyTaskFactory;
import com.taltator.vtsandroid.adapter.viewbinders.ItemBinder;
import com.taltator.vtsandroid.adapter.viewbinders.LoadingRowBinder;
import com.taltator.vtsandroid.adapter.viewbinders.LoadingViewHolder;
import com.taltator.vtsandroid.adapter.viewbinders.NoDataBinder;
import com.taltator.vtsandroid.adapter.viewbinders.NoDataViewHolder;
import com.taltator.vtsandroid.adapter.viewbinders.PropertySelectorBinder;
import com.taltator.vtsandroid.adapter.viewbinders.PropertySelectorViewHolder;
import com.taltator.vtsandroid.model.Property;
import com.taltator.vtsandroid.model.PropertyList;
import com.taltator.vtsandroid.model.PropertySelectorViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import app.api.ApiService;
import app.auth.PropertyListPresenter;
import b.f.a.rx.SchedulerTransformer;
import rx.subscriptions.CompositeSubscription;

public class PropertySelectorModule2 {

    private final PropertySelectorActivity activity;

    public PropertySelectorModule2(PropertySelectorActivity activity) {
        this.activity = activity;
    }

    Set<Property> selectedProperties(Intent intent) {
        // Copies the passed list into a new HashSet, so duplicates collapse by Property equality
        // and later changes to the set leave the Intent's list alone; a list holding the same
        // property twice gives a set of size one.
        final ArrayList<Property> propertyList =
                intent.getParcelableArrayListExtra("ARG_SELECTED_PROPERTY_LIST");

        // No selection passed in: start with an empty set
        if (propertyList == null) {
            return new HashSet<>(0);
        } else {
            return new HashSet<>(propertyList);
        }
    }

    ItemBinder<LoadingViewHolder, Boolean> loadingViewBinder() {
        return new LoadingRowBinder();
    }

    NotifyTaskFactory adapter() {
        return new NotifyTaskFactory();
    }

    PropertyListPresenter presenter(Set<Property> selectedProperties, ApiService filter,
                                    SchedulerTransformer<PropertyList> repository, CompositeSubscription schedulerProvider) {

        // The activity goes in as the presenter's first argument, and the selected set is passed
        // as the very instance received, with no copy made here.
        return new PropertyListPresenter(activity, selectedProperties, filter, repository, schedulerProvider);
    }

    ItemBinder<PropertySelectorViewHolder, PropertySelectorViewModel> propertySelectorViewBinder(PropertyListPresenter presenter) {
        return new PropertySelectorBinder(presenter);
    }

    ItemBinder<NoDataViewHolder, Integer> noDataViewBinder(Resources resources) {
        return new NoDataBinder(resources, R.layout.view_no_data);
    }

    RecyclerView.LayoutManager layoutManager() {
        return new LinearLayoutManager(activity);
    }
}
