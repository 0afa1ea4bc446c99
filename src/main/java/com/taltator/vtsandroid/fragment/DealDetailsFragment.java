/*
 * Drives the deal-details form. It wires click handlers on the property, space, deal type, date,
 * status and comment fields, opens chooser dialogs and writes their results back into the fields.
 * Property data comes from a PropertyListDataProvider made in onAttach, and onStart requests the
 * property list. Each property or space choice comes back through PropertiesCallback or
 * SpacesCallback, which refresh the field texts and reset the deal type to its default. Status
 * names arrive asynchronously from DealStatusCache. The host activity must be a BaseActivity, and
 * setDeal must be called before a space chooser opens or a property result arrives, since both
 * read the deal.
 */
package com.taltator.vtsandroid.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.QuickCreateDealActivity;
import com.taltator.vtsandroid.activity.common.BaseActivity;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.fragment.dialog.BaseToolbarDialog;
import com.taltator.vtsandroid.fragment.dialog.PropertyChooserDialog;
import com.taltator.vtsandroid.fragment.dialog.PropertyPickerDialog;
import com.taltator.vtsandroid.fragment.dialog.SpaceChooserDialog;
import com.taltator.vtsandroid.model.Deal;
import com.taltator.vtsandroid.model.Property;
import com.taltator.vtsandroid.model.Space;
import com.taltator.vtsandroid.model.provider.ListDataProvider;
import com.taltator.vtsandroid.model.provider.PropertyListDataProvider;
import com.taltator.vtsandroid.model.view.DealViewModel;
import com.taltator.vtsandroid.model.view.PropertyViewModel;
import com.taltator.vtsandroid.model.view.SpaceViewModel;
import com.taltator.vtsandroid.util.widget.DatePickerDialogBuilder;
import com.taltator.vtsandroid.util.widget.ProbabilitySegment;
import app.ui.dealterm.Callback;
import b.f.a.deals.DealStatusCache;
import app.request.UnauthorizedRequestListener;
import app.api.request.PagedRequestBuilder;
import app.renewal.RenewalUtils;
import app.ui.view.TextViewUtils;
import app.ui.view.TruncateTextTask;

import java.util.ArrayList;
import java.util.List;

import static app.ui.view.ViewClickUtils.bindClickAction;
import static app.ui.view.ViewClickUtils.ClickAction.FOCUS_ON_VIEW;
import static app.ui.view.ViewClickUtils.ClickAction.TOUCH_VIEW;

/**
 * Serves as the load condition for toolbar dialogs and as the selection listener for the deal-type
 * and status choosers, which report back through onSelected.
 */
public class DealDetailsFragment extends Fragment implements BaseToolbarDialog.LoadCondition, PropertyChooserDialog.SelectionListener {
    private MaterialEditText propertiesEditText;
    private MaterialEditText spacesEditText;
    private MaterialEditText dealTypeEditText;
    private MaterialEditText dateEditText;
    private MaterialEditText statusEditText;
    private MaterialEditText commentEditText;
    private ProbabilitySegment probabilitySegment;
    private TextView propertiesLogo;
    private TextView spacesLogo;
    private TextView dealTypeLogo;
    private TextView dateLogo;
    private TextView statusLogo;
    private TextView commentLogo;
    private ScrollView scrollView;

    /**
     * These option lists back the two chooser dialogs. The selection indexes stay -1 until a
     * choice or a default is set, and an index outside its list leaves the field empty (see
     * onChooserResult).
     */
    private ArrayList<String> dealTypeOptions;
    private ArrayList<String> statusOptions;
    private int dealTypeSelection = -1;
    private int statusSelection = -1;

    /**
     * Date parts from the last date picked; clearing the date field empties only its text and
     * leaves these values unchanged.
     */
    private int day;
    private int month;
    private int year;
    private Deal deal;

    private ListDataProvider dataProvider;
    /**
     * Set only by trackEvent, and only in ALTERNATE mode, so in NORMAL mode both stay false.
     */
    private boolean dealTypeEdited;
    private boolean propertyEdited;

    /**
     * Holds the last chooser dialog opened from the property or space field; loadProperties calls
     * its progress methods when a request finishes.
     */
    private QuickCreateDealActivity.ProgressListener chooserCallback;
    private FragmentManager fragmentManager;

