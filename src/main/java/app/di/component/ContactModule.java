package app.di.component;

import android.content.Intent;
import android.content.res.Resources;

import com.taltator.vtsandroid.activity.ContactActivity;
import com.taltator.vtsandroid.fragment.DealListFragment;
import com.taltator.vtsandroid.model.TenantRepContact;

import app.auth.ContactPresenter;
import app.ui.contact.ContactAdapterHelper;
import app.ui.util.ReportService;
import app.ui.view.TextFieldUtils;

public class ContactModule {
    private final ContactActivity activity;

    public ContactModule(ContactActivity activity) {
        this.activity = activity;
    }

    /**
     * getParcelableExtra returns null when "ARG_CONTACT" is missing, and no default is substituted
     * here.
     */
    TenantRepContact contact(Intent intent) {
        return intent.getParcelableExtra("ARG_CONTACT");
    }

    ReportService contactViewHelper() {
        return new ReportService();
    }

    ContactAdapterHelper contactAdapterHelper() {
        return new ContactAdapterHelper();
    }

    DealListFragment.DealListComponent dealListFragment() {
        return new DealListFragment.DealListComponent();
    }

    /**
     * Each call makes a new presenter tied to this module's activity.
     */
    ContactPresenter contactPresenter(TenantRepContact contact) {
        return new ContactPresenter(activity, contact);
    }

    TextFieldUtils contactViewBinder(Resources resources) {
        return new TextFieldUtils(resources);
    }
}
