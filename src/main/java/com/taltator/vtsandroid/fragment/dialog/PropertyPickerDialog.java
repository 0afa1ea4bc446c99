/*
 * Full-screen multi-select picker for Property records held by a ListDataProvider. The caller must
 * supply that provider with setDataProvider, and a result callback with setResultCallback, before
 * the dialog is shown. When the view is created, it loads at once if the LoadCondition from the
 * target fragment or activity asks for it; otherwise it loads when the host calls showProgress.
 * loadProperties reuses the provider's data when there is any and otherwise fetches the first page
 * behind the progress bar. Later pages are fetched as the list scrolls. The adapter edits a copy
 * of the provider's selection: Done writes that copy back and returns the selected properties, and
 * Clear only empties the copy.
 */
package com.taltator.vtsandroid.fragment.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import app.request.UnauthorizedRequestListener;
import app.api.request.PagedRequestBuilder;
import app.ui.dealterm.Callback;
import app.ui.scroll.EndlessScrollListener;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.QuickCreateDealActivity;
import com.taltator.vtsandroid.activity.common.BaseActivity;
import com.taltator.vtsandroid.adapter.LoadingFooterAdapter;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.Property;
import com.taltator.vtsandroid.model.provider.ListDataProvider;
import com.taltator.vtsandroid.util.recyclerview.decorator.DividerItemDecoration;
import com.taltator.vtsandroid.util.widget.CheckableRelativeLayout;
import com.taltator.vtsandroid.util.widget.MaterialProgressBar;

import java.util.ArrayList;
import java.util.List;

