/*
 * Backs a single-choice chooser dialog with a searchable list: a Filter narrows the shown strings,
 * and a tap picks one row and reports its index in the full list. The constructor copies the full
 * list into the visible list and restores the dialog's preselected item. Filtering builds a new
 * visible list off the UI thread, then publishes it with a full rebind and toggles the dialog's
 * empty view. A tap on a checked row unchecks any old visible selection. On Lollipop and above it
 * animates the card first, then hides the keyboard, sends the index to the dialog's callback and
 * dismisses the dialog.
 */
package com.taltator.vtsandroid.adapter.chooser;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import app.ui.pager.AnimatorEndListener;
import app.ui.util.KeyboardVisibility;
import app.ui.util.SdkVersion;
import app.ui.view.TextFieldUtils;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.fragment.dialog.SearchableSingleChooserDialog;
import com.taltator.vtsandroid.util.widget.CheckableRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchableSingleAdapter extends RecyclerView.Adapter<SearchableSingleAdapter.SearchableViewHolder>
            implements Filterable {
    /**
     * Strings currently shown; replaced by each filter result and indexed by adapter position.
     */
    private List<String> visibleItems;
    /**
     * Unfiltered source list; filter results and reported indices are always taken from it.
     */
    private List<String> allItems;
    private SearchableFilter searchFilter;
    private SearchableSingleChooserDialog dialog;

    /**
     * Selected string kept by reference rather than by index, so it stays valid while filtering
     * changes positions; null when nothing is selected.
     */
    private String selectedItem;

    public class SearchableViewHolder extends RecyclerView.ViewHolder {
        private CheckableRelativeLayout rowContainer;
        private TextView titleView;
        private View divider;

        public SearchableViewHolder(View itemView) {
            super(itemView);

            setRowContainer((CheckableRelativeLayout) itemView
                .findViewById(R.id.checkable_row_container));
            CheckBox selectCheckbox = (CheckBox) itemView
                .findViewById(R.id.item_selected_checkbox);
            setTitleView((TextView) itemView
                .findViewById(R.id.item_title));
            setDivider(itemView.findViewById(R.id.lower_divider));
        }

        public CheckableRelativeLayout getRowContainer() {
            return rowContainer;
        }

        private void setRowContainer(CheckableRelativeLayout rowContainer) {
            this.rowContainer = rowContainer;
        }

        public View getDivider() {
            return divider;
        }

        private void setDivider(View divider) {
            this.divider = divider;
        }

        public TextView getTitleView() {
            return titleView;
        }

        private void setTitleView(TextView titleView) {
            this.titleView = titleView;
        }
    }

    public SearchableSingleAdapter(SearchableSingleChooserDialog dialog, List<String> allItems) {
        this.dialog = dialog;
        this.allItems = allItems;
        this.visibleItems = new ArrayList<>(allItems);
        // Must run after allItems is set, since it looks the preselected index up in that list.
        restoreSelectedItem();
    }

    protected void restoreSelectedItem() {
        int selectedIndex = dialog.getSelectedIndex();
        // An index of -1 or one past the end leaves selectedItem null, so no row starts checked.
        if (selectedIndex != -1 && selectedIndex < allItems.size()) {
            selectedItem = allItems.get(selectedIndex);
        }
    }

    @Override
    public Filter getFilter() {
        // Created lazily and reused, so repeated searches share one filter instance.
        if (searchFilter == null) {
            searchFilter = new SearchableFilter();
        }
        return searchFilter;
    }

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }

    private void onRowClicked(SearchableViewHolder holder) {
        boolean isSelected = holder.getRowContainer().isChecked();
        if (isSelected) {
            // Positions are looked up in the visible list, because the old checked view is found
            // by adapter position.
            int oldSelectionIndex = visibleItems.indexOf(selectedItem);
            if (hasValidSelection(oldSelectionIndex)) {
                clearRowChecked(oldSelectionIndex);
            }
            animateSelection(holder, true);
        } else {
            // An unchecked row after the tap means the user cleared the choice, which is reported
            // as -1 once the animation ends.
            selectedItem = null;
            animateSelection(holder, false);
        }
    }

    private boolean isSelectedAt(int position) {
        // Uses reference equality, which matches because filtering copies the same String objects
        // from allItems into visibleItems.
        return selectedItem != null && (visibleItems.get(position) == selectedItem);
    }

    @Override
    public SearchableViewHolder onCreateViewHolder(ViewGroup container, int position) {
        View view
            = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.searchable_single_item_row, container, false);
        return new SearchableViewHolder(view);
    }

    private void clearRowChecked(int oldSelectionIndex) {
        // findViewByPosition returns null for rows scrolled off screen; those pick up the
        // unchecked state from onBindViewHolder when they are bound again.
        CardView cardView = (CardView)
            dialog.getLayoutManager().findViewByPosition(oldSelectionIndex);

        // Not always on the screen.

        if (cardView != null) {
            CheckableRelativeLayout oldCheckableLayout
                = ((CheckableRelativeLayout) cardView
                    .findViewById(R.id.checkable_row_container));
            oldCheckableLayout.setChecked(false);
        }
    }

    @Override
    public void onBindViewHolder(final SearchableViewHolder holder, int position) {
        // Checked state comes from selectedItem on every bind, so recycled rows never keep a stale
        // tick.
        holder.getRowContainer().setChecked(isSelectedAt(position));
        holder.getTitleView().setText(visibleItems.get(position));
        holder.getRowContainer().setOnClickListener(new View.OnClickListener() {
            @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View view) {
                onRowClicked(holder);
            }
        });
    }

    private void applySelection(SearchableViewHolder holder, boolean selected) {
        KeyboardVisibility.hideKeyboard(dialog.getContext(), dialog.getSearchEdit());
        // The index reported is the row's position in allItems, not in the filtered list, so it
        // stays meaningful to the caller after a search.
        int selectedIndex = (selected) ? findPosition(holder) : -1;
        dialog.getCallback().onCallback(selectedIndex);
        // Dismissing here makes each choice end the dialog, whether a row was selected or cleared.
        dialog.dismiss();
    }

    private boolean hasValidSelection(int oldSelectionIndex) {
        return selectedItem != null && oldSelectionIndex != -1;
    }

    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    private void animateSelection(final SearchableViewHolder holder, final boolean selected) {

        // Handle unsupported platforms.

        if (!SdkVersion.isLollipopOrAbove()) {
            // Below Lollipop the card is not animated and the choice is applied at once.
            applySelection(holder, selected);
            return;
        }

        // Only a row whose card is laid out at its current adapter position is animated and then
        // applied.
        CardView cardView = (CardView) dialog.getLayoutManager()
            .findViewByPosition(holder.getAdapterPosition());

        if (cardView != null) {

            // Hide the divider.

            holder.getDivider().setVisibility(View.GONE);

            // Setup animators.

            cardView.setCardBackgroundColor(ContextCompat
                .getColor(VTS.getContext(), R.color.mobile_slate_2));
            // Elevation needs Lollipop, which the version check above guarantees.
            cardView.setElevation(30f);

            // The card shifts right by 47 dp, the title shifts left by 10 dp and the card grows to
            // 1.3 times its size, all together over the standard transition duration.
            float dx = TextFieldUtils.dpToPx(47);
            float dy = TextFieldUtils.dpToPx(10);

            AnimatorSet animSet = new AnimatorSet();
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(holder
                .getTitleView(), "translationX", -dy);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(cardView, "translationX", dx);
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(cardView, "scaleX", 1.3f);
            ObjectAnimator animator4 = ObjectAnimator.ofFloat(cardView, "scaleY", 1.3f);

            animSet.playTogether(animator1, animator2, animator3, animator4);
            animSet.setDuration(VTS.getAppResources()
                .getInteger(R.integer.standard_transition_duration));
            animSet.addListener(new AnimatorEndListener() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    // The choice is applied only after the animation finishes, so the dialog
                    // closes once the row has moved out.
                    applySelection(holder, selected);
                }
            });

            // Animate outwards.

            animSet.start();
        }
    }

    protected int findPosition(SearchableViewHolder holder) {
        // Matching is by displayed text, so with duplicate strings the first matching index in
        // allItems is returned, and -1 if none matches.
        String selectedItem = holder.getTitleView().getText().toString();
        return allItems.indexOf(selectedItem);
    }

    private void showResults() {
        notifyDataSetChanged();
        // Full rebind first, then the empty view is shown; this path is used when a filter finds
        // nothing.
        dialog.getEmptyViewLayout().setVisibility(View.VISIBLE);
    }

    private void hideResults() {
        dialog.getEmptyViewLayout().setVisibility(View.GONE);
        notifyDataSetChanged();
    }

    private class SearchableFilter extends Filter {
        @Override
        protected synchronized FilterResults performFiltering(CharSequence filter) {
            FilterResults result = new FilterResults();

            // For empty original lists.

            if (allItems == null) {
                result.values = new ArrayList<>();
                result.count = 0;
            }

            // For no filter.

            if (filter == null || filter.length() == 0) {
                // An empty query shows a fresh copy of the whole list, so later changes to
                // visibleItems do not alter allItems.
                ArrayList<String> list = new ArrayList<>(allItems);
                result.values = list;
                result.count = list.size();
            } else {

                // Perform the filter.

                String filterString = filter.toString().toLowerCase();
                FilterResults wordFilterResult = applyFilter(filterString);
                return wordFilterResult;
            }
            return result;
        }

        /**
         * Keeps the source order and skips null entries; an item is kept if the query occurs
         * anywhere within it.
         */
        private FilterResults applyFilter(String filterString) {
            List<String> filterList
                    = allItems;
            int count = filterList.size();
            ArrayList<String> originalListFiltered
                = new ArrayList<>(count);
            String filterableString;
            for (int i = 0; i < count; i++) {
                filterableString = filterList.get(i);

                // Skip null values.

                if (filterableString != null
                    && filterableString
                        .toLowerCase().contains(filterString)) {
                    originalListFiltered.add(filterableString);
                }
            }
            FilterResults result = new FilterResults();
            result.values = originalListFiltered;
            result.count = originalListFiltered.size();
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence filter, FilterResults filterResult) {

            // Handle null results.

            if (filterResult.values != null) {
                // Runs on the UI thread, so swapping the visible list here is in step with the
                // rebind that follows.
                visibleItems = (ArrayList<String>) filterResult.values;
            } else {
                visibleItems = new ArrayList<>();
            }

            // Show and collapse no-results layout,
            // depending on whether anything could be found or not.

            if (filterResult.count > 0) {
                // A count above zero hides the empty view; zero matches shows it.
                hideResults();
            } else {
                showResults();
            }
        }
    }
}
