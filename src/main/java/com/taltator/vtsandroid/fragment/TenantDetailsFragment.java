/*
 * Form for a deal's tenant details: company, industry, location, a requested size range and a
 * lease expiration date. onAttach swaps in the intent's deal when the host is an
 * EditTenantActivity, and onCreateView then finds the views and fills each one from that deal. The
 * size range has two linked inputs, a RangeBar driven by RangeSizeInterpolator and two text
 * fields, and each writes into the other. Industries arrive asynchronously through
 * IndustryLoadCallback, which fills the names and the current selection before the chooser dialog
 * can be opened. populateDeal copies everything back into a Deal.
 */
package com.taltator.vtsandroid.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.EditTenantActivity;
import com.taltator.vtsandroid.activity.common.BaseActivity;
import com.taltator.vtsandroid.fragment.dialog.SearchableSingleChooserDialog;
import com.taltator.vtsandroid.model.Deal;
import com.taltator.vtsandroid.model.Industry;
import com.taltator.vtsandroid.model.TenantIndustries;
import com.taltator.vtsandroid.model.view.DealViewModel;
import com.taltator.vtsandroid.util.widget.DatePickerDialogBuilder;
import com.taltator.vtsandroid.util.widget.rangebar.RangeBar;
import com.taltator.vtsandroid.util.widget.rangebar.RangeBarEditText;
import app.api2.TenantIndustryRequests;
import app.ui.dealterm.Callback;
import app.ui.util.KeyboardVisibility;
import app.ui.view.ScrollUtils;
import app.ui.view.TextFieldUtils;
import app.ui.view.ViewClickUtils;
import app.util.CurrencyFormatter;
import app.util.date.DateHelper;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TenantDetailsFragment extends Fragment {
    /**
     * Id of the chosen industry. It stays null until a name match or a chooser pick sets it, and
     * populateDeal writes it into the deal.
     */
    Integer industryId;

    private MaterialEditText companyEdit;
    private MaterialEditText locationEdit;
    MaterialEditText industryEdit;
    private MaterialEditText expirationEdit;
    private RangeBar rangeBar;
    private ScrollView scrollView;
    private RangeBarEditText fromEdit;
    private RangeBarEditText toEdit;
    private LinearLayout rsfLayout;
    /**
     * Starts as an empty Deal and is replaced by the "deal" extra when the fragment is attached to
     * an EditTenantActivity.
     */
    private Deal deal = new Deal();
    private TextView companyLogo;
    private TextView industryLogo;
    private TextView locationLogo;
    private TextView expirationLogo;
    private TextView rsqTitle;

    /**
     * Index into industryNames of the chosen industry, with -1 meaning none. The chooser dialog
     * uses it as its preselected row.
     */
    int selectedIndustry = -1;
    /**
     * Kept in the same order as the fetched industry list, so an index picked in the chooser also
     * indexes that list.
     */
    ArrayList<String> industryNames = new ArrayList<>();

    /**
     * Expiration date parts from the deal or from the picker; populateDeal formats them into the
     * deal's log date.
     */
    private int day;
    private int month;
    private int year;


    /**
     * Converts the deal's size bounds to tick indexes and places the range bar there; for example,
     * 25,000 maps to index 42. Moving the bar writes the currency-formatted pin values back into
     * both text fields.
     */
    private void setupRentableSize() {
        int initialFromValue = deal.getReqSizeFrom().intValue();
        int initialToValue = deal.getReqSizeTo().intValue();


        RangeSizeInterpolator interpolator = new RangeSizeInterpolator();

        rangeBar.setTickIntervalInterpolator(interpolator);

        int initialFromIndex = interpolator.indexOf(initialFromValue);
        int initialToIndex = interpolator.indexOf(initialToValue);

        rangeBar.setRange(initialFromIndex, initialToIndex);

        rangeBar.setOnRangeBarChangeListener(new RangeBar.RangeChangeListener() {
            @Override
            public void onRangeChanged(RangeBar rangeBar, int leftIndex, int rightIndex,
                                       String leftPinValue, String rightPinValue) {
                fromEdit.setText(CurrencyFormatter.format(leftPinValue));
                toEdit.setText(CurrencyFormatter.format(rightPinValue));
            }
        });

        rsqTitle.setText(DealViewModel.getRentableSqTitle(deal));
    }


    private void enableSmoothScroll() {
        scrollView.setSmoothScrollingEnabled(true);
    }


    /**
     * Fills the company field, and tapping its icon focuses the field.
     */
    private void bindCompany() {
        companyEdit.setText(deal.getTenantCompany());
        ViewClickUtils.bindClickAction(companyLogo, companyEdit, ViewClickUtils.ClickAction.FOCUS_ON_VIEW);
    }

    /**
     * The network request completes later in IndustryLoadCallback. Tapping the icon forwards a
     * touch to the industry field, which opens the chooser once that listener is installed.
     */
    private void bindIndustry() {
        // Fetch data
        TenantIndustryRequests.fetchTenantIndustries(getActivity(),
                ((BaseActivity) getActivity()).getNetworkManager(), new IndustryLoadCallback());

        ViewClickUtils.bindClickAction(industryLogo, industryEdit, ViewClickUtils.ClickAction.TOUCH_VIEW);
    }

    /**
     * Fills the location field, and tapping its icon focuses the field.
     */
    private void bindLocation() {
        locationEdit.setText(deal.getTenantLocation());
        ViewClickUtils.bindClickAction(locationLogo, locationEdit, ViewClickUtils.ClickAction.FOCUS_ON_VIEW);
    }

    /**
     * Parses both fields as US-format numbers and clamps them to the bar's range. max is read at
     * index getTickCount(), which valueAt clamps to the last tick (950,000).
     */
    private void parseRangeInput() {
        String fromString = fromEdit.getText().toString();
        String toString = toEdit.getText().toString();

        NumberFormat format = NumberFormat.getNumberInstance(Locale.US);


        RangeBar.TickIntervalInterpolator interpolator = rangeBar.getTickIntervalInterpolator();
        int numTicks = interpolator.getTickCount();
        int min = (Integer) interpolator.valueAt(0);
        int max = (Integer) interpolator.valueAt(numTicks);

        // Values that fail to parse fall back to the minimum
        int from = min;
        // If the from text fails to parse, both values stay at min. If only the to text fails,
        // from keeps its parsed value and to falls back to min. Empty text also fails to parse.
        int to = min;

        try {
            from = format.parse(fromString.replaceAll(",", "")).intValue();
            to = format.parse(toString.replaceAll(",", "")).intValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        clampRange(from, to, min, max);
    }


    /**
     * With a log date, the field shows it and the picker starts from the split parts. Without one,
     * the picker starts at today and the field stays empty.
     */
    private void bindExpirationDate() {
        int[] dateArray = new int[3];
        if (deal.getLogDate() != null) {
            expirationEdit.setText(DealViewModel.getLeaseExpirationDateFromDeal(deal));
            dateArray = DateHelper.splitDateToInts(deal.getLogDate());
        }

        // The split date holds year, month and day in that order
        year = deal.getLogDate() != null ? dateArray[0] : DateHelper.getCurrentYear();
        month = deal.getLogDate() != null ? dateArray[1] : DateHelper.getCurrentMonth();
        day = deal.getLogDate() != null ? dateArray[2] : DateHelper.getCurrentDay();

        expirationEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialogBuilder builder = new DatePickerDialogBuilder(getActivity(),
                        new DatePickerDialogBuilder.DateSetCallback() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // The chosen parts overwrite the stored fields, so the next time
                                // the dialog opens it starts from the last pick.
                                day = dayOfMonth;
                                month = monthOfYear;
                                TenantDetailsFragment.this.year = year;
                                expirationEdit.setText(DealViewModel.getDateFromMonthDayYear(month, day, year));
                            }
                        }, year, month, day);


                // Clearing only empties the text; day, month and year keep their values, and
                // populateDeal reads those values.
                builder.setClearButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        expirationEdit.setText("");
                    }
                });

                builder.create().show();
            }
        });

        ViewClickUtils.bindClickAction(expirationLogo, expirationEdit, ViewClickUtils.ClickAction.TOUCH_VIEW);
    }

    /**
     * The same listener types serve both fields, so each one parses its own text when it loses
     * focus or when Done is pressed. The starting texts come from DealViewModel, which receives
     * the lowest tick value (0) and the highest tick value (950,000) as its second argument.
     */
    private void setupRangeListeners() {
        fromEdit.setOnFocusChangeListener(new RangeFocusListener());
        fromEdit.setOnEditorActionListener(new RangeEditorActionListener());
        toEdit.setOnFocusChangeListener(new RangeFocusListener());
        toEdit.setOnEditorActionListener(new RangeEditorActionListener());

        RangeBar.TickIntervalInterpolator interpolator = rangeBar.getTickIntervalInterpolator();

        int from = 0;
        String tenantRentSizeFrom = interpolator.valueAt(from).toString();
        fromEdit.setText(DealViewModel.getReqSizeFrom(deal, tenantRentSizeFrom));


        int to = interpolator.getTickCount();
        String tenantRentSizeTo = interpolator.valueAt(to).toString();
        toEdit.setText(DealViewModel.getReqSizeTo(deal, tenantRentSizeTo));
    }

    public Deal getDeal() {
        return deal;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof EditTenantActivity) {
            // Replaces the default Deal before onCreateView fills the fields from it.
            deal = activity.getIntent().getParcelableExtra("deal");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_add_tenant_details_page,
                container, false);

        companyEdit = (MaterialEditText) root.findViewById(R.id.fragment_add_tenant_details_tenant_company_edit_text);
        industryEdit = (MaterialEditText) root.findViewById(R.id.fragment_add_tenant_details_industry_edit_text);
        locationEdit = (MaterialEditText) root.findViewById(R.id.fragment_add_tenant_details_tenant_location_edit_text);
        fromEdit = (RangeBarEditText) root.findViewById(R.id.fragment_add_tenant_details_rsf_from_edit_text);
        toEdit = (RangeBarEditText) root.findViewById(R.id.fragment_add_tenant_details_rsf_to_edit_text);
        rangeBar = (RangeBar) root.findViewById(R.id.fragment_add_tenant_details_rsf_rangebar);
        scrollView = (ScrollView) root.findViewById(R.id.fragment_add_tenant_details_scroll_view);
        rsfLayout = (LinearLayout) root.findViewById(R.id.fragment_add_tenant_details_rsf_layout);
        expirationEdit =
                (MaterialEditText) root.findViewById(R.id.fragment_add_tenant_details_add_expiration_date_label_edit_text);
        companyLogo = (TextView) root.findViewById(R.id.company_logo);
        industryLogo = (TextView) root.findViewById(R.id.industry_logo);
        locationLogo = (TextView) root.findViewById(R.id.location_logo);
        expirationLogo = (TextView) root.findViewById(R.id.expiration_date_logo);
        rsqTitle = (TextView) root.findViewById(R.id.fragment_add_tenant_details_rsq_title);

        bindCompany();
        bindIndustry();
        bindLocation();
        // setupRentableSize installs the interpolator that setupRangeListeners reads, so it has to
        // run first.
        setupRentableSize();
        setupRangeListeners();
        enableSmoothScroll();
        bindExpirationDate();

        return root;
    }

    public int getDay() {
        return day;
    }


    public int getMonth() {
        return month;
    }


    public int getYear() {
        return year;
    }


    public String getFromText() {
        return fromEdit.getText().toString();
    }


    public String getToText() {
        return toEdit.getText().toString();
    }


    public String getCompanyText() {
        return companyEdit.getText().toString();
    }


    public String getIndustryText() {
        return industryEdit.getText().toString();
    }


    public String getLocationText() {
        return locationEdit.getText().toString();
    }


    /**
     * Copies the form into the given deal. Both size texts must parse as numbers once commas are
     * removed, because Double.parseDouble throws on anything else, including empty text.
     */
    public void populateDeal(Deal deal) {
        deal.setTenantCompany(this.getCompanyText());
        deal.setTenantIndustryId(industryId);
        deal.setTenantIndustryName(this.getIndustryText());
        deal.setTenantLocation(this.getLocationText());
        deal.setReqSizeFrom(Double.parseDouble(this.getFromText().replaceAll(",", "")));
        deal.setReqSizeTo(Double.parseDouble(this.getToText().replaceAll(",", "")));
        deal.setLogDate(DateHelper.formatIsoDate(this.getDay(), this.getMonth(), this.getYear()));
    }


    /**
     * Rebuilds the names in list order. When a name equals the deal's industry name, its index and
     * id become the selection, and the last such match wins. A null list leaves the names and the
     * selection unchanged.
     */
    public void setIndustries(List<Industry> list) {
        if (list != null) {
            industryNames.clear();
            for (int i = 0; i < list.size(); i++) {
                Industry data = list.get(i);
                industryNames.add(data.getName());
                if (deal.getTenantIndustryName() != null) {
                    if (deal.getTenantIndustryName().equals(data.getName())) {
                        selectedIndustry = i;
                        industryId = data.getId();
                    }
                }
            }
        }
    }


    private boolean isValidIndustry(Integer index) {
        return index != null && index >= 0 && index < industryNames.size();
    }


    /**
     * Example with min 0 and max 950,000: from 5,000 and to 1,000,000 give 5,000..950,000, and
     * from 30,000 and to 10,000 give 10,000..30,000.
     */
    private void clampRange(int from, int to, int min, int max) {
        // Clamps from and to within the range defined by min and max params
        // If from > to, values are swapped
        int validFrom = Math.min(Math.max(from, min), max);
        int validTo = Math.max(Math.min(to, max), min);
        rangeBar.setRangeValues(Math.min(validFrom, validTo), Math.max(validFrom, validTo));
    }

    /**
     * Losing focus commits the typed value to the bar. Gaining focus scrolls the size block into
     * view and strips the commas so the number can be edited.
     */
    private class RangeFocusListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                parseRangeInput();
            } else {
                ScrollUtils.scrollToView(scrollView, rsfLayout);
                TextFieldUtils.stripCommas(getActivity(), (RangeBarEditText) v);
            }
        }
    }

    /**
     * Returns true for every action, so the field consumes them all. Only Done parses the input,
     * hides the keyboard and clears focus; clearing focus also makes RangeFocusListener parse the
     * text.
     */
    private class RangeEditorActionListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                parseRangeInput();
                KeyboardVisibility.hideKeyboard(getActivity(), v);
                v.clearFocus();
            }
            return true;
        }
    }

    /**
     * Maps 103 ticks to values in widening steps. Index 0 is 0; indexes 1-36 step by 500 from
     * 2,000 to 19,500; 37-66 step by 1,000 from 20,000; 67-76 step by 5,000 from 50,000; 77-86
     * step by 10,000 from 100,000; and 87-102 step by 50,000 from 200,000 up to 950,000.
     */
    private class RangeSizeInterpolator implements RangeBar.TickIntervalInterpolator<Integer> {
        @Override
        public Integer valueAt(int index) {
            // Out-of-range indexes are first clamped into 0..102.
            int validIndex = Math.min(getTickCount() - 1, Math.max(0, index));
            int tickValue;
            if (validIndex == 0) {
                return 0;
            } else if (validIndex < 37) {
                tickValue = 1500 + (500 * (validIndex - 0));
                return tickValue;
            } else if (validIndex < 67) {
                tickValue = 20000 + (1000 * (validIndex - 37));
                return tickValue;
            } else if (validIndex < 77) {
                tickValue = 50000 + (5000 * (validIndex - 67));
                return tickValue;
            } else if (validIndex < 87) {
                tickValue = 100000 + (10000 * (validIndex - 77));
                return tickValue;
            } else {
                tickValue = 200000 + (50000 * (validIndex - 87));
                return tickValue;
            }
        }


        @Override
        public int getTickCount() {
            // Num buckets
            return 103;
        }


        /**
         * Inverse of valueAt using integer division, so values between ticks round down to the
         * lower tick; for example, 25,400 gives 37 + 5 = 42. Values below 2,000 give index 0, and
         * values of 1,000,000 or more give indexes past 102.
         */
        @Override
        public int indexOf(Integer value) {
            int index;
            if (value == 0) {
                return 0;
            } else if (value < 20000) {
                index = Math.max(0, (value - 1500) / 500);
                return 0 + index;
            } else if (value < 50000) {
                index = (value - 20000) / 1000;
                return 37 + index;
            } else if (value < 100000) {
                index = (value - 50000) / 5000;
                return 67 + index;
            } else if (value < 200000) {
                index = (value - 100000) / 10000;
                return 77 + index;
            } else {
                index = (value - 200000) / 50000;
                return 87 + index;
            }
        }
    }

    /**
     * Receives the index picked in the chooser and updates the field text, selectedIndustry and
     * industryId.
     */
    private class IndustrySelectCallback implements Callback<Integer> {
        final IndustryClickListener clickListener;

        IndustrySelectCallback(IndustryClickListener clickListener) {
            this.clickListener = clickListener;
        }


        @Override
        public void onCallback(Integer param) {
            // A null pick becomes -1. An index outside industryNames clears both the text and the
            // id.
            selectedIndustry = param != null ? param : -1;
            if (isValidIndustry(param)) {
                industryEdit.setText(industryNames.get(param));
                industryId = ((Industry) clickListener.industries.get(param)).getId();
            } else {
                industryEdit.setText("");
                industryId = null;
            }

        }
    }

    /**
     * Fills the names and the selection from the fetched list, shows the matching name, then
     * installs the click listener. The listener gets the list even when it is null and shows a
     * toast in that case.
     */
    private class IndustryLoadCallback implements Callback {
        @Override
        public void onCallback(Object param) {
            final TenantIndustries industryList = (TenantIndustries) param;
            final List<Industry> industries = industryList.getTenantIndustryList();
            TenantDetailsFragment.this.setIndustries(industries);
            if (selectedIndustry != -1) {
                industryEdit.setText(industries.get(selectedIndustry).getName());
            }


            industryEdit.setOnClickListener(new IndustryClickListener(industries));


        }
    }

    /**
     * Holds the fetched industry list so that the selection callback can look up the id at the
     * picked index.
     */
    class IndustryClickListener implements View.OnClickListener {
        final List industries;

        IndustryClickListener(List industries) {
            this.industries = industries;
        }


        @Override
        public void onClick(View v) {
            if (industries != null) {
                SearchableSingleChooserDialog searchFilterDialog =
                        SearchableSingleChooserDialog.newInstance(industryNames,
                                getActivity().getResources().getString(R.string.dialog_search_title));

                searchFilterDialog.setCallback(new IndustrySelectCallback(this));
                // Preselects the current choice in the dialog; -1 means no choice.
                searchFilterDialog.setSelectedIndex(selectedIndustry);
                searchFilterDialog.show(getActivity().getSupportFragmentManager(),
                        "searchable single item chooser");
            } else {
                Toast.makeText(getActivity(), R.string.tenant_industries_not_available,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
