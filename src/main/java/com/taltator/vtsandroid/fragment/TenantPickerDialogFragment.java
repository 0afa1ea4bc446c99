/*
 * Full-screen dialog for choosing a tenant. Text typed in the search field queries ApiService for
 * public tenants and fills the list. The undisclosed row reports a tenant built from its checked
 * state, and Done reports the typed text. Views are bound in onViewCreated and dependencies
 * injected in onActivityCreated, which then sets up the views and runs a first search for the
 * prior selection from the arguments. Choices go to a TenantSelectionListener before the dialog
 * dismisses itself, and every search subscription sits in one CompositeSubscription that is
 * released in onDetach.
 */
package com.taltator.vtsandroid.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.api.ApiService;
import app.di2.FragmentModule;
import app.di2.TenantPickerComponent;
import app.di2.TenantPickerModule;
import b.f.a.rx.SchedulerTransformer;
import app.ui.util.KeyboardVisibility;
import app.core.common.util.text.SimpleTextWatcher;
import app.ui.view.ToolbarUtils;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.adapter.PublicTenantPickerAdapter;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.PublicTenant;
import com.taltator.vtsandroid.util.widget.CheckableRelativeLayout;
import com.taltator.vtsandroid.util.widget.MaterialProgressBar;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import java.util.List;

import javax.inject.Inject;

public class TenantPickerDialogFragment extends DialogFragment {

    @BindView(R.id.search_edittext)
    EditText mSearchEditText;

    @BindView(R.id.done_button)
    Button mDoneButton;

    @BindView(R.id.undisclosed_textview)
    TextView mUndisclosedTextView;

    @BindView(R.id.top_toolbar_layout)
    Toolbar mTopToolbarLayout;

    @BindView(R.id.checkable_undisclosed_layout)
    CheckableRelativeLayout mUndisclosedLayout;

    @BindView(R.id.tenant_names_recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.material_progress_bar)
    MaterialProgressBar mMaterialProgressBar;

    @BindString(R.string.undisclosed_tenant)
    String undisclosedTenant;

    @BindString(R.string.add_tenant_title)
    String title;

    @BindView(R.id.title_textview)
    TextView titleTextView;

    /**
     * Argument key for the prior tenant name given to newInstance.
     */
    private static final String PRIOR_SELECTION = "prior_selection";

    @Inject
    ApiService tenantService;

    @Inject
    PublicTenantPickerAdapter adapter;

    @Inject
    CompositeSubscription subscriptions;

    /**
     * Set from the host context in onAttach; injection in onActivityCreated assigns it again, and
     * the module built there receives the value from onAttach.
     */
    @Inject
    TenantSelectionListener listener;

    @Inject
    SchedulerTransformer<List<PublicTenant>> scheduler;

    /**
     * The search in flight, kept so a newer query can cancel it; it is also added to subscriptions
     * for onDetach.
     */
    Subscription searchSubscription;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must implement TenantSelectionListener, or this cast throws ClassCastException.
        listener = (TenantSelectionListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // No frame and a light Holo theme, so the dialog fills the screen with its own toolbar.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
    }

    public static TenantPickerDialogFragment newInstance(String priorSelection){
        TenantPickerDialogFragment fragment = new TenantPickerDialogFragment();
        Bundle args = new Bundle();
        args.putString(PRIOR_SELECTION, priorSelection);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tenant_picker_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding here ensures the views exist before onActivityCreated uses them.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        VTS application = (VTS) getActivity().getApplication();
        // The application must be VTS. Injection has to come before the setup calls below, because
        // they use the adapter, tenantService and scheduler.
        TenantPickerComponent.builder()
                .appComponent(application.getComponent())
                .setLegacyModule(createFragmentModule())
                .tenantPickerModule(createPresenterModule())
                .build()
                .inject(this);

        // Expects the arguments set by newInstance; a fragment created without them gets null from
        // getArguments.
        String priorSelection = getPriorSelection(getArguments());
        setupToolbar();
        initViews(priorSelection);
        setupRecyclerView();
        setupSearchWatcher();
        setupDoneButton();
        // applyPriorSelection fills the search text before the watcher is attached, so no search
        // starts from that; this call runs the first search itself.
        searchTenants(priorSelection);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Only the window animation is changed; the dialog's window is assumed to exist.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.windowAnimations = R.style.dialog_quick_animation_fade;
        return dialog;
    }

    @Override
    public void onDetach() {
        // Unsubscribing the composite stops any search still running, so its callbacks cannot
        // update views after detach.
        subscriptions.unsubscribe();

        super.onDetach();
    }