    /**
     * Becomes true after the first successful property request and is never reset in this class;
     * isLoadRequired returns it.
     */
    private boolean propertiesLoaded;
    private VTS.Variant mode = VTS.Variant.NORMAL;

    private ArrayList<Property> properties = new ArrayList<>();
    private List<Space> spaces = new ArrayList<>();

    /**
     * Static, so the count is measured once per process from the first fragment's properties field
     * and then reused by every later instance, for the spaces field as well.
     */
    private static Integer cachedValue;

    public DealDetailsFragment() {
        propertiesLoaded = false;
    }

    /**
     * Lazily computes the per-line character count that showPropertyText and showSpaceText pass to
     * TruncateTextTask. propertiesEditText must already be inflated when this first runs.
     */
    private int getCachedValue() {
        if (cachedValue == null) {
            cachedValue = TextViewUtils.countCharsPerLine(propertiesEditText);
        }

        return cachedValue;
    }

    /**
     * Tapping the comment logo focuses the comment field, and each time that field gains focus the
     * scroll view smooth-scrolls to the y position given by its own bottom edge.
     */
    private void setupScrollOnFocus() {
        bindClickAction(commentLogo, commentEditText, FOCUS_ON_VIEW);
        commentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    scrollView.smoothScrollTo(0, scrollView.getBottom());
                }
            }
        });

    }

    /**
     * Each tap builds a new picker dialog. A chosen date is stored in day, month and year and
     * formatted by DealViewModel, while the clear button only empties the field's text.
     */
    private void setupDatePicker() {
        dateEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialogBuilder builder = new DatePickerDialogBuilder(getActivity(), new DatePickerDialogBuilder.DateSetCallback() {
                    @Override
                    public void onDateSet(DatePicker view, int _year, int _month, int theDayOfMonth) {
                        day = theDayOfMonth;
                        // The month keeps the picker's zero-based value (January is 0) and is
                        // passed to DealViewModel unchanged.
                        month = _month;
                        year = _year;
                        String date = DealViewModel.getDateFromMonthDayYear(month, day, year);
                        dateEditText.setText(date);
                    }
                });

                builder.setClearButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dateEditText.setText("");
                    }
                });
                builder.create().show();
            }
        });
        bindClickAction(dateLogo, dateEditText, TOUCH_VIEW);
    }

    /**
     * Handles the property picker result. It replaces the property list, rereads the selected
     * spaces from the provider rather than keeping the old list, refreshes both field texts and
     * resets the deal type.
     */
    private class PropertiesCallback implements Callback<ArrayList<Property>> {

        @Override
        public void onCallback(ArrayList<Property> result) {
            properties = result;
            spaces = dataProvider.retrieveSelectedSpaces();
            String text = PropertyViewModel.getTextForFirstProperty(result);

            showPropertyText(text, result.size());
            // The deal must already be set, because its units label is read here.
            showSpaceText(SpaceViewModel.getTextForFirstSpace(spaces, deal.getUnitsLabel()), spaces.size());
            setupDealType();
        }
    }

    /**
     * Handles the space chooser result. It resets the deal type too, because setupDealType
     * computes the type options from the selected properties and spaces.
     */
    private class SpacesCallback implements Callback<ArrayList<Space>> {

        @Override
        public void onCallback(ArrayList<Space> result) {
            spaces = result;
            showSpaceText(SpaceViewModel.getTextForFirstSpace(spaces, deal.getUnitsLabel()), result.size());

            setupDealType();
        }
    }

    /**
     * Recomputes the deal-type options from the provider's selected properties and spaces, and
     * puts the field back to "New". The selection becomes the index of "New" in those options, or
     * -1 when it is absent. This runs at view creation and after every property or space result,
     * so changing either one discards an earlier deal-type choice.
     */
    private void setupDealType() {
        dealTypeOptions = RenewalUtils.getDealTypes(dataProvider.retrieveSelectedProperties(), dataProvider.retrieveSelectedSpaces());
        String newDealText = "New";
        dealTypeEditText.setText(newDealText);
        dealTypeSelection = dealTypeOptions.indexOf(dealTypeEditText.getText().toString());
        dealTypeEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackEvent("DealDealTypeEditTapped");
                PropertyChooserDialog generic = PropertyChooserDialog.newInstance(dealTypeOptions, getResources().getString(R.string.deal_type_title_txt),
                        "deal_type_source" );
                generic.setListener(DealDetailsFragment.this);
                generic.setSelectedIndex(dealTypeSelection);
                generic.setMultiSelect(true);

                generic.show(fragmentManager, "GENERIC_CHOOSER_DIALOG_FRAGMENT_TAG");
            }
        });

        bindClickAction(dealTypeLogo, dealTypeEditText, TOUCH_VIEW);
    }

    private void hideSavedMessage() {
        probabilitySegment.setShowSavedMessage(false);
    }

    /**
     * Fills the status options once DealStatusCache has loaded the display names. The initial
     * index and its text come from the cache rather than from result. The click handler is
     * attached only here, so the status field does nothing when tapped until loading completes.
     */
    private class StatusesCallback implements Callback<List<String>> {

        @Override
        public void onCallback(List<String> result) {
            // Copied into a new list, so later changes to result do not alter the options.
            statusOptions = new ArrayList<>(result);
            statusSelection = DealStatusCache.getInstance().indexOfInitialStatus();
            statusEditText.setText(DealStatusCache.getInstance().getDisplayNameAt(statusSelection));

            statusEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PropertyChooserDialog generic = PropertyChooserDialog.newInstance(statusOptions,
                            getResources().getString(R.string.deal_type_title_txt), "status_source");
                    generic.setListener(DealDetailsFragment.this);
                    generic.setSelectedIndex(statusSelection);
                    generic.setMultiSelect(true);

                    generic.show(fragmentManager, "GENERIC_CHOOSER_DIALOG_FRAGMENT_TAG");
                }
            });

            bindClickAction(statusLogo, statusEditText, TOUCH_VIEW);
        }
    }

    private void setupStatus() {
        StatusesCallback callback = new StatusesCallback();
        // The activity is cast to BaseActivity both to get the network manager and to pass it as
        // an argument.
        DealStatusCache.getInstance().loadDisplayNames(callback, ((BaseActivity) getActivity()).getNetworkManager(), (BaseActivity) getActivity());
    }

    /**
     * Requests properties with a default PagedRequest. Both overrides call the superclass handler
     * first. Success sets the loaded flag, runs the onPropertiesLoaded hook and calls showProgress
     * on the last chooser; failure calls hideProgress on it.
     */
    private void loadProperties() {
        PagedRequestBuilder.PagedRequest request = new PagedRequestBuilder().build();
        dataProvider.retrieveProperties((BaseActivity) getActivity(), request, new UnauthorizedRequestListener<ArrayList<Property>>(getActivity()) {
            @Override
            public void onRequestSuccess(ArrayList<Property> property) {
                super.onRequestSuccess(property);
                // The flag is set before the hook runs, so code in onPropertiesLoaded already sees
                // isLoadRequired return true.
                propertiesLoaded = true;
                onPropertiesLoaded();

                if (chooserCallback != null) {
                    chooserCallback.showProgress();
                }
            }

            @Override
            public void onRequestFailure(com.octo.android.robospice.persistence.exception.SpiceException spiceException) {
                super.onRequestFailure(spiceException);

                if (chooserCallback != null) {
                    chooserCallback.hideProgress();
                }
            }
        });
    }

    /**
     * Empty hook called after each successful property request; subclasses can override it.
     */
    public void onPropertiesLoaded() {}

    // Not usable on this class itself.
    public boolean canSelectSpaces() {
        throw null;
    }

    /**
     * True only when the network manager's pendingRequestCount() returns 0 and the provider holds
     * no properties yet. Once properties exist, taps do not request them again.
     */
    private boolean needsPropertyLoad() {
        return ((BaseActivity) getActivity()).getNetworkManager().pendingRequestCount() == 0
                && dataProvider.getProperties() == null;
    }

    /**
     * A tap may start a property request (see needsPropertyLoad) but does not wait for it, so the
     * chooser opens with whatever the properties list holds at that moment. When canSelectSpaces
     * is false, a long toast is shown instead, and only if the fragment still has an activity.
     */
    public void setupSpaces() {
        spacesEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackEvent("DealPropertySpaceEditTapped");
                if (needsPropertyLoad()) {
                    loadProperties();
                }

                if (canSelectSpaces()) {

                    SpaceChooserDialog chooser = SpaceChooserDialog
                            .newInstance(properties, (ArrayList) deal.getSpaceIdsList());
                    chooser.setDataProvider(dataProvider);

                    chooser.setCallback(new SpacesCallback());
                    chooser.setTargetFragment(DealDetailsFragment.this, 0);
                    chooser.show(fragmentManager, "SPACE_CHOOSER_DIALOG_FRAGMENT_TAG");
                    // Remembered so that a later property request can call this dialog's progress
                    // methods.
                    chooserCallback = chooser;
                } else {
                    FragmentActivity activity = getActivity();

                    if (activity != null) {
                        Toast.makeText(activity,
                                getActivity().getResources().getString(
                                        R.string.create_deal_add_deal_details_property_selected_error_message),
                                Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        bindClickAction(spacesLogo, spacesEditText, TOUCH_VIEW);
    }

    public void setAlternateMode() {
        mode = VTS.Variant.ALTERNATE;
    }

    /**
     * True when the last property result or setProperties call left a non-empty list.
     */
    public boolean hasSelectedProperties() {
        return !getSelectedProperties().isEmpty();
    }

    /**
     * The provider is created here, before onCreateView, because setupDealType reads it during
     * view creation. Each attach replaces any earlier provider.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dataProvider = new PropertyListDataProvider();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent; the fragment machinery adds the returned view to its container.
        ViewGroup v = (ViewGroup) inflater.inflate(
                R.layout.fragment_add_deal_details_page, null, false);

        // Dialogs are shown through the activity's fragment manager, not through a child manager
        // of this fragment.
        fragmentManager = getActivity().getSupportFragmentManager();

        propertiesEditText = (MaterialEditText) v.findViewById(R.id.properties_edit_text);
        spacesEditText = (MaterialEditText) v.findViewById(R.id.spaces_edit_text);
        dealTypeEditText = (MaterialEditText) v.findViewById(R.id.deal_type_edit_text);
        dateEditText = (MaterialEditText) v.findViewById(R.id.date_edit_text);
        statusEditText = (MaterialEditText) v.findViewById(R.id.status_edit_text);
        commentEditText = (MaterialEditText) v.findViewById(R.id.comment_txt);
        probabilitySegment = (ProbabilitySegment) v.findViewById(R.id.probability_segment);
        scrollView = (ScrollView) v.findViewById(R.id.deal_details_scrollview);
        propertiesLogo = (TextView) v.findViewById(R.id.properties_logo);
        spacesLogo = (TextView) v.findViewById(R.id.spaces_logo);
        dealTypeLogo = (TextView) v.findViewById(R.id.deal_type_logo);
        dateLogo = (TextView) v.findViewById(R.id.date_logo);
        statusLogo = (TextView) v.findViewById(R.id.stage_logo);
        commentLogo = (TextView) v.findViewById(R.id.comments_logo);

        // These setup calls need the views looked up above, and setupDealType also needs the
        // provider made in onAttach.
        setupProperties();
        setupSpaces();
        setupDealType();
        setupDatePicker();
        setupStatus();
        setupScrollOnFocus();
        hideSavedMessage();

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so each time the fragment starts, properties are requested again
        // without checking needsPropertyLoad.
        loadProperties();
    }

    public MaterialEditText getSpacesEditText() {
        return spacesEditText;
    }

    public ListDataProvider getDataProvider() {
        return dataProvider;
    }

    /**
     * Unlike the space field, the property picker always opens, even while a request started by
     * this same tap is still running. PropertiesCallback handles whatever the picker returns.
     */
    public void setupProperties() {
        propertiesEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackEvent("DealPropertySpaceEditTapped");
                if (needsPropertyLoad()) {
                    loadProperties();
                }

                PropertyPickerDialog chooser = new PropertyPickerDialog();
                chooser.setDataProvider(dataProvider);
                chooser.setResultCallback(new PropertiesCallback());
                chooser.setTargetFragment(DealDetailsFragment.this, 0);
                chooser.show(fragmentManager, "SPACE_CHOOSER_DIALOG_FRAGMENT_TAG");
                chooserCallback = chooser;

            }
        });
        bindClickAction(propertiesLogo, propertiesEditText, TOUCH_VIEW);
    }

    public boolean isDealTypeEdited() {
        return dealTypeEdited;
    }

    public boolean isPropertyEdited() {
        return propertyEdited;
    }

    public Deal getDeal() {
        return deal;
    }

    public MaterialEditText getDealTypeEditText() {
        return dealTypeEditText;
    }

    public int getDealTypeSelection() {
        return dealTypeSelection;
    }

    public MaterialEditText getPropertiesEditText() {
        return propertiesEditText;
    }

    /**
     * Returns true once a property request has succeeded.
     */
    @Override
    public boolean isLoadRequired() {
        return propertiesLoaded;
    }

    public List<Property> getSelectedProperties() {
        return properties;
    }

    public List<Space> getSpaces() {
        return spaces;
    }

    /**
     * Only in ALTERNATE mode is the event sent to analytics and the matching flag set. Property
     * and space taps both send "DealPropertySpaceEditTapped", so either one sets propertyEdited.
     */
    private void trackEvent(String event) {
        if (mode == VTS.Variant.ALTERNATE) {
            VTS.getInstanceAnalytics().track(event);

            switch (event) {
                case "DealPropertySpaceEditTapped":
                    propertyEdited = true;
                    break;
                case "DealDealTypeEditTapped":
                    dealTypeEdited = true;
                    break;
            }
        }
    }

    /**
     * Keeps the input order and any duplicate ids; an empty list gives an empty list.
     */
    public List<Integer> extractPropertyIds(List<Property> selectedProperties) {
        List<Integer> ids = new ArrayList<>();

        for (Property property : selectedProperties) {
            ids.add(property.propertyId());
        }
        return ids;
    }

    /**
     * With fewer than two items the text is shown as given. With two or more it is truncated by
     * TruncateTextTask with a suffix counting the remaining items: size 3 gives "2 Others" and
     * size 2 gives "1 Other". The truncation is posted to the field, so it runs later on the UI
     * thread.
     */
    public void showSpaceText(final String text, final int size) {
        if (size < 2) {
            spacesEditText.setText(text);
        } else {
            spacesEditText.post(new Runnable() {
                @Override
                public void run() {
                    int numAmenities = size - 1;
                    TruncateTextTask task = new TruncateTextTask(getActivity(), spacesEditText,
                            text, numAmenities + " " + (numAmenities > 1 ? "Others" : "Other"),
                            getCachedValue());
                    task.execute();
                }
            });
        }
    }

    /**
     * The selected value must be an Integer index, or the cast throws ClassCastException. The id
     * names the chooser source.
     */
    @Override
    public void onSelected(Object selected, String id) {
        onChooserResult((Integer) selected, id);
    }

    public void setSpaces(List<Space> spaces) {
        this.spaces = spaces;
    }

    /**
     * Any source other than "deal_type_source" is treated as the status chooser. The index is
     * stored even when it is out of range: for -1, the selection becomes -1 and the field is
     * emptied.
     */
    public void onChooserResult(Integer which, String source) {
        if (source.equals("deal_type_source")) {
            dealTypeSelection = which;
            if (which >= 0 && which < dealTypeOptions.size()) {
                dealTypeEditText.setText(dealTypeOptions.get(which));
            } else {
                dealTypeEditText.setText("");
            }
        } else {
            statusSelection = which;
            if (which >= 0 && which < statusOptions.size()) {
                statusEditText.setText(statusOptions.get(which));
            } else {
                statusEditText.setText("");
            }
        }

    }

    /**
     * Uses the same truncation as showSpaceText, except that the suffix count comes from the
     * properties field rather than from size. PropertiesCallback sets properties to the result
     * before calling this, so there the two counts match.
     */
    public void showPropertyText(final String text, final int size) {
        if (size < 2) {
            this.propertiesEditText.setText(text);
        } else {
            this.propertiesEditText.post(new Runnable() {
                @Override
                public void run() {
                    int numAmenities = properties.size() - 1;
                    TruncateTextTask task = new TruncateTextTask(getActivity(), propertiesEditText,
                            text, numAmenities + " " + (numAmenities > 1 ? "Others" : "Other"),
                            getCachedValue());
                    task.execute();
                }
            });
        }
    }

    /**
     * Must be called before a space chooser is opened or a property result arrives.
     */
    public void setDeal(Deal deal) {
        this.deal = deal;
    }

    public void setProperties(ArrayList<Property> properties) {
        this.properties = properties;
    }
}
