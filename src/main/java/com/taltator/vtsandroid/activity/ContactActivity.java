/*
 * Shows one tenant-rep contact: avatar, name, role and company in a collapsing app bar, buttons to
 * call, text or email the contact, and a DealListFragment for that contact below. onCreate binds
 * the views, builds the component that injects the presenter, the contact and helper services, and
 * adds the fragment. onResume asks the presenter to bind the contact, and the presenter answers
 * through the ContactView methods here: show methods fill text or start intents, hide methods
 * disable buttons. Clicks log an analytics event, then delegate to the presenter.
 */
package com.taltator.vtsandroid.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import app.auth.ContactPresenter;
import app.auth.ContactView;
import app.di.component.ContactActivityComponent;
import app.di.component.ContactModule;
import app.di.component.PropertySelectorModule;
import app.ui.util.ReportService;
import app.util.NotificationStore;
import app.ui.view.TextFieldUtils;
import app.ui.view.ToolbarUtils;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.application.analytics.AnalyticsManager;
import com.taltator.vtsandroid.fragment.DealListFragment;
import com.taltator.vtsandroid.model.TenantRepContact;
import com.taltator.vtsandroid.views.UserIconView;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ContactActivity extends AppCompatActivity implements ContactView, AppBarLayout.OnOffsetChangedListener {

    /**
     * Receives the button taps and calls back into the ContactView methods below.
     */
    @Inject ContactPresenter presenter;

    @BindColor(R.color.mobile_slate_2) int toolbarBackgroundColor;
    @BindColor(R.color.white_semi_trans) int semiTransparentWhite;

    @BindView(R.id.contact_activity_toolbar) Toolbar toolbar;
    @BindView(R.id.toolbar_text) TextView toolbarTextView;

    @BindView(R.id.contact_activity_user_icon_view) UserIconView userIconView;
    @BindView(R.id.contact_activity_contact_name) TextView nameTextView;
    @BindView(R.id.contact_role_and_company) TextView roleAndCompanyTextView;

    @BindView(R.id.contact_activity_collapsing_toolbar_layout) CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.contact_activity_appbar) AppBarLayout appBarLayout;
    @BindView(R.id.contact_activity_phone_button) TextView phoneButton;
    @BindView(R.id.contact_activity_email_button) TextView emailButton;
    @BindView(R.id.contact_activity_message_button) TextView messageButton;

    @Inject Resources resources;
    @Inject NotificationStore featureFlags;
    @Inject FragmentManager fragmentManager;
    @Inject DealListFragment.DealListFragmentFactory fragmentFactory;
    @Inject ReportService dataStore;
    @Inject TextFieldUtils textFormatter;
    @Inject AnalyticsManager analytics;

    /**
     * Set by the component built in onCreate, so it is null until injection runs.
     */
    @Inject TenantRepContact contact;

    PropertySelectorModule createPresenterModule() {
        return new PropertySelectorModule(this);
    }

    ContactModule createActivityModule() {
        return new ContactModule(this);
    }

    @Override protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);

        // Views must be bound before onResume, which uses toolbar and appBarLayout.
        ButterKnife.bind(this);

        VTS application = (VTS) getApplication();
        ContactActivityComponent.Builder builder = ContactActivityComponent.builder();
        builder.setAppComponent(application.getComponent());
        builder.setActivityModule(createPresenterModule());
        builder.setContactModule(createActivityModule());

        // Injection must finish before the block below reads fragmentFactory, fragmentManager and
        // contact.
        builder.build().injectContactActivity(this);
        ToolbarUtils.setupToolbar(this, toolbar);

        // On recreation the fragment manager restores the existing fragment, so adding only on a
        // fresh start avoids a second copy.
        if (savedInstanceState == null) {
            DealListFragment fragment = fragmentFactory.newInstance(contact);

            fragmentManager.beginTransaction()
                    .disallowAddToBackStack()
                    .add(R.id.contact_activity_body_fragment, fragment)
                    .commit();
        }
    }

    @OnClick(R.id.contact_activity_email_button) void onEmailButtonClicked() {
        analytics.track("ContactActivity_EmailButtonTapped");
        presenter.sendEmail();
    }

    @OnClick(R.id.contact_activity_phone_button) void onPhoneButtonClicked() {
        analytics.track("ContactActivity_PhoneButtonTapped");
        presenter.dialPhone();
    }

    @Override protected void onResume() {
        super.onResume();
        // A fresh ColorDrawable each resume gives onOffsetChanged a toolbar background whose alpha
        // it can change.
        toolbar.setBackground(new ColorDrawable(toolbarBackgroundColor));
        appBarLayout.addOnOffsetChangedListener(this);
        // Triggers the ContactView callbacks that fill in the header and may disable buttons.
        presenter.bindContact();
    }

    @OnClick(R.id.contact_activity_message_button) void onSmsButtonClicked() {
        analytics.track("ContactActivity_SmsButtonTapped");
        presenter.messagePhone();
    }

    @Override public void hideEmail() {
        emailButton.setEnabled(false);
    }

    @Override public void showAvatar(String avatarUrl, String firstName, String lastName) {
        userIconView.showUser(firstName, textFormatter, lastName, avatarUrl);
    }

    @Override public void showName(String firstName, String lastName) {
        // The same name fills both the header and the toolbar title, so the title shown while
        // collapsed matches the header.
        textFormatter.bindText(
                nameTextView,
                firstName,
                lastName,
                R.string.contact_activity_full_name,
                R.string.contact_activity_partial_name,
                TextFieldUtils.EmptyDisplayMode.EMPTY);

        textFormatter.bindText(
                toolbarTextView,
                firstName,
                lastName,
                R.string.contact_activity_full_name,
                R.string.contact_activity_partial_name,
                TextFieldUtils.EmptyDisplayMode.EMPTY);
    }

    @Override public void showTitle(String title, String company) {
        // Passes GONE rather than EMPTY as the display mode for missing role and company, unlike
        // the name fields.
        textFormatter.bindText(
                roleAndCompanyTextView,
                title,
                company,
                R.string.contact_activity_role_and_company,
                R.string.contact_activity_role_or_company,
                TextFieldUtils.EmptyDisplayMode.GONE);
    }

    @Override public void showPhone(String phone) {
        // Starts the intent built by ReportService.smsIntent for the given number.
        startActivity(dataStore.smsIntent(phone));
    }

    @Override
    public void callPhone(String formattedNumber) {
        startActivity(dataStore.dialIntent(formattedNumber));
    }

    @Override public void showEmail(String emailAddress) {
        // Wrapped in a chooser titled "Send Email" so the user picks the mail app.
        startActivity(Intent.createChooser(dataStore.emailIntent(emailAddress), "Send Email"));
    }

    @Override public void hidePhone() {
        // Both buttons depend on the phone number, so both are disabled together.
        phoneButton.setEnabled(false);
        messageButton.setEnabled(false);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when the app bar is fully expanded and grows more negative as it
        // collapses; its magnitude divided by the app bar height less the toolbar height gives the
        // alpha. Example: app bar 600, toolbar 150, offset -225 gives 225 / 450 = 0.5.
        final float a = -verticalOffset;
        final float b = appBarLayout.getHeight() - toolbar.getHeight();
        final float alpha = a / b;

        toolbarTextView.setAlpha(alpha);

        //Drawable.setAlpha takes an int from 0 to 255
        int alphaForToolbarElevationGradient = (int) (alpha * 255);
        toolbar.getBackground().setAlpha(alphaForToolbarElevationGradient);
        appBarLayout.getBackground().setAlpha(255 - alphaForToolbarElevationGradient);
    }

    /**
     * The contact goes in under the extra "ARG_CONTACT", so TenantRepContact must match one of
     * Intent.putExtra's overloads.
     */
    public static class ContactIntentFactory {
        public Intent createIntent(Context context, TenantRepContact contact) {
            Intent intent = new Intent(context, ContactActivity.class);
            intent.putExtra("ARG_CONTACT", contact);
            return intent;
        }
    }
}
