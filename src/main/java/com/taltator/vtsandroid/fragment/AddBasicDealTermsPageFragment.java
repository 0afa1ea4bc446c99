/*
 * Loads the current DealTerm into the form for adding a deal term, then writes the user's edits
 * back into it and calls saveDealTerm(). Proposal type and commencement date are picked in dialogs
 * and saved as soon as their fields change. Size and lease term go through one shared
 * java.util.Timer that each keystroke cancels, so they are saved only after typing pauses.
 * createContentView runs the setup steps in order, starting with the binder that every other step
 * reads. reset() writes any pending values when the page is left.
 */
package com.taltator.vtsandroid.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import app.util.date.DateHelper;
import app.core.common.util.text.TextFieldWatcher;
import app.ui.view.TextViewUtils;
import app.ui.view.ToolbarUtils;
import app.ui.view.ViewClickUtils;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.AddDealTermActivity;
import com.taltator.vtsandroid.activity.common.BaseActivity;
import com.taltator.vtsandroid.fragment.dialog.PropertyChooserDialog;
import com.taltator.vtsandroid.model.DealTerm;
import com.taltator.vtsandroid.model.validator.AddDealTermValidator;
import com.taltator.vtsandroid.model.view.AddDealTermViewModel;
import com.taltator.vtsandroid.model.view.DealTermViewModel;
import com.taltator.vtsandroid.model.view.DealViewModel;
import com.taltator.vtsandroid.util.widget.DatePickerDialogBuilder;
import com.taltator.vtsandroid.viewbinder.AddDealTermViewBinder;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Basic page for adding a deal term. Edits to proposal type, commencement date, lease term and
 * size are written into getDealTerm(), followed by saveDealTerm().
 */
public class AddBasicDealTermsPageFragment extends BaseRentFragment implements PropertyChooserDialog.SelectionListener {

    /**
     * Position of the chosen type in proposalTypes; -1 when nothing matches, which is also what
     * indexOf returns for an unknown or null display type.
     */
    private int selectedProposalIndex = -1;
    private ArrayList<String> proposalTypes;
    private AddDealTermViewBinder viewHolder;
    /**
     * Year, month and day of the commencement date. They seed the date picker, and
     * saveCommencementDate formats them rather than parsing the field's text.
     */
    private int commencementYear;
    private int commencementMonth;
    private int commencementDay;
    /**
     * Shared by all field watchers: every text change cancels it, and scheduleSave replaces it, so
     * only the most recent pending save can run.
     */
    private java.util.Timer typingTimer = new java.util.Timer();

