/*
 * Base screen for choosing brokers. Selected names show as removable chips in a flow layout above
 * a searchable RecyclerView of candidates. Subclasses supply the layout, title, mode, whether
 * adding a broker is offered, and how the starting selection is marked. onCreate reads the deal id
 * and the starting selection from the Intent and adds a chip for each. The first successful load
 * through BrokerListRequestListener sorts the results and attaches the list; later loads only
 * replace filtered rows. Done returns every chip's Nameable under BROKER_LIST, the key used to
 * read the starting list.
 */
package com.taltator.vtsandroid.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.request.UnauthorizedRequestListener;
import app.util.CurrencyFormatter;
import app.ui.util.KeyboardVisibility;
import app.core.common.util.text.SimpleTextWatcher;
import app.ui.view.ToolbarUtils;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.AddBrokerActivity;
import com.taltator.vtsandroid.adapter.BrokerPickerAdapter;
import com.taltator.vtsandroid.model.Broker;
import com.taltator.vtsandroid.model.Nameable;
import com.taltator.vtsandroid.util.widget.CheckableRelativeLayout;
import com.taltator.vtsandroid.util.widget.MaterialProgressBar;
import com.taltator.vtsandroid.util.widget.NameSelectionView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public abstract class AbstractBrokerPickerActivity<T> extends BaseActivity {

    // view related fields
    private BrokerPickerAdapter adapter;
    /**
     * Holds the chips, each a NameSelectionView. Counting, removal and collection here all stop
     * one short of the last child, so the code treats that last child as not being a chip.
     */
    private FlowLayout addNewUserLayout;
    private FlowLayout customNameContainer;
    private TextView createNewText;
    private MaterialProgressBar progressBar;
    private RecyclerView brokerNamesRecycler;
    private LinearLayoutManager layoutManager;
    private Toolbar toolbar;
    private TextView emptyMessageView;

    private Button doneButton;
    private EditText searchEditText;
    private RelativeLayout nameListLayout;

    /**
     * Starting selection read from the Intent's BROKER_LIST extra; null when the extra is absent.
     * Before the first load, removing a chip also takes the name out of this list.
     */
    private List<Nameable> brokers;

    private String dealId;

    /**
     * findViewByPosition returns null for a position that has no laid-out view, and instanceof is
     * false for null, so off-screen rows count as not checkable.
     */
    private boolean isCheckableItem(int position) {
        return layoutManager.findViewByPosition(position) instanceof CheckableRelativeLayout;
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.top_toolbar_layout);
        doneButton = (Button) toolbar.findViewById(R.id.done_button);
        customNameContainer = (FlowLayout) findViewById(R.id.custom_name_view_container);
        addNewUserLayout = (FlowLayout) findViewById(R.id.add_new_user_layout);
        searchEditText = (EditText) findViewById(R.id.search_edittext);

        createNewText = (TextView) findViewById(R.id.create_new_text_view);
        nameListLayout = (RelativeLayout) findViewById(R.id.name_list_layout);
        brokerNamesRecycler = (RecyclerView) findViewById(R.id.broker_names_recyclerview);
        emptyMessageView = (TextView) findViewById(R.id.empty_view_message_text_view);
        progressBar = (MaterialProgressBar) findViewById(R.id.material_progress_bar);
    }

    private void addInitialBrokers() {
        if (brokers != null && brokers.size() > 0) {
            for (int i = 0; i < brokers.size(); i++) {
                addNameView(brokers.get(i));
            }
        }
    }

    private void readDealId() {
        // The caller must put the id under exactly this key, with its space, or dealId stays null.
        dealId = getIntent().getStringExtra("DEAL ID");
    }

    private void readBrokerList() {
        brokers = getIntent().getParcelableArrayListExtra("BROKER_LIST");
    }

    private void setupDoneButton() {
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chips are collected in their on-screen order, and the list is returned even when
                // it is empty.
                ArrayList<Nameable> updatedNameables = new ArrayList<>();
                collectSelected(updatedNameables);
                finishWithBrokers((ArrayList) updatedNameables);
            }
        });
    }

    private void setupAddNewUser() {
        createNewText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AbstractBrokerPickerActivity.this, AddBrokerActivity.class);
                // Request code 31 must match the check in onActivityResult, which turns the
                // returned broker into a chip.
                startActivityForResult(intent, 31);
            }
        });

        // When the subclass turns adding off, the add row is hidden and the list's top margin is
        // set to the half_activity_margin dimension instead.
        if (!shouldShowAddUser()) {
            addNewUserLayout.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) nameListLayout.getLayoutParams();
            params.topMargin = (int) getResources().getDimension(R.dimen.half_activity_margin);
        }
    }

    private void setupSearch() {
        searchEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Runs on every text change, including the empty text that clearSearchText
                // produces.
                filterNames(s.toString());
            }
        });
    }

    private void setupToolbar() {
        ToolbarUtils.setBackNavigation(AbstractBrokerPickerActivity.this, toolbar);
        ((TextView) toolbar.findViewById(R.id.title_textview)).setText(getPickerTitle());
    }

    public void clearSearchText() {
        searchEditText.setText("");
    }

    public BrokerPickerAdapter getAdapter() {
        return adapter;
    }

    public String getDealId() {
        return dealId;
    }

    public int getSelectedCount() {
        // The last child is excluded: with two chips plus the trailing child, getChildCount() is 3
        // and this returns 2.
        return customNameContainer.getChildCount() - 1;
    }

    public FlowLayout getCustomNameContainer() {
        return customNameContainer;
    }

    public void removeNameById(String nameId) {
        // Scans the chips only, stopping before the last child, and removes just the first chip
        // whose Nameable id equals nameId; with no match nothing changes.
        if (customNameContainer.getChildCount() > 0) {
            for (int i = 0; i < customNameContainer.getChildCount() - 1; i++) {
                NameSelectionView view = (NameSelectionView) customNameContainer.getChildAt(i);
                if (view.getNameable().getId().equals(nameId)) {
                    customNameContainer.removeViewAt(i);
                    break;
                }
            }
        }
    }

    public void uncheckNameById(String nameId) {
        // Only rows that are currently laid out are searched; -1 from either call means there are
        // no visible rows, and the loop is skipped.
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();


        if (firstVisible != -1 && lastVisible != -1) {
            for (int i = firstVisible; i <= lastVisible; i++) {
                if (isCheckableItem(i)) {
                    // isNameAt compares the adapter's item id at this position with nameId; the
                    // first match is unchecked and the scan stops.
                    if (isNameAt(i, nameId)) {
                        CheckableRelativeLayout layout = (CheckableRelativeLayout) layoutManager
                                .findViewByPosition(i);
                        layout.setChecked(false);
                        break;
                    }
                }
            }
        }
    }

    protected void updateEmptyView() {
        if (getAdapter() != null) {
            // The message is hidden when the adapter reports at least one item and shown when the
            // total is zero; before an adapter exists nothing changes.
            boolean showEmptyView = getAdapter().getTotalCount() > 0;
            emptyMessageView.setVisibility(showEmptyView ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK return from the add-broker screen adds a chip; a cancelled return
        // leaves the selection as it was.
        if (requestCode == 31 && resultCode == Activity.RESULT_OK) {
            Broker broker = data.getParcelableExtra("NEW BROKER");
            addNameView(broker);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broker_picker);

        // Order matters: views must be found before the toolbar and add row are set up, and the
        // starting list must be read before the subclass's initLayout runs and before a chip is
        // added for each starting broker.
        readDealId();
        initViews();
        setupToolbar();
        setupAddNewUser();
        readBrokerList();
        initLayout();

        addInitialBrokers();
        setupSearch();
        setupDoneButton();
    }

    private void sortNames(List<Nameable> brokers) {
        Collections.sort(brokers, new Comparator<Nameable>() {
            @Override
            public int compare(Nameable lhs, Nameable rhs) {
                // Orders by last name, then by first name on a tie, both through
                // CurrencyFormatter.compare; for example, Ann Lee and Bo Lee tie on Lee and are
                // then ordered by Ann against Bo.
                int lhsRhsOrder = CurrencyFormatter.compare(lhs.getLastName(), rhs.getLastName());
                if (lhsRhsOrder == 0) {
                    return CurrencyFormatter.compare(lhs.getFirstName(), rhs.getFirstName());
                }
                return lhsRhsOrder;
            }
        });
    }

    public void collectSelected(List<Nameable> updatedNameables) {
        // A container with one child or none holds no chips by this count, so nothing is added.
        if (customNameContainer.getChildCount() > 1) {
            for (int i = 0; i < customNameContainer.getChildCount() - 1; i++) {
                NameSelectionView selectionView = (NameSelectionView) customNameContainer.getChildAt(i);
                updatedNameables.add(selectionView.getNameable());
            }
        }
    }

    protected void filterNames(String constraint) {
        if (adapter != null) {
            // Each filter run first sets the adapter's search state to PRIMARY_SEARCH_INITIATED;
            // with no adapter yet, typed text is ignored.
            adapter.setSearchState(BrokerPickerAdapter.SearchState.PRIMARY_SEARCH_INITIATED);
            adapter.getFilter().filter(constraint);
        }
    }

    public void addNameView(final Nameable nameable) {
        final NameSelectionView nameSelectionView = new NameSelectionView(this, nameable);
        // Removing a chip does three things in order: it clears the id from the adapter, removes
        // the chip, and unchecks the visible row. Before the first load there is no adapter yet,
        // so the name leaves the starting selection instead.
        nameSelectionView.getRemoveNameButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nameId = nameable.getId();
                if (adapter != null) {
                    adapter.removeSelectedId(nameId);
                } else if (brokers != null) {
                    brokers.remove(nameable);
                }
                removeNameById(nameId);
                if (layoutManager != null) {
                    uncheckNameById(nameId);
                }
            }
        });
        addChipView(nameSelectionView);
    }

    public void addChipView(NameSelectionView selectionView) {
        // Inserting at the selected count puts the new chip after the existing chips and before
        // the trailing child; with one chip already (2 children) the new chip goes in at index 1.
        getCustomNameContainer().addView(selectionView, getSelectedCount());
    }

    private void finishWithBrokers(ArrayList<Broker> brokers) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("BROKER_LIST", brokers);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private boolean isNameAt(int position, String nameId) {
        // Calls equals on the id the adapter returns for this position, so that id must not be
        // null.
        if (!adapter.getItemIdAt(position).equals(nameId)) {
            return false;
        }
        return true;
    }

    public void setAdapter(BrokerPickerAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Callback for the candidate-list request; on both failure and success it hides the progress
     * bar after the base listener has handled the outcome.
     */
    public class BrokerListRequestListener extends UnauthorizedRequestListener<List<Nameable>> {

        public BrokerListRequestListener(Activity activity) {
            super(activity);
        }

        @Override
        public void onRequestFailure(SpiceException spiceException) {
            super.onRequestFailure(spiceException);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onRequestSuccess(List<Nameable> brokers) {
            super.onRequestSuccess(brokers);

            progressBar.setVisibility(View.GONE);
            sortNames(brokers);
            // A null layoutManager marks the first successful load. Only then is the recycler
            // wired up, the starting selection applied to the full sorted list, and the adapter
            // attached. The adapter must already have been given through setAdapter, because this
            // block attaches the adapter field as it stands.
            if (layoutManager == null) {
                layoutManager = new LinearLayoutManager(AbstractBrokerPickerActivity.this);
                brokerNamesRecycler.setLayoutManager(layoutManager);
                applySelection((ArrayList) brokers, AbstractBrokerPickerActivity.this.brokers);
                brokerNamesRecycler.setAdapter(adapter);
                KeyboardVisibility.attachScrollHide(AbstractBrokerPickerActivity.this, brokerNamesRecycler);
                updateEmptyView();
            } else {
                // Later results are treated as filter output: with 5 rows onFilterChanged runs,
                // with 0 rows onDataChanged runs instead. updateEmptyView is not called on this
                // path.
                adapter.setFilteredItems(brokers);
                if (brokers.size() > 0) {
                    adapter.onFilterChanged();
                } else {
                    adapter.onDataChanged();
                }
            }
        }
    }

    /**
     * Subclass hooks: getPickerTitle and shouldShowAddUser are read early in onCreate, initLayout
     * runs after the starting list is read, and applySelection runs once, at the first successful
     * load.
     */
    public abstract PickerMode getMode();

    public abstract void initLayout();

    public abstract void applySelection(ArrayList brokerList, List<Nameable> selected);

    public abstract String getPickerTitle();

    public abstract boolean shouldShowAddUser();

    public enum PickerMode {Single, Double }
}
