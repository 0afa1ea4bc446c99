/*
 * Runs a screen for quickly entering a new deal: tenant, brokers, properties, spaces, size range
 * and notes. onCreate wires the view holder, click handlers and text watchers, then restores any
 * property, spaces and brokers passed in the intent extras. Property and broker choices come back
 * through onActivityResult (request codes 20 and 30), space choices through
 * SpaceSelectionCallback, and tenant choices through the TenantPickerDialogFragment listener
 * methods. Each of these updates the shared brokers, properties or spaces field and redraws the
 * matching summary text. ListDataProvider holds the selection state the space chooser reads, and
 * the submit button hands the form to QuickCreateDealPresenter.
 */
package com.taltator.vtsandroid.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import app.animation.TransitionUtils;
import app.api.request.PagedRequestBuilder;
import app.api2.BrokerRequests;
import app.request.UnauthorizedRequestListener;
import app.ui.deal.QuickCreateDealPresenter;
import app.ui.dealterm.Callback;
import app.ui.dealterm.DealFormFields;
import app.ui.slide.BaseSlideController;
import app.ui.slide.SlideController;
import app.ui.slide.SlideInOutController;
import app.core.common.util.text.SimpleTextWatcher;
import app.ui.view.TextFieldUtils;
import app.ui.view.TextViewUtils;
import app.ui.view.ToolbarUtils;
import app.ui.view.TruncateTextTask;
import app.ui.view.ViewClickUtils;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.common.BaseActivity;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.application.analytics.AnalyticsManager;
import com.taltator.vtsandroid.broadcast.MessageEvent;
import com.taltator.vtsandroid.fragment.TenantPickerDialogFragment;
import com.taltator.vtsandroid.fragment.dialog.BaseToolbarDialog;
import com.taltator.vtsandroid.fragment.dialog.PropertyChooserDialog;
import com.taltator.vtsandroid.fragment.dialog.SpaceChooserDialog;
import com.taltator.vtsandroid.model.Broker;
import com.taltator.vtsandroid.model.Deal;
import com.taltator.vtsandroid.model.Property;
import com.taltator.vtsandroid.model.PublicTenant;
import com.taltator.vtsandroid.model.Space;
import com.taltator.vtsandroid.model.UnitsLabel;
import com.taltator.vtsandroid.model.provider.ListDataProvider;
import com.taltator.vtsandroid.model.provider.PositionInListComparator;
import com.taltator.vtsandroid.model.provider.PropertyListDataProvider;
import com.taltator.vtsandroid.model.view.NameableViewModel;
import com.taltator.vtsandroid.model.view.PropertyViewModel;
import com.taltator.vtsandroid.model.view.SpaceViewModel;
import com.taltator.vtsandroid.viewbinder.QuickCreateDealViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class QuickCreateDealActivity extends BaseActivity implements BaseToolbarDialog.LoadCondition,
        TenantPickerDialogFragment.TenantSelectionListener, PropertyChooserDialog.SelectionListener<Integer> {

    /**
     * Fills the extras that onCreate reads: UNITS_LABEL, SELECTED_PROPERTY_KEY and
     * SELECTED_SPACE_LIST_KEY. Each with-method returns the builder so calls can be chained before
     * build.
     */
    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, QuickCreateDealActivity.class);
        }

        public IntentBuilder withUnitsLabel(UnitsLabel unitsLabel) {
            intent.putExtra("UNITS_LABEL", unitsLabel);
            return this;
        }

        public IntentBuilder withProperty(Property property) {
            intent.putExtra("SELECTED_PROPERTY_KEY", property);
            return this;
        }

        /**
         * Stores a copy of the list, so later changes to the caller's list do not reach the
         * intent; a null or empty argument stores an empty list rather than no extra.
         */
        public IntentBuilder withSpaces(List<Space> spaceList) {
            ArrayList<Space> spaces = (spaceList == null || spaceList.isEmpty()) ?
                    new ArrayList<Space>(0) : new ArrayList<>(spaceList);
            intent.putExtra("SELECTED_SPACE_LIST_KEY", spaces);

            return this;
        }

        public Intent build() {
            return intent;
        }
    }

    public interface ProgressListener {
        void showProgress();
        void hideProgress();
    }

    /**
     * Set only by startOverlayAnimation, which onCreate calls only when the VERTICAL_ANIMATION
     * extra is true or absent; positionEntry and runHideAnimation use it without a null check.
     */
    private SlideController overlayAnimator3;

    QuickCreateDealViewHolder viewHolder;

    /**
     * Holds the current units label for the form; setUnitsLabel writes it and the space summaries
     * read it through getDeal.
     */
    private Deal deal = new Deal();

    /**
     * Broker, property and space selections are exposed through public getters; onActivityResult
     * and SpaceSelectionCallback replace or refill them.
     */
    private ArrayList<Broker> brokers = new ArrayList<>();
    private Integer tenantId;
    private int selectedIndex = -1;

    private ArrayList<Property> properties = new ArrayList<>();

    private List<Space> spaces = new ArrayList<>();
    /**
     * Created in initDataProvider before handleIntentSelection, which writes the incoming
     * selections into it.
     */
    private ListDataProvider dataProvider;

    private AnalyticsManager analyticsTracker;

    //presenter
    QuickCreateDealPresenter submitController;
    DealFormFields dealPresenter;

    /**
     * Becomes true after the first successful loadProperties request and is never reset;
     * isLoadRequired reports it.
     */
    private boolean propertiesLoaded = false;
    FragmentManager fragmentManager;
    SpaceChooserDialog spaceChooser;

    /**
     * Opens the property selector with the current selections; the result returns to
     * onActivityResult under request code 20. The property field and the property logo are both
     * bound to this method.
     */
    @OnClick
    public void onPropertyTextClicked() {
        VTS.getInstanceAnalytics().track("DealCreatePropertyTapped");

        Intent intent = PropertySelectorActivity.createIntent(
                this,
                properties);

        startActivityForResult(intent, 20);
    }

    /**
     * Processes results from the broker picker and the property selector page. Handles post processing for
     * space selection, space panel repositioning (animation) and property panel repositioning (animation).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Broker picker result (request code 30). A missing list becomes empty, and the field
        // shows full names only when NameableViewModel.hasEnoughWidth says they fit, otherwise the
        // shorter form from getNameFromPickerList.
        if (resultCode == RESULT_OK
                && requestCode == 30) {
            ArrayList<Broker> list = data
                    .getParcelableArrayListExtra("BROKER_LIST");
            brokers = (list == null) ? new ArrayList<Broker>() : list;

            if (NameableViewModel.hasEnoughWidth(viewHolder.getBrokerEditText(), brokers)) {
                viewHolder.getBrokerEditText().setText(
                        NameableViewModel.getFullNamesFromPickerList(brokers));
            } else {
                viewHolder.getBrokerEditText().setText(
                        NameableViewModel.getNameFromPickerList(brokers));
            }
        }

        // Property selector result (request code 20). A null list keeps the previous properties,
        // so the summary is still redrawn from them.
        if (resultCode == RESULT_OK && requestCode == 20) {
            final ArrayList<Property> resultProperties = data.getParcelableArrayListExtra("ARG_SELECTED_PROPERTY_LIST");

            if (resultProperties != null) {
                properties = resultProperties;
            }

            showPropertySummary(PropertyViewModel.getTextForFirstProperty(properties), properties.size());

            // Spaces are reloaded from the data provider, so the list matches whatever selections
            // the provider now holds.
            spaces.clear();
            spaces.addAll(dataProvider.retrieveSelectedSpaces());

            UnitsLabel unitsLabel=getDeal().getUnitsLabel();

            showSpaceSummary(SpaceViewModel.getTextForFirstSpace(spaces,unitsLabel), spaces.size());

            // With properties selected but a spaces container measured at 0 height,
            // animatePropertyPanel(true) runs; with none selected and a non-zero height,
            // animatePropertyPanel(false) runs; otherwise the panel is left as is.
            if (shouldHidePropertyPanel()) {
                animatePropertyPanel(true);
            } else if (shouldShowPropertyPanel()) {
                animatePropertyPanel(false);
            }

            // Reloads properties with a default paged request; on success the units label is
            // refreshed from the provider, which updates the size hints and the deal.
            PagedRequestBuilder.PagedRequest request = new PagedRequestBuilder().build();

            dataProvider.retrieveProperties(this, request, new UnauthorizedRequestListener<ArrayList<Property>>(this) {
                @Override
                public void onRequestSuccess(ArrayList<Property> result) {
                    super.onRequestSuccess(result);
                    setUnitsLabel(dataProvider.getUnits());
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quick_create_deal);
        ButterKnife.bind(this);
        // viewHolder must exist before the steps below, since readUnitsLabelExtra and every setup
        // method reach views through it.
        viewHolder = new QuickCreateDealViewHolder(findViewById(android.R.id.content));
        analyticsTracker = ((VTS) getApplication()).getAnalyticsManager();

        Intent intent = getIntent();
        readUnitsLabelExtra(intent);

        setupFieldFormatting();
        setupSubmitButton();

        // The data provider is created before handleIntentSelection, which writes the incoming
        // property and space selections into it, and dealPresenter before attachPresenter binds
        // it.
        initDataProvider();
        dealPresenter = new DealFormFields(this);

        submitController = new QuickCreateDealPresenter(this);

        fragmentManager = getSupportFragmentManager();
        attachPresenter();
        initBrokerPicker(intent);
        setupTenantPicker();
        handleIntentSelection(intent);
        setupTextWatchers();

        setupFocusListener();

        // The overlay controller is created only for vertical entry, the same case in which
        // initFeatures adds entry positioning.
        if (isVerticalAnimation()) {
            startOverlayAnimation();
        }

        // Registers for MessageEvent delivery to onEvent; onDestroy unregisters.
        VTS.getDefaultConfig().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VTS.getDefaultConfig().unregister(this);
    }

    /**
     * Closes this screen when a DealLoggedActivity message arrives.
     */
    public void onEvent(MessageEvent event) {
        if (event.getMessage().equals("DealLoggedActivity")) {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binds stage and industry fields and prefetches the broker list each time the screen
        // starts, not only on creation.
        resumePresenter();
        startPresenter();
        dismissKeyboard();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Once the window has focus, a chosen tenant whose industry row is still at 0 height gets
        // its row revealed, and focus moves to the scroll container.
        if (hasFocus && shouldShowTenantPanel()) {
            revealListDelayed();
            viewHolder.getScrollContainer().requestFocus();
        }
    }

    @Override
    public boolean isLoadRequired() {
        // Reports whether properties have been loaded at least once; see loadProperties.
        if (!propertiesLoaded) {
            return false;
        }
        return true;
    }


    @Override
    public void initFeatures() {
        super.initFeatures();
        // Vertical entry turns on networking and entry positioning; otherwise this class's
        // canonical name is taken out of the no-transition list.
        if (isVerticalAnimation()) {
            addFeatures(ActivityFeature.Networking, ActivityFeature.EntryViewPositioning);
        }
        else {
            getNoTransitionClassNames().remove(QuickCreateDealActivity.class.getCanonicalName());
        }
    }

    private boolean isVerticalAnimation() {
        // Defaults to true when the extra is absent.
        return getIntent().getBooleanExtra("VERTICAL_ANIMATION", true);
    }

    @Override
    public void positionEntry() {
        // The animator starts on a later pass of the main message queue via Handler.post, with its
        // duration read from overlay_reveal_duration; the entry is marked positioned right away,
        // before the animation runs.
        final ObjectAnimator animator = overlayAnimator3.createHideAnimator();

        new Handler().post(new Runnable() {
            @Override
            public void run() {
                animator.setDuration(getResources().getInteger(R.integer.overlay_reveal_duration)).start();
            }
        });

        setEntryPositioned(true);
    }

    @Override
    public void runHideAnimation(Animator.AnimatorListener listener) {
        // The caller's listener is attached before start, so it hears the overlay animation that
        // uses overlay_hide_duration.
        final ObjectAnimator animator = overlayAnimator3.createShowAnimator();
        animator.addListener(listener);

        new Handler().post(new Runnable() {
            @Override
            public void run() {
                animator.setDuration(getResources().getInteger(R.integer.overlay_hide_duration)).start();
            }
        });
    }

    public ArrayList<Broker> getBrokers() {
        return brokers;
    }

    public Integer getTenantId() {
        return tenantId;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public ArrayList<Property> getProperties() {
        return properties;
    }

    public QuickCreateDealViewHolder getViewHolder() {
        return viewHolder;
    }

    public List<Space> getSpaces() {
        return spaces;
    }

    public ListDataProvider getDataProvider() {
        return dataProvider;
    }

    public boolean hasProperties() {
        return properties != null && !properties.isEmpty();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setTenantId(Integer tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * True only when notes are empty and the notes logo is hidden, which is when
     * setupFocusListener shows the logo again.
     */
    protected boolean shouldShowSuggestions() {
        return viewHolder.getNotesEditText().getText().length() == 0 &&
                viewHolder.getNotesLogo().getVisibility() == View.GONE;
    }

    /**
     * Waits standard_transition_duration, then shows the industry underline and animates the
     * industry row to list_row_height. The check happens before the delay, not inside it.
     */
    protected void revealListDelayed() {
        if (shouldShowTenantPanel()) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    viewHolder.getIndustryUnderline().setVisibility(View.VISIBLE);

                    TransitionUtils.animateGroupHeight(
                            QuickCreateDealActivity.this,
                            viewHolder.getIndustryRowLayout(),
                            getResources().getDimension(R.dimen.list_row_height), true);
                }
            }, getResources().getInteger(R.integer.standard_transition_duration));
        }
    }

    public void startOverlayAnimation() {
        overlayAnimator3 = new SlideInOutController(viewHolder.getTopContainer(),
                BaseSlideController.SlidePosition.Top);
        overlayAnimator3.prepare();
    }

    /**
     * Without the extra, the size field hints and the deal's units label are not touched here.
     */
    private void readUnitsLabelExtra(Intent intent) {
        UnitsLabel unitsLabel = intent.getParcelableExtra("UNITS_LABEL");

        if (unitsLabel != null) {
            setUnitsLabel(unitsLabel);
        }
    }

    /**
     * Always passes a count of 1, so the summary is set directly without truncation; the spaces
     * container is given a fixed 61 dp height.
     */
    private void addProperty(Property property) {
        properties.add(property);

        showPropertySummary(PropertyViewModel.getTextForFirstProperty(properties), 1);

        ViewGroup.LayoutParams layoutParams = viewHolder.getSpacesContainer().getLayoutParams();
        layoutParams.height = TextFieldUtils.dpToPx(61);

        viewHolder.getSpacesContainer().setLayoutParams(layoutParams);
    }

    private void handleIntentSelection(Intent intent) {
        Property property = intent.getParcelableExtra("SELECTED_PROPERTY_KEY");
        List<Space> list = intent.getParcelableArrayListExtra("SELECTED_SPACE_LIST_KEY");

        setupSpaceButton();

        restoreSelection(property, list);
    }

    /**
     * On tap, a property reload starts and the chooser opens at once with the properties already
     * held; without any, a toast shows the property-required error message. The space logo is
     * bound to act on the same tap.
     */
    public void setupSpaceButton() {
        viewHolder.getSpaceEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VTS.getInstanceAnalytics().track("DealCreateSpaceTapped");

                loadProperties();

                if (QuickCreateDealActivity.this.hasProperties()){

                    SpaceChooserDialog chooser = SpaceChooserDialog.newInstance(properties,null);
                    chooser.setDataProvider(dataProvider);
                    chooser.setCallback(new SpaceSelectionCallback());
                    chooser.show(fragmentManager, "SPACE_CHOOSER_DIALOG_FRAGMENT_TAG");

                    spaceChooser=chooser;
                }
                else{
                    Toast.makeText(QuickCreateDealActivity.this,
                            getResources().getString(R.string.create_deal_add_deal_details_property_selected_error_message),
                            Toast.LENGTH_LONG).show();
                }
            }
        });

        ViewClickUtils.bindClickAction(
                viewHolder.getSpaceLogo(),
                viewHolder.getSpaceEditText(),
                ViewClickUtils.ClickAction.TOUCH_VIEW);
    }

    /**
     * Fewer than two spaces set the text directly. With more, the work is posted to the field so
     * it runs after layout, and TruncateTextTask fits the first-space text beside a suffix: for 4
     * spaces othersCount is 3 and the suffix is "3 Others", for 2 it is "1 Other".
     */
    public void showSpaceSummary(final String summary, final int spaceCount) {
        if (spaceCount < 2) {
            viewHolder.getSpaceEditText().setText(summary);
        } else {
            viewHolder.getSpaceEditText().post(new Runnable() {
                @Override
                public void run() {
                    int othersCount = spaceCount - 1;
                    (new TruncateTextTask(QuickCreateDealActivity.this,
                            viewHolder.getSpaceEditText(),
                            summary,
                            othersCount + " " + (othersCount > 1 ? "Others" : "Other"),
                            TextViewUtils.countCharsPerLine(viewHolder.getPropertyEditText()))).execute();
                }
            });
        }
    }

    /**
     * Marks the property as selected in the data provider before adding it locally; spaces are
     * recorded under that property's id and then read back from the provider into spaces.
     */
    private void restoreSelection(Property property, List<Space> spaces) {
        if (property != null) {
            updatePropertySelection(property);
            addProperty(property);
        }

        if (spaces != null) {
            updateSpaceSelections(property, spaces);
            addSelectedSpaces();
        }
    }

    /**
     * True when a tenant name is shown but the industry field has 0 measured height.
     */
    private boolean shouldShowTenantPanel() {
        return !TextViewUtils.isEmptyText(viewHolder.getTenantEditText()) &&
                viewHolder.getIndustryEditText().getMeasuredHeight() == 0;
    }

    private boolean shouldShowPropertyPanel() {
        return properties.size() == 0 &&
                viewHolder.getSpacesContainer().getMeasuredHeight() > 0;
    }

    private boolean shouldHidePropertyPanel() {
        return properties.size() > 0 &&
                viewHolder.getSpacesContainer().getMeasuredHeight() == 0;
    }

    /**
     * Appends to spaces rather than replacing them, unlike onActivityResult and
     * SpaceSelectionCallback.
     */
    private void addSelectedSpaces() {
        spaces.addAll(dataProvider.retrieveSelectedSpaces());

        UnitsLabel unitsLabel= getDeal().getUnitsLabel();

        showSpaceSummary(SpaceViewModel.getTextForFirstSpace(spaces,unitsLabel), spaces.size());
    }

    /**
     * The provider gets a one-entry SparseArray keyed by propertyId; the property's units label
     * replaces the provider's units only when it is non-null.
     */
    private void updatePropertySelection(Property property) {
        SparseArray<Property> propertySparseArray = new SparseArray<>();
        propertySparseArray.append(property.propertyId(), property);
        dataProvider.updatePropertySelections(propertySparseArray);

        if (property.unitsLabel() != null) {
            dataProvider.setUnits(property.unitsLabel());
        }
    }

    /**
     * The spaces go into a TreeSet ordered by a PositionInListComparator built from the same list,
     * so any two spaces that compare equal are kept once; the set is stored under the property's
     * id.
     */
    private void updateSpaceSelections(Property property, List<Space> spaces) {
        SparseArray spaceSparseArray = new SparseArray<>();
        TreeSet<Space> spaceSet = new TreeSet<>(new PositionInListComparator(spaces));
        spaceSet.addAll(spaces);
        spaceSparseArray.put(property.propertyId(), spaceSet);

        dataProvider.updateSpaceSelections(spaceSparseArray);
    }

    /**
     * Animates the spaces container using a fixed 61 dp height, the same height addProperty sets.
     */
    private void animatePropertyPanel(boolean collapse) {
        ViewGroup parent = viewHolder.getSpacesContainer();
        TransitionUtils.animateGroupHeight(
                this,
                parent,
                TextFieldUtils.dpToPx(61),
                collapse);
    }

    /**
     * Both branches set the full text first. With two or more, truncation runs after layout;
     * othersCount comes from properties.size(), not propertyCount, so 3 properties give "2
     * Others".
     */
    public void showPropertySummary(final String summary, int propertyCount) {
        if (propertyCount < 2) {
            viewHolder.getPropertyEditText().setText(summary);
        } else {
            viewHolder.getPropertyEditText().setText(summary);
            viewHolder.getPropertyEditText().post(new Runnable() {
                @Override
                public void run() {
                    int othersCount = properties.size() - 1;
                    (new TruncateTextTask(QuickCreateDealActivity.this,
                            viewHolder.getPropertyEditText(),
                            summary,
                            othersCount + " " + (othersCount > 1 ? "Others" : "Other"),
                            TextViewUtils.countCharsPerLine(viewHolder.getPropertyEditText()))).execute();
                }
            });
        }
    }

    /**
     * Opens the tenant picker seeded with the current tenant text; the choice returns through
     * onTenantSelected or onTenantNameEntered.
     */
    private void setupTenantPicker() {
        viewHolder.getTenantEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analyticsTracker.track("DealCreateTenantTapped");
                TenantPickerDialogFragment.newInstance(
                        viewHolder.getTenantEditText().getText().toString())
                        .show(getSupportFragmentManager(), "tenant picker");
            }
        });
    }

    @Override
    public void onTenantSelected(PublicTenant tenant) {
        // A tenant fills the name and industry and then reveals the industry row; null clears both
        // fields.
        if (tenant != null) {
            viewHolder.getTenantEditText().setText(tenant.companyName());
            viewHolder.getIndustryEditText().setText(tenant.tenantIndustryName());

            revealListDelayed();
        } else {
            viewHolder.getTenantEditText().setText("");
            viewHolder.getIndustryEditText().setText("");
        }
    }

    @Override
    public void onSelected(Integer fieldId, String value) {
        dealPresenter.onChooserSelected(fieldId, value);
    }

    @Override
    public void onTenantNameEntered(String tenantName) {
        // Any typed name replaces the tenant field, and an empty one clears it; the industry is
        // cleared in every case.
        if (!TextUtils.isEmpty(tenantName)) {
            viewHolder.getTenantEditText().setText(tenantName);
        } else {
            viewHolder.getTenantEditText().setText("");
        }

        viewHolder.getIndustryEditText().setText("");
    }

    /**
     * Brokers passed in SELECTED_BROKER_KEY are applied first; a tap then opens
     * BrokerPickerActivity with the current brokers, answered under request code 30.
     */
    private void initBrokerPicker(Intent transitionIntent) {
        applyTransition(transitionIntent);

        viewHolder.getBrokerEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analyticsTracker.track("DealCreateBrokerTapped");
                Intent intent = new Intent(QuickCreateDealActivity.this,
                        BrokerPickerActivity.class);
                intent.putParcelableArrayListExtra(
                        "BROKER_LIST",
                        brokers);
                startActivityForResult(intent, 30);
            }
        });
    }

    /**
     * Uppercases the rentable unit name for both size hints, so "rsf" yields "RSF from" and "RSF
     * to", and stores the label on the deal for the space summaries.
     */
    public void setUnitsLabel(UnitsLabel unitsLabel) {
        String label = unitsLabel.getRentable().toUpperCase();

        EditText minEditText = viewHolder.getRsfFromEditText();
        EditText maxEditText = viewHolder.getRsfToEditText();

        minEditText.setHint(label + " from");
        maxEditText.setHint(label + " to");
        deal.setUnitsLabel(unitsLabel);
    }

    public Deal getDeal() {
        return deal;
    }

    /**
     * Adds to any brokers already held and shows them in the short form, without the width check
     * onActivityResult uses.
     */
    private void applyTransition(Intent intent) {
        ArrayList<Broker> brokerList = intent
                .getParcelableArrayListExtra("SELECTED_BROKER_KEY");
        if (brokerList != null) {
            brokers.addAll(brokerList);
            viewHolder.getBrokerEditText().setText(
                    NameableViewModel.getNameFromPickerList(brokers));
        }
    }

    /**
     * Each size field reformats its own text after every change through
     * TextViewUtils.formatTextWatcherInput.
     */
    private void setupTextWatchers() {
        viewHolder.getRsfFromEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                TextViewUtils.formatTextWatcherInput(viewHolder.getRsfFromEditText(), s);
            }
        });

        viewHolder.getRsfToEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                TextViewUtils.formatTextWatcherInput(viewHolder.getRsfToEditText(), s);
            }
        });
    }

    private void setupFieldFormatting() {
        ToolbarUtils.setBackNavigation(this, viewHolder.getToolbar());
    }

    /**
     * The presenter copies form values into the deal before validation; only a valid form hides
     * the keyboard and submits.
     */
    private void setupSubmitButton() {
        viewHolder.getToolbarSubmitButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitController.populateDeal();

                if (submitController.validateForm()) {
                    submitController.hideKeyboard();
                    submitController.submitDeal();
                }
            }
        });
    }

    /**
     * Gaining focus hides a visible notes logo; otherwise the logo returns when
     * shouldShowSuggestions holds, for example on leaving empty notes.
     */
    private void setupFocusListener() {
        viewHolder.getNotesEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus && viewHolder.getNotesLogo().getVisibility() == View.VISIBLE) {
                    viewHolder.getNotesLogo().setVisibility(View.GONE);
                } else if (shouldShowSuggestions()) {
                    viewHolder.getNotesLogo().setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void attachPresenter() {
       dealPresenter.bindType();
    }

    private void dismissKeyboard() {
        BrokerRequests.prefetchBrokerList(this);
    }

    private void startPresenter() {
        dealPresenter.bindIndustry();
    }

    private void resumePresenter() {

        dealPresenter.bindStage();
    }

    private void initDataProvider() {
        dataProvider = new PropertyListDataProvider();
    }

    /**
     * Runs asynchronously with a default paged request. Success sets propertiesLoaded and calls
     * showProgress on an open space chooser; failure calls hideProgress on it.
     */
    private void loadProperties() {
        PagedRequestBuilder.PagedRequest request = new PagedRequestBuilder().build();

        dataProvider.retrieveProperties(this, request, new UnauthorizedRequestListener<ArrayList<Property>>(this) {
            @Override
            public void onRequestSuccess(ArrayList<Property> result) {
                super.onRequestSuccess(result);

                propertiesLoaded=true;

                if (spaceChooser!=null){
                    spaceChooser.showProgress();
                }

            }

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                super.onRequestFailure(spiceException);

                if (spaceChooser!=null){
                    spaceChooser.hideProgress();
                }
            }
        });
    }

    /**
     * Replaces spaces with the chooser's result and redraws the space summary with the deal's
     * units label.
     */
    private class SpaceSelectionCallback implements Callback<ArrayList<Space>> {
        @Override
        public void onCallback(ArrayList<Space> result) {
            spaces.clear();
            spaces.addAll(result);

            UnitsLabel unitsLabel=getDeal().getUnitsLabel();

            showSpaceSummary(SpaceViewModel.getTextForFirstSpace(spaces,unitsLabel), result.size());
        }
    }
}