    private void setupCommencementDate() {
        // A stored date fills the field and starts the picker on that date; otherwise the field
        // stays empty and the picker starts on today.
        if (getDealTerm().getCommencementDate() != null) {
            viewHolder.getCommencementEditText().setText(AddDealTermViewModel.getCommencementDateFromDealTerm(getDealTerm()));
            // The array is read as [year, month, day], matching the assignments below.
            int[] yearMonthDay = DateHelper.splitDateToInts(getDealTerm().getCommencementDate());
            commencementYear = yearMonthDay[0];
            commencementMonth = yearMonthDay[1];
            commencementDay = yearMonthDay[2];
        } else {
            commencementYear = DateHelper.getCurrentYear();
            commencementMonth = DateHelper.getCurrentMonth();
            commencementDay = DateHelper.getCurrentDay();
        }
        viewHolder.getCommencementEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a fresh dialog on every tap, so it always opens on the latest values of
                // the three fields.
                DatePickerDialogBuilder datePickerDialogBuilder = new DatePickerDialogBuilder(getActivity(), new DatePickerDialogBuilder.DateSetCallback() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        // The fields are set before setText, because setText fires the watcher and
                        // saveCommencementDate reads these fields, not the text.
                        commencementDay = dayOfMonth;
                        commencementMonth = month;
                        commencementYear = year;
                        viewHolder.getCommencementEditText().setText(DealViewModel.getDateFromMonthDayYear(commencementMonth, commencementDay, commencementYear));
                    }
                }, commencementYear, commencementMonth, commencementDay);
                datePickerDialogBuilder.setClearButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Only the text is emptied; the watcher skips empty text, so the deal term
                        // keeps its previous commencement date.
                        viewHolder.getCommencementEditText().setText("");
                    }
                });
                datePickerDialogBuilder.create().show();
            }
        });
        // A tap on the icon counts as a tap on the field and opens the same picker.
        ViewClickUtils.bindClickAction(viewHolder.getCommencementLogo(), viewHolder.getCommencementEditText(), ViewClickUtils.ClickAction.TOUCH_VIEW);
    }

    private void setupTextWatchers() {
        // Each watched field gets its own watcher, and afterTextChanged routes by view id. The
        // description field has no watcher and is copied only in reset through saveDescription.
        viewHolder.getFromEditText().addTextChangedListener(new FieldTextWatcher(viewHolder.getFromEditText(), getActivity()));
        viewHolder.getCommencementEditText().addTextChangedListener(new FieldTextWatcher(viewHolder.getCommencementEditText(), getActivity()));
        viewHolder.getDurationYrsEditText().addTextChangedListener(new FieldTextWatcher(viewHolder.getDurationYrsEditText(), getActivity()));
        viewHolder.getDurationMosEditText().addTextChangedListener(new FieldTextWatcher(viewHolder.getDurationMosEditText(), getActivity()));
        viewHolder.getSizeEditText().addTextChangedListener(new FieldTextWatcher(viewHolder.getSizeEditText(), getActivity()));
        // When the size field gains focus, the form scrolls to the top. The scroll is posted so it
        // runs after the current focus handling has finished.
        viewHolder.getSizeEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    viewHolder.getFormScrollView().post(new Runnable() {
                        public void run() {
                            viewHolder.getFormScrollView().smoothScrollTo(0, 0);
                        }
                    });
                }
            }
        });
    }

    private void setupProposalType() {
        // The choices come from a string array resource. selectedProposalIndex is the position of
        // the deal term's display type in that list.
        String[] proposals = getResources().getStringArray(R.array.proposal_types);
        proposalTypes = new ArrayList<>(Arrays.asList(proposals));
        String analysisType = AddDealTermViewModel.getDisplayAnalysisType(getDealTerm());
        selectedProposalIndex = proposalTypes.indexOf(analysisType);
        if (analysisType != null) {
            viewHolder.getFromEditText().setText(analysisType);
        }
        viewHolder.getFromEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog gets the current index so it can mark the present choice; the pick
                // comes back through onSelected.
                PropertyChooserDialog dialog = PropertyChooserDialog.newInstance(proposalTypes, "Choose a Proposal Type", "Proposal Type");
                dialog.setListener(AddBasicDealTermsPageFragment.this);
                dialog.setSelectedIndex(selectedProposalIndex);
                dialog.show(getActivity().getSupportFragmentManager(), "master_chooser_fragment");
            }
        });
        ViewClickUtils.bindClickAction(viewHolder.getFromLogo(), viewHolder.getFromEditText(), ViewClickUtils.ClickAction.TOUCH_VIEW);
    }

    private void setupRentableArea() {
        // Only a non-empty rentable area is shown. FOCUS_ON_VIEW makes the icon move focus into
        // the field instead of clicking it.
        if (!TextUtils.isEmpty(getDealTerm().getRentableArea())) {
            viewHolder.getSizeEditText().setText(AddDealTermViewModel.getSizeFromDealTerm(getDealTerm()));
        }
        ViewClickUtils.bindClickAction(viewHolder.getSizeLogo(), viewHolder.getSizeEditText(), ViewClickUtils.ClickAction.FOCUS_ON_VIEW);
    }

    private void setupToolbar() {
        ToolbarUtils.setupToolbar((BaseActivity) getActivity(), viewHolder.getToolbar());
        viewHolder.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // When the source is closed, the up arrow is drawn as a clear icon; in both cases the
        // navigation click calls onBackPressed.
        if (((AddDealTermActivity) getActivity()).isSourceClosed()) {
            ActionBar actionBar = ((BaseActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(R.drawable.ic_clear_white);
            }
        }
    }

    private void setupDescription() {
        if (!TextUtils.isEmpty(getDealTerm().getDescription())) {
            viewHolder.getDescriptionEditText().setText((getDealTerm().getDescription()));
        }
        ViewClickUtils.bindClickAction(viewHolder.getDescriptionLogo(), viewHolder.getDescriptionEditText(), ViewClickUtils.ClickAction.FOCUS_ON_VIEW);
    }

    private void setupLeaseTerm() {
        // The total lease term is split into [years, months]. When both are zero the two fields
        // stay blank instead of showing 0 and 0.
        final int[] durationIntegers = AddDealTermViewModel.getYearMonthDuration(getDealTerm().getTotalLeaseTerm());
        if (durationIntegers[0] != 0 || durationIntegers[1] != 0) {
            viewHolder.getDurationYrsEditText().setText(String.valueOf(durationIntegers[0]));
            viewHolder.getDurationMosEditText().setText(String.valueOf(durationIntegers[1]));
        }
    }

    private void setupNetEffectiveRent() {
        DealTerm dealTerm = getDealTerm();
        // The summary header and the activity are updated only when a display value exists.
        if (!TextUtils.isEmpty(dealTerm.getNetEffectiveRentDisplay())) {
            getSummaryView().setNERvalue(dealTerm.getNetEffectiveRentDisplay());
            getSummaryView().setUnits(DealTermViewModel.getNerSummaryHeaderTitle(dealTerm));
            ((AddDealTermActivity) getActivity()).setNetEffectiveRent(dealTerm.getNetEffectiveRentDisplay());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupNetEffectiveRent();
    }

    @Override
    public void onDestroyView() {
        // Cancels a save that is still waiting, so it cannot fire once the views are gone.
        if (typingTimer != null) {
            typingTimer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void initTermLists(DealTerm dealTerms) {
        // Only replaces the stored deal term; fields already filled in createContentView are not
        // refreshed.
        setDealTerm(dealTerms);
    }

    public void saveDescription(DealTerm dealTerm) {
        // Copies the description text, even when empty, into the deal term. No saveDealTerm call
        // follows here.
        getDealTerm().setDescription(viewHolder.getDescriptionEditText().getText().toString());
    }

    /**
     * Called when Next leaves this page: writes what the form holds into the deal term, so a size
     * or lease term still waiting on the typing timer and the description are not lost.
     */
    public void reset(DealTerm dealTerm) {
        // Size is written only when the field has text, so an empty field keeps the stored area.
        if (!TextUtils.isEmpty(viewHolder.getSizeEditText().getText())) {
            getDealTerm().setRentableArea(AddDealTermViewModel.getRentableAreaValuefromEditText(viewHolder.getSizeEditText()));
        }
        String yearString = viewHolder.getDurationYrsEditText().getText().toString();
        String monthString = viewHolder.getDurationMosEditText().getText().toString();
        // The lease term is written only when isDurationPopulated accepts the pair and
        // isDurationMonthTooHigh, the same check validateDuration uses, does not reject it.
        if (AddDealTermValidator.isDurationPopulated(yearString, monthString)
                && !AddDealTermValidator.isDurationMonthTooHigh(yearString, monthString)) {
            getDealTerm().setTotalLeaseTerm(AddDealTermViewModel.getTotalLeaseTermInMonthsFromEditTexts(viewHolder.getDurationYrsEditText(), viewHolder.getDurationMosEditText()));
        }
        saveDescription(dealTerm);
    }

    @Override
    public void onSelected(Object selected, String listName) {
        selectProposalType((Integer) selected, listName);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupRecycler has to run before the other setup steps because it creates the viewHolder
        // they all read.
        View rootView = inflater.inflate(R.layout.fragment_add_basic_deal_terms_page, container, false);
        setupRecycler(rootView);
        setupToolbar();
        setupProposalType();
        setupCommencementDate();
        setupLeaseTerm();
        setupRentableArea();
        setupDescription();
        // Watchers are attached last, so filling the fields from the existing deal term does not
        // trigger saves or saveDealTerm().
        setupTextWatchers();
        return rootView;
    }

    private void setupRecycler(View rootView) {
        viewHolder = new AddDealTermViewBinder(rootView);
    }

    public void selectProposalType(Integer index, String selectionTitle) {
        selectedProposalIndex = index;
        // A null or out-of-range index empties the field. setText then fires the watcher, which
        // saves the analysis type only when the text is non-empty.
        if (isValidProposalIndex(selectedProposalIndex)) {
            viewHolder.getFromEditText().setText(proposalTypes.get(index));
        } else {
            viewHolder.getFromEditText().setText("");
        }
    }

    private boolean isValidProposalIndex(Integer selectedProposalIndex) {
        // With three types, indices 0 to 2 pass; -1 or 3 fail.
        return selectedProposalIndex != null && selectedProposalIndex >= 0 && selectedProposalIndex < proposalTypes.size();
    }

    /**
     * One watcher class serves every watched field. afterTextChanged switches on the id of the
     * EditText held by the base class and does nothing once that reference returns null.
     */
    private class FieldTextWatcher extends TextFieldWatcher {

        public FieldTextWatcher(EditText editText, Context context) {
            super(editText, context);
        }

        private void saveAnalysisType(EditText editText) {
            // Empty text is skipped, so clearing the field leaves the stored analysis type
            // unchanged.
            if (!TextUtils.isEmpty(editText.getText())) {
                getDealTerm().setAnalysisType(AddDealTermViewModel.getAnalysisValueFromEditText(editText));
                saveDealTerm();
            }
        }

        private void saveCommencementDate(EditText editText) {
            // The date is saved only when the field has text and the year is non-zero. The ISO
            // date is built from the three fields.
            if (!TextUtils.isEmpty(editText.getText()) && commencementYear != 0) {
                getDealTerm().setCommencementDate(DateHelper.formatIsoDate(commencementDay, commencementMonth, commencementYear));
                saveDealTerm();
            }
        }

        private void validateDuration(final EditText editText) {
            String yearString = viewHolder.getDurationYrsEditText().getText().toString();
            String monthString = viewHolder.getDurationMosEditText().getText().toString();
            // Returns early when isDurationPopulated rejects the year and month text, so no save
            // is scheduled.
            if (!AddDealTermValidator.isDurationPopulated(yearString, monthString)) {
                return;
            }
            // A month that is too high shows a toast and empties the months field. That edit fires
            // this watcher again.
            if (AddDealTermValidator.isDurationMonthTooHigh(yearString, monthString)) {
                Toast.makeText(getActivity(), "Please enter a month value less than 12", Toast.LENGTH_SHORT).show();
                viewHolder.getDurationMosEditText().setText("");
            } else {
                // The timer is keyed to whichever duration field changed; both fields are read
                // again when the save runs.
                scheduleSave(editText);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            // A change in any watched field cancels the shared timer, so typing in one field also
            // drops a save scheduled by another.
            if (typingTimer != null) {
                typingTimer.cancel();
            }
        }

        private void formatAndSchedule(EditText editText, Editable s) {
            // Formatting may rewrite the text, which fires this watcher again; a save is scheduled
            // only when the field is not empty.
            TextViewUtils.formatTextWatcherInput(editText, s);
            if (!TextUtils.isEmpty(editText.getText())) {
                scheduleSave(editText);
            }
        }

        // Saves the field once typing has paused for the configured delay
        private void scheduleSave(final EditText editText) {
            // A new Timer is needed each time, because a cancelled java.util.Timer cannot schedule
            // again. The delay in milliseconds is the end_of_typing_to_request_delay integer
            // resource.
            typingTimer = new java.util.Timer();
            typingTimer.schedule(new java.util.TimerTask() {
                @Override
                public void run() {
                    // The Timer fires on its own thread, so the reads and the save are posted
                    // back to the main thread.
                    editText.post(new Runnable() {
                        @Override
                        public void run() {
                    // The size field saves the rentable area; every other id, meaning the two
                    // duration fields, saves the total months read from both.
                    switch (editText.getId()) {
                        case R.id.size_edit_text:
                            getDealTerm().setRentableArea(AddDealTermViewModel.getRentableAreaValuefromEditText(editText));
                            break;
                        default:
                            getDealTerm().setTotalLeaseTerm(AddDealTermViewModel.getTotalLeaseTermInMonthsFromEditTexts(viewHolder.getDurationYrsEditText(), viewHolder.getDurationMosEditText()));
                    }
                    // Runs after either branch, so each timer that fires makes exactly one save.
                    saveDealTerm();
                        }
                    });
                }
            }, getContext().getResources().getInteger(R.integer.end_of_typing_to_request_delay));
        }

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            EditText editText = getEditTextReference().get();
            if (editText != null) {
                switch (editText.getId()) {
                    // Commencement date and proposal type save at once, size is formatted and then
                    // delayed, and every other id goes to duration validation.
                    case R.id.commencement_edit_text:
                        saveCommencementDate(editText);
                        break;
                    case R.id.from_edit_text:
                        saveAnalysisType(editText);
                        break;
                    case R.id.size_edit_text:
                        formatAndSchedule(editText, s);
                        break;
                    default:
                        validateDuration(editText);
                }
            }
        }
    }
}
