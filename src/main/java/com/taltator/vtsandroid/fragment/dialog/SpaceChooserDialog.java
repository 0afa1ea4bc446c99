/*
 * Lets the user pick spaces across several properties from a list grouped under sticky property
 * headers, switching between available and occupied spaces with a radio group, and hands the
 * chosen spaces to a callback. newInstance stores the properties and preselected space ids in
 * arguments; setArguments unpacks them and builds a property-id map for the headers. Callers must
 * supply a ListDataProvider and a callback through the setters before the view is created. Loading
 * starts from onCreateView when the LoadCondition listener asks for it, or later through
 * showProgress. The loaded callback builds an adapter that edits a copy of the provider's
 * selection until Done writes the copy back.
 */
package com.taltator.vtsandroid.fragment.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.dealterm.Callback;
import app.ui.util.SdkVersion;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.QuickCreateDealActivity;
import com.taltator.vtsandroid.activity.common.BaseActivity;
import com.taltator.vtsandroid.model.Property;
import com.taltator.vtsandroid.model.Space;
import com.taltator.vtsandroid.model.provider.ListDataProvider;
import com.taltator.vtsandroid.model.provider.PositionInListComparator;
import com.taltator.vtsandroid.model.view.PropertyViewModel;
import com.taltator.vtsandroid.model.view.SpaceViewModel;
import com.taltator.vtsandroid.util.recyclerview.decorator.DividerItemDecoration;
import com.taltator.vtsandroid.util.widget.CheckableRelativeLayout;
import com.taltator.vtsandroid.util.widget.MaterialProgressBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class SpaceChooserDialog extends BaseToolbarDialog
        implements QuickCreateDealActivity.ProgressListener, View.OnClickListener {
    /**
     * Holds the committed selection, a SparseArray of space sets keyed by property id. Set only
     * through setDataProvider.
     */
    private ListDataProvider dataProvider;
    private RecyclerView recyclerView;
    private TextView countText;
    private Callback<ArrayList<Space>> callback;
    private SpaceAdapter adapter;
    private List<Space> spaces;
    private List<Property> properties;
    /**
     * Maps property id to Property; onBindHeaderViewHolder uses it to title each header.
     */
    private Map<Integer, Property> propertyMap;
    /**
     * Ids taken from the arguments. They seed the provider's selection only when the provider has
     * none yet.
     */
    private List<Integer> selectedSpaceIds;
    /**
     * Id of the checked radio button. R.id.available_btn selects the available list and any other
     * id the occupied one; the value survives recreation through onSaveInstanceState.
     */
    private int checkedSelectionId;
    private RadioGroup occupiedChooser;
    private LinearLayout topButtonPanel;
    private View rootView;
    /**
     * The target fragment if there is one, otherwise the activity. It decides whether onCreateView
     * loads at once.
     */
    private BaseToolbarDialog.LoadCondition targetListener;

    private MaterialProgressBar progressBar;

    /**
     * The framework needs a public no-argument constructor to re-create the fragment; callers use
     * newInstance, which also sets the arguments.
     */
    @Deprecated
    public SpaceChooserDialog() {
    }
    
    /**
     * Fetches the list matching checkedSelectionId. The callback builds the adapter, shows the
     * button panel, adds the sticky header decoration, shows the selected count and wires Clear
     * and Done. The activity is read from the reference at once and cast to BaseActivity.
     */
    private void loadSpaces() {
        final WeakReference<Activity> activityReference = new WeakReference<>(getActivity());
        Callback<List<Space>> onLoaded = new Callback<List<Space>>() {
                    @Override
                    public void onCallback(List<Space> spaces) {
                        SpaceChooserDialog.this.spaces = spaces;
                        // The argument ids are used only when the provider's selection is empty,
                        // so a selection the provider already holds takes precedence.
                        if (SpaceChooserDialog.this.selectedSpaceIds != null
                                && SpaceChooserDialog.this.dataProvider.getSpaceSelection().size() == 0) {
                            SpaceChooserDialog.this.dataProvider.createSpaceSelectionsFromIndices(SpaceChooserDialog.this.selectedSpaceIds);
                        }
                        // The new adapter copies the provider's selection at this point, so later
                        // edits stay local until Done.
                        adapter = new SpaceAdapter(SpaceChooserDialog.this.spaces);

                        recyclerView.setAdapter(adapter);
                        recyclerView.setBackgroundResource(R.drawable.rect_rounded_white);
                        topButtonPanel.setVisibility(View.VISIBLE);
                        recyclerView.addItemDecoration(new StickyRecyclerHeadersDecoration(adapter));
                        countText.setText(String.valueOf(adapter.getSelectedCount()));

                        // Clear and Done are wired only after a load, so their handlers always
                        // find a non-null adapter.
                        View bottomPanel = rootView.findViewById(R.id.bottom_panel);

                        Button clearBtn = (Button) bottomPanel.findViewById(R.id.clear_button);
                        clearBtn.setOnClickListener(SpaceChooserDialog.this);
                        Button doneBtn = (Button) bottomPanel.findViewById(R.id.done_button);
                        doneBtn.setOnClickListener(SpaceChooserDialog.this);
                    }
                };
        if (checkedSelectionId == R.id.available_btn) {
            dataProvider.retrieveAvailableSpaceList((BaseActivity) activityReference.get(), properties, onLoaded);
        } else {
            dataProvider.retrieveOccupiedSpaceList((BaseActivity) activityReference.get(), properties, onLoaded);
        }

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    /**
     * Clear empties only the adapter's copy and leaves the provider untouched. Done writes the
     * copy into the provider first and then reads the selected spaces back from it, so the
     * callback sees the committed selection before the dialog dismisses.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_button:
                adapter.getSelections().clear();
                adapter.notifyDataSetChanged();
                // Matches what getSelectedCount returns for an empty selection.
                countText.setText("0");
                break;
            case R.id.done_button:
                dataProvider.updateSpaceSelections(adapter.getSelections());
                callback.onCallback((ArrayList<Space>)dataProvider.retrieveSelectedSpaces());
                dismiss();
                break;
        }
    }

    /**
     * The theme depends on the SDK level. The saved radio choice is restored, or defaults to
     * available. Whichever listener is used must implement LoadCondition, or the cast throws.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SdkVersion.isLollipopOrHigher()) {
            setStyle(STYLE_NO_FRAME, android.R.style.Theme_Material);
        } else {
            setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
        }

        setHasOptionsMenu(true);
        if (savedInstanceState != null)
            this.checkedSelectionId = savedInstanceState.getInt("CHECKED_SELECTION_ID");
        else
            this.checkedSelectionId = R.id.available_btn;

        if (getTargetFragment() != null)
            targetListener = (BaseToolbarDialog.LoadCondition) getTargetFragment();
        else
            targetListener = (BaseToolbarDialog.LoadCondition) getActivity();
    }

    /**
     * countText lives in the toolbar title view rather than the root layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_choose_space, container, false);
        initToolbar(getActivity(), R.id.top_toolbar, rootView);
        String title = getActivity().getResources().getString(R.string.choose_space_title);
        View v = inflateTitledView(getActivity(), R.layout.toolbar_title_w_subtitle, title);

        countText = (TextView) v.findViewById(R.id.num_selected_txt);

        topButtonPanel = (LinearLayout) rootView.findViewById(R.id.top_button_panel);
        occupiedChooser = (RadioGroup) rootView.findViewById(R.id.occupied_chooser);
        // The saved choice is checked before the listener is attached, so restoring it does not
        // start a fetch.
        occupiedChooser.check(checkedSelectionId);
        occupiedChooser.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                final WeakReference<Activity> activityRef = new WeakReference<Activity>(getActivity());
                checkedSelectionId = checkedId;
                if (checkedSelectionId == R.id.available_btn) {
                    dataProvider.retrieveAvailableSpaceList((BaseActivity) activityRef.get(),
                        properties, new Callback<List<Space>>() {
                            @Override
                            public void onCallback(List<Space> spaces) {
                                // Only the space list is swapped. The adapter's selection copy
                                // stays, so spaces picked under the other filter still count.
                                adapter.setSpaces(spaces);
                                adapter.notifyDataSetChanged();
                            }
                        });
                } else {
                    dataProvider.retrieveOccupiedSpaceList((BaseActivity) activityRef.get(),
                            properties, new Callback<List<Space>>() {
                                @Override
                                public void onCallback(List<Space> spaces) {
                                    adapter.setSpaces(spaces);
                                    adapter.notifyDataSetChanged();
                                }
                            });
                }
            }
        });

        // Space List View
        recyclerView = (RecyclerView) rootView.findViewById(R.id.space_list);
        // The sticky header decoration is added later in loadSpaces, once an adapter exists to
        // supply header ids.
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        Drawable drawable = getResources().getDrawable(R.drawable.recycler_divider);
        recyclerView.addItemDecoration(new DividerItemDecoration(drawable, false, true));

        progressBar = (MaterialProgressBar) rootView.findViewById(R.id.fragment_chooser_material_progress_bar);

        // When no load is required here, the list stays empty until showProgress triggers one.
        if (targetListener != null && targetListener.isLoadRequired()) {
            loadSpaces();
        }

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("CHECKED_SELECTION_ID", checkedSelectionId);
    }

    /**
     * Unpacks the arguments eagerly. A null property list makes buildPropertyMap throw.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        this.properties = args.getParcelableArrayList("PROPERTY_LIST_KEY");
        this.propertyMap = buildPropertyMap(this.properties);
        this.selectedSpaceIds = args.getIntegerArrayList("SELECTED_SPACE_LIST_KEY");
    }

    /**
     * If two properties share an id, the later one replaces the earlier one in the map.
     */
    private Map<Integer, Property> buildPropertyMap(List<Property> properties) {
        Map<Integer, Property> propertyMap = new HashMap<Integer, Property>();
        for (Property property : properties) {
            propertyMap.put(property.propertyId(), property);
        }

        return propertyMap;
    }

    /**
     * Besides hiding the bar, this always shows the server-unavailable toast.
     */
    @Override
    public void hideProgress() {
        this.progressBar.setVisibility(View.GONE);
        Toast.makeText(getActivity(), R.string.server_unavailable_error_message, Toast.LENGTH_LONG).show();
    }

    /**
     * Starts a load rather than changing the progress bar's visibility.
     */
    @Override
    public void showProgress() {
        loadSpaces();
    }

    /**
     * Binds space rows and property headers. Selections are kept per property id in sets ordered
     * by each space's position in the list.
     */
    public class SpaceAdapter extends RecyclerView.Adapter<SpaceViewHolder> implements StickyRecyclerHeadersAdapter<HeaderViewHolder> {
        private List<Space> spaces;
        private SparseArray<Set<Space>> selections;

        public SpaceAdapter(List<Space> spaces) {
            this.spaces = spaces;
            this.selections = copySelections(dataProvider.getSpaceSelection());
        }

        /**
         * Sums the set sizes over every property key. For example, 2 spaces under one property and
         * 1 under another give 3.
         */
        private int getSelectedCount() {
            int count = 0;
            for (int i = 0; i < selections.size(); i++) {
                count += selections.get(selections.keyAt(i)).size();
            }

            return count;
        }

        public SparseArray<Set<Space>> getSelections() {
            return selections;
        }

        @Override
        public int getItemCount() {
            if (spaces != null) return spaces.size();

            return 0;
        }

        /**
         * Does not notify; callers follow it with notifyDataSetChanged.
         */
        public void setSpaces(List<Space> spaces) {
            this.spaces = spaces;
        }

        @Override
        public SpaceViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_space_row, parent, false);
            SpaceViewHolder vh = new SpaceViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(final SpaceViewHolder holder, int position) {
            final Integer propertyId = this.spaces.get(position).propertyId();
            final Space space = spaces.get(position);
            holder.title.setText(SpaceViewModel.getFloorTitle(space));
            holder.floorText.setText(SpaceViewModel.getSuite(space));
            holder.conditionText.setText(SpaceViewModel.getCondition(space));
            holder.squareTotalText.setText(SpaceViewModel.getSpaceAvailable(space));
            holder.squareTotalTitle.setText(SpaceViewModel.getSpaceAvailableTitle(space));

            // The checkbox state comes from the selection copy, so recycled rows show the right
            // state.
            boolean checked = SpaceViewModel.getIsCheckboxChecked(this.selections, propertyId, space);
            holder.checkableRow.setChecked(checked);
            holder.checkableRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The branch follows the row's checked state as read when the listener runs:
                    // unchecked removes the space from its property's set, checked adds it.
                    if (!holder.checkableRow.isChecked()) {
                        selections.get(propertyId).remove(space);
                    } else {
                        if (selections.indexOfKey(propertyId) < 0) {
                            // A property's set is created on first add, ordered by position in the
                            // spaces list held when it is created.
                            selections.put(propertyId, new TreeSet<Space>(new PositionInListComparator(spaces)));
                        }

                        selections.get(propertyId).add(space);
                    }
                    countText.setText(String.valueOf(getSelectedCount()));
                }
            });
        }

        /**
         * The sticky-headers library groups consecutive rows with the same header id, so rows
         * share a property header only while their spaces are adjacent.
         */
        @Override
        public long getHeaderId(int position) {
            return spaces.get(position).propertyId();
        }

        @Override
        public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_header_1, parent, false);
            return new HeaderViewHolder(view);
        }

        @Override
        public void onBindHeaderViewHolder(HeaderViewHolder viewholder, int position) {
            Integer propertyId = this.spaces.get(position).propertyId();
            // A property id missing from the map passes null to getPropertyTitle.
            Property property = propertyMap.get(propertyId);
            viewholder.headerText.setText(PropertyViewModel.getPropertyTitle(property));
        }

        /**
         * Copies each set into a new TreeSet so dialog edits never reach the provider's sets. The
         * cast requires every stored set to be a TreeSet, and building from a SortedSet keeps its
         * comparator.
         */
        private SparseArray<Set<Space>> copySelections(SparseArray<Set<Space>> selections) {
            SparseArray<Set<Space>> copy = new SparseArray<Set<Space>>();
            for (int i = 0; i < selections.size(); i++) {
                int selKey = selections.keyAt(i);
                TreeSet<Space> newSel = new TreeSet<Space>((TreeSet<Space>)selections.get(selKey));
                newSel.addAll(selections.get(selKey));
                copy.append(selKey, newSel);
            }

            return copy;
        }
    }

    public class SpaceViewHolder extends RecyclerView.ViewHolder {
        protected TextView title;
        protected TextView floorText;
        protected TextView conditionText;
        protected TextView squareTotalText;
        protected TextView squareTotalTitle;
        protected CheckableRelativeLayout checkableRow;

        public SpaceViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.floor_title);
            floorText = (TextView) itemView.findViewById(R.id.floor_txt);
            conditionText = (TextView) itemView.findViewById(R.id.condition_txt);
            squareTotalText = (TextView) itemView.findViewById(R.id.square_total_txt);
            squareTotalTitle = (TextView) itemView.findViewById(R.id.square_total_title);
            CheckBox checkBox = (CheckBox) itemView.findViewById(R.id.space_selection_box);
            checkableRow = (CheckableRelativeLayout) itemView.findViewById(R.id.checkable_spaces_row_layout);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        protected TextView headerText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            headerText = (TextView) itemView.findViewById(R.id.header_txt);
        }
    }

    /**
     * Both lists go into arguments; setArguments then fills the fields immediately.
     */
    public static SpaceChooserDialog newInstance(ArrayList<Property> properties, ArrayList<Integer> selectedSpaceIds) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("PROPERTY_LIST_KEY", properties);
        args.putIntegerArrayList("SELECTED_SPACE_LIST_KEY", selectedSpaceIds);
        SpaceChooserDialog f = new SpaceChooserDialog();
        f.setArguments(args);

        return f;
    }

    /**
     * Not stored in the arguments, so a re-created fragment has no callback until this is called
     * again.
     */
    public void setCallback(Callback<ArrayList<Space>> callback) {
        this.callback = callback;
    }

    public void setDataProvider(ListDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }
}
