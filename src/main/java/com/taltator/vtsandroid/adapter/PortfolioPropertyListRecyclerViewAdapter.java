/*
 * Lists a portfolio's properties under one header row that shows the summary figures, with
 * loading-footer behaviour from the base class. The shown list is the caller's properties with a
 * placeholder property put in front, so position 0 is always the header and property n sits at
 * position n + 1. Header binding animates the vacancy figure only on first load or refresh, then
 * switches the state so later rebinds show it without animation. Cell taps report the property's
 * current index in the shown list to the click listener.
 */
package com.taltator.vtsandroid.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.model.PortfolioSummary;
import com.taltator.vtsandroid.model.Property;
import com.taltator.vtsandroid.model.view.PortfolioSummaryViewModel;
import com.taltator.vtsandroid.model.view.PropertyViewModel;
import com.taltator.vtsandroid.util.widget.TopPortfolioPanel;

import app.ui.deal2.DealCardActionListener;

import java.util.ArrayList;
import java.util.List;

public class PortfolioPropertyListRecyclerViewAdapter extends LoadingFooterAdapter<Property> {

    public enum PortfolioLoadState {FIRST_TIME, REPEAT, SEARCH_CLOSED, REFRESH}

    /**
     * Placeholder with property id 1 that occupies index 0 of the shown list.
     */
    private Property headerProperty;
    /**
     * Header placeholder plus every property, rebuilt by buildDisplayedList.
     */
    private List<Property> displayedProperties;
    /**
     * Holds the caller's list itself, without the header placeholder.
     */
    private List<Property> properties;

    private DealCardActionListener itemClickListener;
    private PropertyListHeaderViewHolder headerHolder;
    private PortfolioSummary summary;
    /**
     * Chooses between animated and plain vacancy display in bindHeader.
     */
    private PortfolioLoadState loadState;

    public PortfolioPropertyListRecyclerViewAdapter(List<Property> properties, View footerView, PortfolioSummary summary, boolean[] hasMore) {
        // The base class receives the raw list, a separate placeholder property and the shared
        // hasMore flag array; setItems below then hands it the list with the header in front.
        super(properties, footerView, Property.builder().propertyId(1).build(), hasMore);
        headerProperty = Property.builder().propertyId(1).build();
        loadState = PortfolioLoadState.FIRST_TIME;
        this.properties = properties;
        this.buildDisplayedList(properties);
        this.summary = summary;
        this.setItems(this.displayedProperties);
    }

    // The header row is backed by a placeholder property at index 0
    private void buildDisplayedList(List<Property> properties) {
        displayedProperties = new ArrayList<>(properties);
        displayedProperties.add(0, headerProperty);
        // Called from the constructor before any observer is registered, so the notify only
        // matters on later calls.
        this.notifyDataSetChanged();
    }

    public List<Property> getProperties() {
        return properties;
    }

    @Override
    public int getItemCount() {
        // Counts the header row, so an empty property list still gives one row.
        return displayedProperties.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Both branches pass through resolveViewType, leaving the base class free to return its
        // own type for a position.
        return isHeaderPosition(position) ? resolveViewType(position, R.layout.property_list_header_portfolio) : resolveViewType(position, R.layout.property_list_cell_portfolio);
    }

    public List<Property> getDisplayedProperties() {
        return displayedProperties;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PropertyListCellViewHolder) {
            bindCell((PropertyListCellViewHolder) holder, position);
        } else if (holder instanceof PropertyListHeaderViewHolder) {
            bindHeader((PropertyListHeaderViewHolder) holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        switch (viewType) {
            case R.layout.property_list_cell_portfolio:
                return new PropertyListCellViewHolder(v);
            case R.layout.property_list_header_portfolio:
                return new PropertyListHeaderViewHolder(v);
            default:
                // Types other than the two layouts are built by the base class.
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    private void bindCell(final PropertyListCellViewHolder holder, int position) {
        final Property property = displayedProperties.get(position);
        bindClickListener(holder, property);

        PropertyViewModel.setPropertyThumbnailIntoImageView(property, holder.propertyImageView);
        holder.cityStateTextView.setText(PropertyViewModel.getCityState(property));
        holder.propertyTitleTextView.setText(PropertyViewModel.getPropertyTitle(property));
        holder.rbaValueTextView.setText(PropertyViewModel.getPropertyRbaValue(property));
        holder.vacancyPercentTextView.setText(PropertyViewModel.getVacancyPercentage(property));
        holder.availRsfValueTextView.setText(PropertyViewModel.getFormattedRsfValue(property));
        holder.availRsqTitleTextView.setText(PropertyViewModel.getRentableSqTitle(property));
    }

    private void bindClickListener(PropertyListCellViewHolder holder, final Property property) {
        holder.containerLayout.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The index is looked up when the tap happens, so it follows any reordering; the
                // first property reports 1 because the header holds 0.
                itemClickListener.onCardAction(v, displayedProperties.indexOf(property));
            }
        });
    }

    private void bindHeader(PropertyListHeaderViewHolder holder) {
        // Keeps a reference to the most recently bound header holder.
        headerHolder = holder;

        // Animate the vacancy percentage only on first load and on refresh
        if (loadState == PortfolioLoadState.FIRST_TIME || loadState == PortfolioLoadState.REFRESH) {
            headerHolder.topPortfolioPanel.setCircularProgressWithTrackingTextPercentage(PortfolioSummaryViewModel.getSummaryVacancyPercentage(summary));
        } else {
            headerHolder.topPortfolioPanel.setVacancyPercentageWithoutAnimation(PortfolioSummaryViewModel.getSummaryVacancyPercentage(summary));
        }

        TopPortfolioPanel topPortfolioPanel = headerHolder.topPortfolioPanel;

        if (properties.size() > 0) {
            // The units label of the first property sets the title for the whole portfolio, and
            // the title is left unchanged when there are no properties.
            topPortfolioPanel.setAvailRentableTitle(PortfolioSummaryViewModel.getRentableSqTitle(properties.get(0).unitsLabel()));
        }

        topPortfolioPanel.setRbaValue(PortfolioSummaryViewModel.getRba(summary));
        topPortfolioPanel.setRsfValue(PortfolioSummaryViewModel.getRentableSq(summary));
        // Any later rebind of the header, such as after scrolling, shows the vacancy value without
        // animating it again.
        loadState = PortfolioLoadState.REPEAT;
    }

    public void setItemClickListener(DealCardActionListener clickListener) {
        this.itemClickListener = clickListener;
    }

    private boolean isHeaderPosition(int position) {
        return position == 0;
    }

    /**
     * Row holder whose views are filled by ButterKnife when it is constructed.
     */
    static class PropertyListCellViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.activity_pipeline_list_item_linear_layout) LinearLayout containerLayout;
        @BindView(R.id.property_photo) ImageView propertyImageView;
        @BindView(R.id.city_state) TextView cityStateTextView;
        @BindView(R.id.property_title) TextView propertyTitleTextView;
        @BindView(R.id.rba_value) TextView rbaValueTextView;
        @BindView(R.id.vacancy_percent) TextView vacancyPercentTextView;
        @BindView(R.id.avail_rsf_value) TextView availRsfValueTextView;
        @BindView(R.id.avail_rsq_title) TextView availRsqTitleTextView;

        PropertyListCellViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Header holder that wraps the single panel showing the summary figures.
     */
    static class PropertyListHeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.top_portfolio_panel) TopPortfolioPanel topPortfolioPanel;

        PropertyListHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