    public FragmentModule createFragmentModule() {
        return new FragmentModule(this);
    }

    public TenantPickerModule createPresenterModule() {
        return new TenantPickerModule(this, listener);
    }

    private String getPriorSelection(Bundle bundle){
        return bundle.getString(PRIOR_SELECTION);
    }

    private void searchTenants(String priorTenantName) {
        // No search runs for empty text or the undisclosed name, so the last results and the
        // progress bar state stay as they are.
        if (!TextUtils.isEmpty(priorTenantName) && !undisclosedTenant.equals(priorTenantName)) {
            mMaterialProgressBar.setVisibility(View.VISIBLE);

            // Drop any search still in flight before starting a new one
            if (searchSubscription != null && !searchSubscription.isUnsubscribed()) {
                searchSubscription.unsubscribe();
            }

            searchSubscription = tenantService.getPublicTenants(priorTenantName)
                    .compose(scheduler)
                    .subscribe(new Subscriber<List<PublicTenant>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // On error the progress bar is hidden only if still subscribed, and
                            // the list keeps its previous tenants. onNext hides it without that
                            // check.
                            if (!isUnsubscribed()) {
                                mMaterialProgressBar.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onNext(List<PublicTenant> PublicTenants) {
                            adapter.setTenants(PublicTenants);
                            mMaterialProgressBar.setVisibility(View.GONE);
                        }
                    });

            // Each search joins the composite; one that was replaced has already been unsubscribed
            // above.
            subscriptions.add(searchSubscription);
        }
    }
    private void setupToolbar() {
        ToolbarUtils.setupToolbarWithDialog(getContext(), mTopToolbarLayout, this);
        titleTextView.setText(title);
    }


    private void applyPriorSelection(String priorTenantName){
        // A null prior selection leaves everything blank. The undisclosed name checks its row
        // instead of filling the search field, and any other name fills the field with the cursor
        // at the end.
        if (priorTenantName != null){
            if (undisclosedTenant.equals(priorTenantName)){
                mUndisclosedLayout.setChecked(true);
            }else {
                mSearchEditText.setText(priorTenantName);
                mSearchEditText.setSelection(mSearchEditText.getText().length());
            }
        }
    }


    private void setupUndisclosedText() {
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.undisclosed_tenant_text));
        // Two fixed character ranges of the resource text get different colours. The text must be
        // at least 25 characters long, or setSpan throws IndexOutOfBoundsException.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.slate_4)), 0, 13, 33);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.blue)), 14, 25, 33);
        mUndisclosedTextView.setText(spannableString);
    }

    private void initViews(String priorTenantName) {
        setupUndisclosedText();
        applyPriorSelection(priorTenantName);
        setupUndisclosedClick();
    }

    private void setupUndisclosedClick() {

        mUndisclosedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reported company name is the undisclosed name when the row is checked, and
                // empty otherwise.
                PublicTenant tenant = PublicTenant.builder()
                        .companyName(getSelectedTenantName())
                        .build();
                selectTenant(tenant);
            }
        });
    }

    private String getSelectedTenantName() {
        return mUndisclosedLayout.isChecked() ? undisclosedTenant : "";
    }


    private void setupDoneButton() {
        mDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done reports the untrimmed text, while searches use the trimmed text.
                selectTenantName(mSearchEditText.getText().toString());
            }
        });
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    private void setupSearchWatcher() {
        mSearchEditText.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);

                // Typing unchecks the undisclosed row, so a typed name and undisclosed are never
                // both selected.
                if (mUndisclosedLayout.isChecked()) {
                    mUndisclosedLayout.setChecked(false);
                }
                String tenantName = s.toString().trim();
                searchTenants(tenantName);
            }
        });
    }

    public void selectTenant(PublicTenant tenant) {
        // The keyboard is hidden and the listener told before dismiss, while the views are still
        // attached.
        KeyboardVisibility.hideKeyboard(getContext(), mSearchEditText);
        listener.onTenantSelected(tenant);
        dismiss();
    }

    public void selectTenantName(String name) {
        KeyboardVisibility.hideKeyboard(getContext(), mSearchEditText);
        listener.onTenantNameEntered(name);
        dismiss();
    }

    /**
     * Host callback: one method for a tenant object and one for a free-text name.
     */
    public interface TenantSelectionListener {

        void onTenantSelected(PublicTenant tenant);

        void onTenantNameEntered(String tenantName);
    }
}
