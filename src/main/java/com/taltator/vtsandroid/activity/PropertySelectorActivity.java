/*
 * Lets the user search a paged list of properties, select some and hand the chosen set back to the
 * screen that launched it. onCreate binds the views first and then builds the injection component
 * and injects the presenter, adapter and helpers. The presenter drives the screen through the
 * PropertyListView callbacks, which update the adapter, the title and the query field. Each change
 * to the adapter's contents is followed by a notify task posted to the injected Handler, so the
 * list refresh runs after the current call returns. The selected set goes in and comes back out
 * under the same intent extra key.
 */
package com.taltator.vtsandroid.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.auth.PropertyListPresenter;
import app.auth.PropertyListView;
import app.di.NetworkModule;
import app.di.component.DaggerPropertySelectorComponent;
import app.di.component.PropertySelectorModule;
import app.di.component.PropertySelectorModule2;
import app.ui.view.ToolbarUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.adapter.PropertySelectorAdapter;
import com.taltator.vtsandroid.adapter.notify.NotifyTaskFactory;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.Property;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PropertySelectorActivity extends AppCompatActivity implements PropertyListView {

    /**
     * One key serves both directions: createIntent stores the initial selection under it, and
     * showSelectedProperties stores the result under it.
     */
    private static final String ARG_SELECTED_PROPERTY_LIST =
            "ARG_SELECTED_PROPERTY_LIST";

    @Inject PropertyListPresenter presenter;
    @Inject PropertySelectorAdapter adapter;
    @Inject Resources resources;

    @Inject Handler handler;
    @Inject NotifyTaskFactory updateRunnableFactory;

    @BindView(R.id.property_selector_toolbar) Toolbar toolbar;
    @BindView(R.id.property_selector_title) TextView title;
    // a reference is kept so we can clear the text in the clear button
    @BindView(R.id.property_selector_query) EditText queryEditText;
    @BindView(R.id.property_selector_clear_query) TextView clearTextButton;
    @BindView(R.id.property_selector_done) TextView doneTextButton;
    @BindView(R.id.property_selector_recycler_view) RecyclerView recyclerView;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its font settings to views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_selector);
        // Binding has to come before inject, because injection also calls setupRecyclerView, which
        // reads recyclerView.
        ButterKnife.bind(this);
        VTS app = (VTS) getApplication();
        DaggerPropertySelectorComponent.Builder builder = DaggerPropertySelectorComponent.builder();
        builder.setAppModule(app.getComponent());
        builder.setAppComponent(createActivityModule());
        builder.setPropertySelectorModule(createComponentModule());
        builder.setActivityModule(createViewModule());
        // Dagger fills the @Inject fields and then calls the @Inject method below, so the adapter
        // and layout manager are in place before the first onResume.
        builder.build().inject(this);
        ToolbarUtils.setupToolbar(this, toolbar);
    }

    PropertySelectorModule createActivityModule() {
        return new PropertySelectorModule(this);
    }

    PropertySelectorModule2 createViewModule() {
        return new PropertySelectorModule2(this);
    }

    NetworkModule createComponentModule() {
        return new NetworkModule();
    }

    @Inject
    void setupRecyclerView(
            RecyclerView.LayoutManager layoutManager,
            PropertySelectorAdapter propertySelectorAdapter) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(propertySelectorAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including a return from the background, so the first page is
        // requested again each time.
        presenter.loadFirstPage();
    }

    @Override
    protected void onDestroy() {
        // Pending presenter work is cancelled before the activity is torn down, so its callbacks
        // do not reach a finished screen.
        presenter.cancel();
        super.onDestroy();
    }

    @OnClick(R.id.property_selector_clear_query)
    public void onClearButtonClicked() {
        presenter.resetSearch();
    }

    @OnTextChanged(R.id.property_selector_query)
    void onQueryChanged(CharSequence text) {
        // The CharSequence is the field's live Editable, so a String copy is taken before passing
        // it on.
        presenter.search(text.toString());
    }

    @OnClick(R.id.property_selector_done)
    public void onDoneButtonClicked() {
        presenter.notifyProperties();
    }

    @Override
    public void showPlaceholder() {
        // Clearing the text fires the query watcher, so a non-empty query leads to onQueryChanged
        // and then presenter.search with an empty string.
        queryEditText.getText().clear();
    }

    @Override
    public void showPropertyAdded(Property property) {
        adapter.selectProperty(property);
    }

    @Override
    public void showPropertyRemoved(Property property) {
        adapter.deselectProperty(property);
    }

    @Override
    public void showCount(int count) {
        // The plural form is chosen by the count alone: 1 gives the single string, while 0 or 5
        // give the plural one, each formatted with the count.
        if (count == 1) {
            title.setText(resources.getString(R.string.property_selector_activity_buildings_selected_single, count));
        } else {
            title.setText(resources.getString(R.string.property_selector_activity_buildings_selected_plural, count));
        }
    }


    @Override
    public void clearList() {
        adapter.clear();
        // The notify task is posted rather than run here, so the adapter's clear shows up on a
        // later pass of the handler's loop.
        handler.post(updateRunnableFactory.createNotifyTask(adapter));
    }

    @Override
    public void showProperties(List<Property> properties, Set<Property> selectedProperties) {
        // Both numbers are taken now: the count that addProperties returns and the size of the new
        // page are fixed into the task before it is posted.
        int itemCount = adapter.addProperties(properties, selectedProperties);
        handler.post(
                updateRunnableFactory.createRangeChangedTask(
                        adapter, itemCount, properties.size()));
    }

    @Override
    public void showError() {
        Toast.makeText(this, R.string.generic_error_dialog_message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSelectedProperties(Set<Property> selectedProperties) {
        // The set is copied because the intent API takes an ArrayList; the list follows the set's
        // iteration order.
        ArrayList<Property> propertyList = new ArrayList<>(selectedProperties);
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(ARG_SELECTED_PROPERTY_LIST, propertyList);
        // The result is set before finish so the launching activity receives RESULT_OK with the
        // list.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Creates an intent for launching this activity
     * @param context The context to use for the intent.
     * @param propertyList The list of properties to display as
     *                     selected at first.
     * @return The created intent
     */
    public static Intent createIntent(Context context, List<Property> propertyList) {
        Intent intent = new Intent(context, PropertySelectorActivity.class);

        ArrayList<Property> arrayProperties;
        // A null or empty input becomes an empty list, so the extra is always present and never
        // null for the opened activity.
        if (propertyList == null || propertyList.isEmpty()) {
            arrayProperties = new ArrayList<>(0);
        } else {
            arrayProperties = new ArrayList<>(propertyList);
        }

        intent.putParcelableArrayListExtra(ARG_SELECTED_PROPERTY_LIST, arrayProperties);
        return intent;
    }
}