public class PropertyPickerDialog extends BaseToolbarDialog implements
        View.OnClickListener,
        QuickCreateDealActivity.ProgressListener  {
    private Callback<ArrayList<Property>> resultCallback;
    private PropertyAdapter adapter;
    private TextView countText;
    private ListDataProvider dataProvider;
    private RecyclerView recyclerView;
    private View rootView;
    private LoadCondition loadCondition;
    private View emptyView;
    private MaterialProgressBar progressBar;

    /**
     * Builds a new adapter over the provider's current list, which drops any working selection
     * held by the previous adapter. It must run after onCreateView, because it uses rootView,
     * recyclerView, countText and emptyView. Clear and Done get their listener only here, after
     * adapter exists, since onClick dereferences it.
     */
    private void populateList() {
        adapter = new PropertyAdapter(emptyView, dataProvider.getProperties());

        recyclerView.setAdapter(adapter);

        countText.setText(String.valueOf(adapter.countSelected()));

        View bottomPanel = rootView.findViewById(R.id.bottom_panel);

        Button clearButton = (Button)bottomPanel.findViewById(R.id.clear_button);
        clearButton.setOnClickListener(this);

        Button doneButton = (Button)bottomPanel.findViewById(R.id.done_button);

        doneButton.setOnClickListener(this);
    }

    private void loadProperties() {
        // A non-empty provider list counts as already loaded and is shown without a request. An
        // empty one triggers a request for the default first page.
        if (dataProvider.getProperties().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            populateList();
        } else {
            recyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);

            PagedRequestBuilder.PagedRequest request = new PagedRequestBuilder().build();
            dataProvider.retrieveProperties((BaseActivity) getActivity(), request, new UnauthorizedRequestListener<ArrayList<Property>>(getActivity()) {
                @Override
                public void onRequestSuccess(ArrayList<Property> properties) {
                    super.onRequestSuccess(properties);
                    recyclerView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    // populateList reads dataProvider.getProperties rather than this argument, so
                    // the rows show whatever the provider holds after the request.
                    populateList();
                }

                @Override
                public void onRequestFailure(SpiceException spiceException) {
                    super.onRequestFailure(spiceException);
                    // Only the visibility changes on failure. No adapter is set, so the list stays
                    // empty.
                    recyclerView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);

        FragmentActivity activity = getActivity();

        if (activity != null) {
            Toast.makeText(activity, R.string.server_unavailable_error_message, Toast.LENGTH_LONG).show();

            if (isVisible()) {
                dismiss();
            }
        }
    }

    @Override
    public void showProgress() {
        // Starting a load is what this does here. loadProperties shows and hides the bar itself.
        loadProperties();
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.clear_button: {
                // Empties only the adapter's working copy. notifyDataSetChanged rebinds the rows
                // so their checks clear, while the provider keeps its selection.
                adapter.getSelection().clear();
                adapter.notifyDataSetChanged();
                countText.setText("0");
                break;
            }
            case R.id.done_button: {
                // Copies the working selection into the provider, then hands the provider's
                // selected list to resultCallback. That callback must be set before Done can be
                // pressed.
                dataProvider.updatePropertySelections(adapter.getSelection());
                resultCallback.onCallback(dataProvider.retrieveSelectedProperties());
                dismiss();
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
        setHasOptionsMenu(true);

        // Uses the target fragment if one is set, otherwise the host activity. Either one must
        // implement LoadCondition or the cast throws. A null activity leaves the condition null,
        // so onCreateView skips the automatic load.
        Object target = getTargetFragment();
        if (target == null) {
            target = getActivity();
        }

        loadCondition = (LoadCondition) target;
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        rootView = inflater.inflate(R.layout.fragment_choose_property, container, false);

        initToolbar(getActivity(), R.id.top_toolbar, rootView);

        View titlePanel = inflateTitledView(getActivity(), R.layout.toolbar_title_w_subtitle, VTS.getContext().getString(R.string.choose_property_title));

        countText = (TextView) titlePanel.findViewById(R.id.num_selected_txt);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.property_list);
        // Stays hidden until loadProperties chooses between the list and the progress bar.
        recyclerView.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

       recyclerView.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.recycler_divider), false, true));

        recyclerView.setOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onLoadMore(int page) {
                ((PropertyAdapter)recyclerView.getAdapter()).setLoading(true);

                PagedRequestBuilder requestBuilder = new PagedRequestBuilder();
                // The request asks for page + 1 of whatever page number the scroll listener
                // reports. The footer's loading flag stays on until the request ends.
                requestBuilder.setPage(page + 1);
                PagedRequestBuilder.PagedRequest request = requestBuilder.build();

                dataProvider.retrieveProperties((BaseActivity) getActivity(), request, new UnauthorizedRequestListener<ArrayList<Property>>(getActivity()) {
                    @Override
                    public void onRequestSuccess(ArrayList<Property> properties) {
                        super.onRequestSuccess(properties);

                        ((PropertyAdapter)recyclerView.getAdapter()).setLoading(false);

                        PropertyAdapter adapter = (PropertyAdapter)recyclerView.getAdapter();

                        // The counts before and after appending give the inserted range. For
                        // example, 20 rows plus a page of 20 notifies 20 insertions starting at
                        // position 20.
                        int previousItemCount = adapter.getItemCount();

                        ((PropertyAdapter)recyclerView.getAdapter()).getItems().addAll(properties);

                        int currentItemCount = adapter.getItemCount();

                        recyclerView.getAdapter().notifyItemRangeInserted(previousItemCount, currentItemCount - previousItemCount);
                    }

                    @Override
                    public void onRequestFailure(SpiceException spiceException) {
                        super.onRequestFailure(spiceException);

                        ((PropertyAdapter)recyclerView.getAdapter()).setLoading(false);

                    }
                });
            }
        });

        emptyView = (View) rootView.findViewById(R.id.fragment_choose_property_list_empty_view_layout);

        progressBar = (MaterialProgressBar) rootView.findViewById(R.id.fragment_chooser_material_progress_bar);

        // Without a LoadCondition asking for data, nothing loads here, and the list stays hidden
        // until showProgress calls loadProperties.
        if (loadCondition != null && loadCondition.isLoadRequired()) {
            loadProperties();
        }

        return rootView;
    }

    public void setResultCallback(Callback<ArrayList<Property>> resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void setDataProvider(ListDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    @Deprecated
    public PropertyPickerDialog() {

    }

    public class PropertyViewHolder extends RecyclerView.ViewHolder {
        protected TextView nameText;
        protected TextView streetText;
        protected TextView cityStateText;
        protected CheckableRelativeLayout checkableLayout;

        public PropertyViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.property_name_txt);
            streetText = (TextView) view.findViewById(R.id.property_street_txt);
            cityStateText = (TextView) view.findViewById(R.id.property_city_state_txt);

            CheckBox selectionBox = (CheckBox) view.findViewById(R.id.property_selection_box);

            checkableLayout = (CheckableRelativeLayout) view.findViewById(R.id.checkable_properties_row_layout);
        }
    }

    /**
     * Binds property rows with their checked state taken from a SparseArray keyed by propertyId.
     * Selection therefore depends on the property, not on row position, across paging and view
     * recycling.
     */
    public class PropertyAdapter extends LoadingFooterAdapter {
        private SparseArray<Property> selection;

        private List<Property> properties;

        public PropertyAdapter(View emptyView, List<Property> properties) {
            super(properties, emptyView, Property.builder().propertyId(1).build());

            this.properties = properties;

            SparseArray<Property> propertySelection = dataProvider.getPropertySelection();

            // The clone is the adapter's working copy, so checking rows leaves the provider's
            // selection alone until Done. A null provider selection starts empty. dataProvider
            // must already be set, because this constructor reads it.
            selection = propertySelection == null ? new SparseArray<Property>() : propertySelection.clone();
        }

        private int countSelected() {
            return selection.size();
        }

        public SparseArray<Property> getSelection() {
            return selection;
        }

        @Override
        public int getItemCount() {
            // Counts only the property list, and a null list counts as 0.
            return properties != null ? properties.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return resolveViewType(position, R.layout.choose_property_row);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int listPosition) {
            // Holders of other types come from the base adapter and get no binding here.
            if (holder instanceof PropertyViewHolder) {
                Property property = properties.get(listPosition);

                PropertyViewHolder viewHolder = (PropertyViewHolder) holder;

                // When the name is blank, the address goes on the name line and the street line is
                // hidden. Both branches set visibility because a recycled holder keeps the
                // previous row's state.
                if (TextUtils.isEmpty(property.propertyName())) {
                    viewHolder.nameText.setText(property.streetAddress());
                    viewHolder.streetText.setVisibility(View.GONE);
                } else {
                    viewHolder.nameText.setText(property.propertyName());
                    viewHolder.streetText.setText(property.streetAddress());
                    viewHolder.streetText.setVisibility(View.VISIBLE);
                }

                viewHolder.cityStateText.setText(property.city() + ", " + property.state());

                viewHolder.checkableLayout.setChecked(selection.get(property.propertyId()) != null);
                viewHolder.checkableLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The selection follows the checked state read at click time: not checked
                        // removes the property's id, checked stores the property. The count then
                        // shows the new selection size.
                        if (!viewHolder.checkableLayout.isChecked()) {
                            selection.remove(property.propertyId());
                        }
                        else {
                            selection.put(property.propertyId(), property);
                        }

                        countText.setText(String.valueOf(selection.size()));
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Only the property row type is built here; other view types go to the base adapter.
            if (viewType != R.layout.choose_property_row) {
                return super.onCreateViewHolder(parent, viewType);
            }

            // Inflating against the parent keeps the layout params on the row's root view.
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

            final PropertyViewHolder viewHolder = new PropertyViewHolder(view);

            return viewHolder;
        }
    }
}
