/*
 * Runs the form for emailing a set of spaces of one property to brokers, then hands off to a
 * confirmation screen. onCreate reads the spaces, property and document options from the intent,
 * pre-fills the subject and wires up the recipient fields. It fetches the broker list
 * asynchronously and attaches comma-separated autocomplete to the To, Cc and Bcc fields. Tapping
 * send starts a chain of transition steps and the share request together. The request listener
 * records the outcome in requestState, which the steps can read through the StatusCallback
 * interface. onComplete then opens SpacesSharedActivity.
 */
package com.taltator.vtsandroid.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import app.request.StandardHeaders;
import app.request.UnauthorizedRequestListener;
import app.api.request.EmailRequest;
import app.api2.BrokerRequests;
import app.api2.SpaceShareRequests;
import app.ui.deal.QuickCreateDealPresenter.RequestState;
import app.ui.transition.CompleteTransition;
import app.ui.transition.FadeInStatusTransition;
import app.ui.transition.FadeInTransition;
import app.ui.transition.ScaleOutTransition;
import app.ui.transition.ScrollRevealTransition;
import app.ui.transition.ShowButtonTransition;
import app.ui.transition.StatusCallback;
import app.ui.transition.TransitionStep;
import app.animation.TransitionUtils;
import app.ui.util.KeyboardVisibility;
import app.ui.util.ScreenUtils;
import app.ui.util.SdkVersion;
import app.shared.core.util.filter.BrokerFilter;
import app.core.common.util.text.SimpleTextWatcher;
import app.ui.view.ToolbarUtils;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.rengwuxian.materialedittext.MaterialMultiAutoCompleteTextView;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.common.BaseActivity;
import com.taltator.vtsandroid.adapter.BrokerSearchAdapter;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.broadcast.BooleanEvent;
import com.taltator.vtsandroid.model.Broker;
import com.taltator.vtsandroid.model.BrokerList;
import com.taltator.vtsandroid.model.DocumentOptions;
import com.taltator.vtsandroid.model.Property;
import com.taltator.vtsandroid.model.Space;
import com.taltator.vtsandroid.model.view.PropertyViewModel;
import com.taltator.vtsandroid.model.view.SpaceViewModel;
import com.taltator.vtsandroid.viewbinder.SpaceShareViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

public class SpaceShareActivity extends BaseActivity implements StatusCallback {

    /**
     * Set by bindViews in onCreate; every other setup method reads widgets through it, so it must
     * be bound before them.
     */
    private SpaceShareViewHolder views;

    private ArrayList<Space> spaces;
    protected ArrayList<DocumentOptions> documentOptions;
    private Property property;

    /**
     * Brokers picked from the To field's dropdown, kept in pick order; getSelectedBrokers filters
     * these against the field's final text.
     */
    private Set<Broker> brokers = new LinkedHashSet<>();
    /**
     * Brokers the To field's filter has turned into text; findBroker looks picks up here, and the
     * set is emptied while the To text holds no comma.
     */
    private Set<Broker> suggestedBrokers = new HashSet<>();
    /**
     * Set only on a successful share, so onStop can close this screen once the confirmation screen
     * covers it.
     */
    private boolean shareSucceeded = false;

    /**
     * Starts as IN_PROGRESS and is moved to SUCCEEDED or FAILED by the share request listener
     * through setStatus.
     */
    private RequestState requestState = RequestState.IN_PROGRESS;

    /**
     * Six animation steps, rebuilt by initPresenters on each send tap and chained by
     * linkPresenters.
     */
    private TransitionStep firstStep;
    private TransitionStep secondStep;
    private TransitionStep thirdStep;
    private TransitionStep fourthStep;
    private TransitionStep fifthStep;
    private TransitionStep sixthStep;

    /**
     * The third and fourth steps get this activity as their StatusCallback, which gives them
     * access to requestState.
     */
    private void initPresenters() {
        firstStep = new CompleteTransition(views.getGreenCircle(), views.getShareButton());
        secondStep = new ScrollRevealTransition(views.getScrollView());
        thirdStep = new FadeInStatusTransition(this, views.getCheckmarkContainer(), views.getShareButton());
        fourthStep = new FadeInTransition(this, views.getCheckMark());
        fifthStep = new ScaleOutTransition(views.getGreenCircle(), views.getCheckmarkContainer());
        sixthStep = new ShowButtonTransition(views.getScrollView(), views.getShareButton());
    }

    /**
     * Display height minus toolbar height minus status bar height; e.g. 1920 - 168 - 72 = 1680 px.
     */
    private int computeAvailableHeight() {
        int height = ScreenUtils.getDisplaySize(this).y;
        height -= getResources().getDimensionPixelOffset(R.dimen.vts_toolbar_height);
        height -= ScreenUtils.getStatusBarHeight();
        return height;
    }

