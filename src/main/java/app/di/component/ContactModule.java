/*
 * Builds what a ContactActivity needs: the contact read from its launching Intent, a presenter
 * bound to the activity and that contact, and helpers created new on each call. The activity given
 * to the constructor is kept and handed to each presenter, so one module instance serves one
 * activity.
 */
package app.di.component;

import android.content.Intent;
import android.content.res.Resources;

import com.taltator.vtsandroid.activity.ContactActivity;
import com.taltator.vtsandroid.fragment.DealListFragment;
import com.taltator.vtsandroid.model.TenantRepContact;

import app.auth.ContactPresenter;
import app.util.NotificationStore;
import app.ui.util.ReportService;
import app.ui.view.TextFieldUtils;

public class ContactModule {
    private final ContactActivity activity;

    public ContactModule(ContactActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns whatever is stored under the ARG_CONTACT extra, or null when the Intent lacks it,
     * and contactPresenter() passes that value on unchanged.
     */
    TenantRepContact contact(Intent intent) {
        return intent.getParcelableExtra("ARG_CONTACT");
    }

    ReportService contactViewHelper() {
        return new ReportService();
    }

    NotificationStore contactAdapterHelper() {
        return new NotificationStore();
    }

    DealListFragment.DealListFragmentFactory dealListFragment() {
        return new DealListFragment.DealListFragmentFactory();
    }

    ContactPresenter contactPresenter(TenantRepContact contact) {
        return new ContactPresenter(activity, contact);
    }

    TextFieldUtils contactViewBinder(Resources resources) {
        return new TextFieldUtils(resources);
    }
}