    /**
     * A missing space list or property is only logged and leaves that field null. Missing document
     * options become an empty list, so EmailRequest.fromViews never gets null options.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();

        if (intent.getParcelableArrayListExtra("SELECTED_SPACE_LIST_KEY") == null) {
            Timber.e("YOU CANNOT INSTANTIATE THIS ACTIVITY WITHOUT A LIST OF SPACES");
        } else {
            spaces = intent.getParcelableArrayListExtra("SELECTED_SPACE_LIST_KEY");
        }

        if (intent.getParcelableExtra("SELECTED_PROPERTY_KEY") == null) {
            Timber.e("YOU CANNOT INSTANTIATE THIS ACTIVITY WITHOUT A PROPERTY");
        } else {
            property = intent.getParcelableExtra("SELECTED_PROPERTY_KEY");
        }

        documentOptions = intent.getParcelableArrayListExtra("DOCUMENT_OPTIONS_KEY");
        if (documentOptions == null) {
            documentOptions = new ArrayList<>();
        }
    }

    /**
     * Success runs 1, 2, 3, 4 in order; if step 3 reports failure the chain branches to 5 and then
     * 6.
     */
    private void linkPresenters() {
        firstStep.setOnSuccess(secondStep);
        secondStep.setOnSuccess(thirdStep);
        thirdStep.setOnSuccess(fourthStep);
        thirdStep.setOnFailure(fifthStep);
        fifthStep.setOnSuccess(sixthStep);
    }

    /**
     * Scroll target for when the message field gains focus: three list rows, or four once the Bcc
     * row is expanded.
     */
    private int computeScrollOffset() {
        int offset = 0;
        // The cast applies to the dimension alone before multiplying; e.g. a 48 px row gives 144
        // px.
        offset += (int) getResources().getDimension(R.dimen.list_row_height) * 3;

        // A non-zero Bcc height means setupCcField has expanded it, so 144 * 4 / 3 = 192 px, one
        // extra row.
        if (getViews().getBccContainer().getHeight() != 0) {
            offset = offset * 4 / 3;
        }
        return offset;
    }

    /**
     * Builds fresh step objects and links them before starting, so each send tap runs its own
     * animation chain.
     */
    private void initialize() {
        initPresenters();
        linkPresenters();

        startFirstStep();
    }

    /**
     * Sizes the padding view below the form; the layout params are assumed to be LinearLayout
     * ones, matching its parent.
     */
    private void setListHeight(int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) views.getExtraPaddingView().getLayoutParams();
        params.height = height;
        views.getExtraPaddingView().setLayoutParams(params);
    }


    /**
     * The listener's outcome reaches the animation only through requestState; success also
     * broadcasts BooleanEvent(true) on the app event bus.
     */
    private void submitShare() {

        KeyboardVisibility.hideKeyboard(this);

        StandardHeaders headers = new StandardHeaders((VTS) getApplication());
        UnauthorizedRequestListener<Void> requestListener = new UnauthorizedRequestListener<Void>(this) {
            @Override
            public void onRequestSuccess(Void v) {
                super.onRequestSuccess(v);
                VTS.getEventBus().post(new BooleanEvent(true));
                shareSucceeded = true;
                setStatus(RequestState.SUCCEEDED);
            }

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                super.onRequestFailure(spiceException);
                setStatus(RequestState.FAILED);
                Toast.makeText(VTS.getAppContext(), VTS.getAppResources().getString(R.string.server_unavailable_error_message), Toast.LENGTH_SHORT).show();
            }
        };
        // EmailRequest.fromViews builds the email from the current field contents together with
        // the spaces and document options.
        SpaceShareRequests
                .shareSpace(
                        this,
                        EmailRequest.fromViews(getViews(), spaces, documentOptions),
                        requestListener,
                        headers);
    }

    /**
     * The null check covers calls made before initialize has built the steps.
     */
    private void startFirstStep() {
        if (firstStep != null) {
            firstStep.execute();
        }
    }

    /**
     * Shows the Bcc row lazily when Cc first gains focus.
     */
    private void setupCcField() {

        final MaterialMultiAutoCompleteTextView ccEditText = views.getCcEditText();
        final LinearLayout bccContainer = views.getBccContainer();
        ccEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View view, final boolean hasFocus) {
                // Zero height means the Bcc row is still collapsed, so the hint swap and expand
                // animation happen only once.
                if (hasFocus && bccContainer.getHeight() == 0) {
                    ccEditText.setHint(getResources().getString(R.string.activity_space_share_cc_edit_text_hint_secondary));
                    ccEditText.setFloatingLabelText(getResources().getString(R.string.activity_space_share_cc_edit_text_hint_secondary));

                    // Expands the Bcc container to one row height including its border.
                    final float linearLayoutHeight = getResources().getDimension(R.dimen.list_row_height_plus_border);
                    TransitionUtils.animateGroupHeight(SpaceShareActivity.this, bccContainer, linearLayoutHeight, true);
                }
            }
        });
    }

    /**
     * Each of the three fields gets its own adapter over the same broker list; if the fetch fails,
     * only the base listener handles it and no suggestions appear.
     */
    private void loadBrokers() {

        UnauthorizedRequestListener<BrokerList> requestListener = new UnauthorizedRequestListener<BrokerList>(this) {
            @Override
            public void onRequestSuccess(BrokerList brokerList) {
                super.onRequestSuccess(brokerList);

                setupAutoComplete(views.getToEditText(), brokerList);
                setupAutoComplete(views.getCcEditText(), brokerList);
                setupAutoComplete(views.getBccEditText(), brokerList);
            }

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                super.onRequestFailure(spiceException);
            }
        };

        BrokerRequests.fetchBrokerList(this, requestListener);
    }

    /**
     * The scroll is posted so it runs after the focus change has been laid out, which may include
     * the keyboard opening.
     */
    private void setupScrollOnFocus() {
        views.getMessageEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    views.getScrollView().post(new Runnable() {
                        @Override
                        public void run() {
                            views.getScrollView().smoothScrollTo(0, computeScrollOffset());
                        }
                    });
                }
            }
        });
    }

    private void adjustListHeight() {
        setListHeight(computeAvailableHeight());
    }

    /**
     * Logs the analytics event, starts the animation, then sends the request; the animation begins
     * before any response arrives.
     */
    private void setupSendButton() {
        views.getShareButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VTS.getAnalytics().trackEvent("SpaceShareSent"); // Track event
                KeyboardVisibility.hideKeyboard(SpaceShareActivity.this);

                initialize();
                submitShare();
            }
        });
    }


    /**
     * The subject is the property headline followed by the first space's short description. For 2
     * spaces it appends " + 1 More Space", for 3 " + 2 More Spaces"; one space adds nothing.
     */
    private void setupSummaryText() {
        EditText subjectEditText = views.getSubjectEditText();
        subjectEditText.setText(PropertyViewModel.getPropertyHeadline(property));
        subjectEditText.append(SpaceViewModel.getSpaceAbbreviatedDescription(spaces.get(0), spaces.get(0).unitsLabel()));
        if (spaces.size() > 1) {
            subjectEditText.append(" + " + (spaces.size() - 1) + " More Space");
        }
        // Pluralises the suffix from the previous step when more than one other space is counted.
        if (spaces.size() > 2) {
            subjectEditText.append("s");
        }
    }

    /**
     * Send is enabled only while the To field has text. Picked dropdown rows are mapped back to
     * Broker objects via findBroker.
     */
    private void setupBrokerAutoComplete() {
        views.getToEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Button sendButton = views.getShareButton();
                if (TextUtils.isEmpty(s)) {
                    sendButton.setEnabled(false);
                } else {
                    sendButton.setEnabled(true);
                }
                // With no comma, the text holds at most one address, so earlier suggestions are
                // dropped.
                if (!s.toString().contains(",")) {
                    suggestedBrokers.clear();
                }
            }
        });

        // The clicked row is matched by the full name and email shown in its text views, not by
        // position.
        views.getToEditText().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // get full name and email of selected broker from autocomplete view
                String fullName = ((TextView) view.
                        findViewById(R.id.fragment_add_broker_auto_complete_cell_broker_full_name_text_view))
                        .getText().toString();
                String email = ((TextView) view
                        .findViewById(R.id.fragment_add_broker_auto_complete_cell_broker_email_text_view))
                        .getText().toString();
                // Only a broker the filter has already converted is found, and a copy of it is
                // stored.
                Broker b = findBroker(fullName, email);

                if (b != null) {
                    brokers.add(new Broker(b));
                }
            }
        });
    }

    private void setupDocumentViewer() {
        ToolbarUtils.setBackNavigation(this, getViews().getToolbar());
    }

    /**
     * StatusCallback completion hook. Passes property, spaces and the brokers still in the To
     * field to SpacesSharedActivity. On supported SDKs the checkmark container is shared as a
     * scene-transition element under the checkmark transition name.
     */
    @Override
    @TargetApi(16)
    public void onComplete() {

        Intent intent = new Intent(this, SpacesSharedActivity.class);
        intent.putExtra("SELECTED_PROPERTY_KEY", property);
        intent.putExtra("SELECTED_SPACE_LIST_KEY", spaces);
        intent.putExtra("SELECTED_BROKER_KEY", getSelectedBrokers());

        if (SdkVersion.supportsSceneTransitions()) {
            startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(SpaceShareActivity.this,
                            Pair.create((View) views.getCheckmarkContainer(),
                                    getResources().getString(R.string.spaces_shared_checkmark_transition)))
                            .toBundle()
            );
        } else {
            startActivity(intent);
        }
    }

    /**
     * A picked broker counts only if its email still appears as a substring of the To text, so
     * brokers deleted from the field drop out.
     */
    public ArrayList<Broker> getSelectedBrokers() {
        ArrayList<Broker> selectedBrokers = new ArrayList<>();
        String to = views.getToEditText().getText().toString();

        for (Broker b : brokers) {
            if (to.contains(b.getEmail())) {
                selectedBrokers.add(b);
            }
        }
        return selectedBrokers;
    }

    public SpaceShareViewHolder getViews() {
        return views;
    }


    /**
     * readIntentExtras must run before setupSummaryText, and bindViews before every step that uses
     * views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_share);

        // Get property and space list from intent
        readIntentExtras();
        bindViews(findViewById(android.R.id.content));
        setupDocumentViewer();
        setupBrokerAutoComplete();
        setupCcField();
        setupSummaryText();
        setupScrollOnFocus();
        loadBrokers();
        setupSendButton();
        adjustListHeight();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // After a successful share this screen is finished once it is hidden, so going back from
        // the confirmation skips the sent form.
        if(shareSucceeded) {
            finish();
        }
    }

    @Override
    public RequestState getStatus() {
        return requestState;
    }

    /**
     * Returns a broker from the currently displayed list of autocomplete options
     * with the specified full name and email address.
     */
    protected Broker findBroker(String fullName, String email) {
        // The set is filled by SuggestionFilter.convertResultToString. Both fields must match
        // after "--" is mapped to an empty string.
        Iterator<Broker> it = suggestedBrokers.iterator();
        while (it.hasNext()) {
            Broker b = it.next();

            if (b.getFullName().equals(this.blankIfPlaceholder(fullName))
                    && b.getEmail().equals(this.blankIfPlaceholder(email))) {
                return b;
            }
        }
        return null;
    }

    /**
     * "--" stands in for an empty value in the row views; e.g. a broker with no name shows "--"
     * and is matched against "".
     */
    protected String blankIfPlaceholder(String val) {
        return val.equals("--") ? "" : val;
    }

    /**
     * The lists are copied into ArrayLists because the parcelable list extra requires that type. A
     * null options list stays null, and readIntentExtras turns it into an empty list.
     */
    public static void start(Context context, List<Space> spaces, List<DocumentOptions> documentOptions, Property property) {
        ArrayList<Space> locals = new ArrayList<>(spaces);
        ArrayList<DocumentOptions> options = (documentOptions == null) ? null : new ArrayList<>(documentOptions);
        Intent intent = new Intent(context, SpaceShareActivity.class);
        intent.putParcelableArrayListExtra("SELECTED_SPACE_LIST_KEY", locals);
        intent.putParcelableArrayListExtra("DOCUMENT_OPTIONS_KEY", options);
        intent.putExtra("SELECTED_PROPERTY_KEY", property);
        context.startActivity(intent);
    }

    private void bindViews(final View root) {
        views = new SpaceShareViewHolder(root);
    }

    private void setupAutoComplete(MultiAutoCompleteTextView textView, List<Broker> brokers) {
        BrokerAdapter adapter = new BrokerAdapter(
                this,
                R.layout.fragment_add_broker_auto_complete_cell,
                brokers);
        // Suggestions appear after one typed character, and CommaTokenizer lets the field hold
        // several comma-separated addresses.
        textView.setThreshold(1);
        textView.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
        textView.setAdapter(adapter);
    }


    /**
     * Adds a lazily created filter that records each converted broker in the activity's
     * suggestedBrokers.
     */
    private class BrokerAdapter extends BrokerSearchAdapter {
        private Filter filter;

        public BrokerAdapter(Context context, int textViewResourceId, List<Broker> brokers) {
            super(context, textViewResourceId, brokers);
        }

        /**
         * One filter per adapter is built on first use from the adapter's full broker list and
         * then reused.
         */
        @Override
        public Filter getFilter() {
            if (this.filter == null) {
                this.filter = new SuggestionFilter(this.getAllBrokers(), this);
            }
            return this.filter;
        }

        private class SuggestionFilter extends BrokerFilter {

            public SuggestionFilter(List<Broker> allBrokers, BrokerFilter.BrokerDataObserver observer) {
                super(allBrokers, observer);
            }

            /**
             * Converts a chosen result into the text put into the field, which is the broker's
             * email. The broker is also recorded so findBroker can resolve the clicked row.
             */
            @Override
            public CharSequence convertResultToString(Object o) {
                suggestedBrokers.add((Broker) o);
                return ((Broker) o).getEmail();
            }
        }

    }

    /**
     * Called by the share request listener; getStatus returns the value stored here.
     */
    @Override
    public void setStatus(RequestState status) {
        requestState = status;
    }
}
