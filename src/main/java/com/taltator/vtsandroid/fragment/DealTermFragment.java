/*
 * Base for the deal-term pages: each subclass supplies its content view and adapter, while this
 * class holds the shared RecyclerView, layout manager, NER summary view and DealTerm, which
 * subclasses set and read. Saves and row removals go through the hosting AddDealTermActivity,
 * which starts a net effective rent calculation. The activity reports back through onCalculated or
 * onCalculationFailed, and both hide the summary's progress bar. The class also slides a section's
 * on-screen rows sideways when that section's checked state changes, converting adapter positions
 * into child indexes relative to the first visible row.
 */
package com.taltator.vtsandroid.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.AddDealTermActivity;
import com.taltator.vtsandroid.adapter.DealTermAdapter;
import com.taltator.vtsandroid.adapter.viewholder.DealTermRowType;
import com.taltator.vtsandroid.model.DealTerm;
import com.taltator.vtsandroid.model.view.DealTermViewModel;
import com.taltator.vtsandroid.util.widget.NERsummaryView;
import app.ui.dealterm.SectionIndex;
import app.ui.view.TextFieldUtils;

import java.util.List;

import jp.wasabeef.recyclerview.animators.FadeInDownAnimator;
import jp.wasabeef.recyclerview.animators.FadeInLeftAnimator;

public abstract class DealTermFragment extends Fragment implements AddDealTermActivity.CalculationCallback {
    /**
     * 56dp converted to pixels and negated; checked rows slide left by this amount in animateRows.
     */
    public static final int swipeOffset = TextFieldUtils.dpToPx(56) * -1;
    
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private NERsummaryView summaryView;
    private DealTerm dealTerm;
    
    
    public abstract View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState);
    
    
    @Override
    public void onCalculated(String ner) {
        summaryView.setNERvalue(ner);
        summaryView.hideProgressBar();
    }
    
    
    @Override
    public void onCalculationFailed() {
        summaryView.hideProgressBar();
    }
    
    
    public abstract DealTermAdapter getAdapter2();
    
    
    /**
     * Notifies an insertion at the last position of the given section, so the new item must
     * already be in the data lists when this is called.
     */
    public void notifyItemAdded(int dealTerm) {
        int addedPosition = getAdapter2().getDataSource().lastItemPosition(dealTerm);
        recyclerView.setItemAnimator(new FadeInDownAnimator());
        getAdapter2().notifyItemInserted(addedPosition);
    }
    
    
    /**
     * Example: rows 3..10 visible, section header at 5 and last item at 12. The header is on
     * screen, so visible children 2..7 slide to the position matching the section's checked state.
     */
    public void animateRowVisibility(int dealTerm) {
        int firstVisibleIndex = getLayoutManager().findFirstVisibleItemPosition();
        int lastVisibleIndex = getLayoutManager().findLastVisibleItemPosition();
        SectionIndex dataSource = getAdapter2().getDataSource();
        int layoutSpanStart = dataSource.headerPosition(dealTerm);
        int layoutSpanEnd = dataSource.lastItemPosition(dealTerm);
        
        if (isRangeVisible(firstVisibleIndex, lastVisibleIndex, layoutSpanStart, layoutSpanEnd)) {
            int[] visibleRange =
                computeVisibleRange(firstVisibleIndex, lastVisibleIndex, layoutSpanStart, layoutSpanEnd);
            animateRows(visibleRange, getAdapter2().getCheckedStates().get(dealTerm));
        }
    }
    
    
    /**
     * Empty hook. BaseRentFragment overrides it to recalculate rents, and removeItem calls it once
     * a base-rent row's removal animation ends.
     */
    public void onDataChanged() {
    
    
    }
    
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // summaryView was looked up in onCreateView, which runs before this callback.
        summaryView.setUnits(DealTermViewModel.getNerSummaryHeaderTitle(dealTerm));
    }
    
    
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The subclass layout must contain ner_summary_view; otherwise summaryView stays null and
        // the calculation callbacks fail.
        View view = createContentView(inflater, container, savedInstanceState);
        summaryView = (NERsummaryView) view.findViewById(R.id.ner_summary_view);
        return view;
    }
    
    
    public DealTerm getDealTerm() {
        return dealTerm;
    }
    
    
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }
    
    
    public NERsummaryView getSummaryView() {
        return summaryView;
    }
    
    
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
    
    
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // The visibility hint can arrive before the view exists, hence the null check on
        // summaryView. The host activity must be an AddDealTermActivity for the cast to succeed.
        if (visible && getActivity() != null) {
            final String nerValue = ((AddDealTermActivity) getActivity()).initProgressBar();
            if (summaryView != null) {
                summaryView.setNERvalue(nerValue);
            }
        }
    }
    
    
    /**
     * Shows the progress bar before starting the calculation; onCalculated or onCalculationFailed
     * hides it again.
     */
    public void saveDealTerm() {
        summaryView.showProgressBar();
        ((AddDealTermActivity) getActivity()).calculateNetEffectiveRent(dealTerm);
    }
    
    
    public void removeItem(final RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        
        // Recalculates the rents once a base rent row has been removed
        final int type = removeAndGetType(viewHolder, adapterPosition);
        FadeInLeftAnimator itemAnimator = new FadeInLeftAnimator() {
            @Override
            public void onAnimationFinished(RecyclerView.ViewHolder viewHolder) {
                super.onAnimationFinished(viewHolder);
                if (DealTermRowType.fromTypeCode(type) == DealTermRowType.BASE) {
                    DealTermFragment.this.onDataChanged();
                }
            }
        };
        
        // The data list is already shorter when notifyItemRemoved runs, so the adapter's item
        // count matches the notice.
        recyclerView.setItemAnimator(itemAnimator);
        saveDealTerm();
        getAdapter2().notifyItemRemoved(adapterPosition);
    }
    
    
    private int removeAndGetType(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        // locate maps the flat adapter position to a section and an index within it. The section
        // number also serves as the key into getDataLists.
        SectionIndex.SectionPosition sectionPosition = getAdapter2().getDataSource().locate(adapterPosition);
        int type = sectionPosition.getSection();
        ((List) getAdapter2().getDataLists().get(type)).remove(sectionPosition.getItem());
        return type;
    }
    
    
    /**
     * Both results are child indexes relative to the first visible row, which is the indexing that
     * getChildAt uses in animateRows.
     */
    public int[] computeVisibleRange(int firstVisibleIndex, int lastVisibleIndex, int layoutSpanStart,
                                     int layoutSpanEnd) {
        
        int start = spanLength(firstVisibleIndex, layoutSpanStart);
        
        int end = offsetFromStart(lastVisibleIndex, layoutSpanEnd, firstVisibleIndex);
        
        return new int[]{start, end};
    }
    
    
    /**
     * The range is inclusive at both ends, and each child's top_row_view moves to swipeOffset when
     * checked or back to 0 otherwise.
     */
    public void animateRows(int[] visibleRange, boolean checkedState) {
        for (int i = visibleRange[0]; i <= visibleRange[1]; i++) {
            getLayoutManager().getChildAt(i).findViewById(R.id.top_row_view)
                .animate()
                .x(checkedState ? swipeOffset : 0)
                .setDuration(getContext().getResources().getInteger(R.integer.standard_transition_duration));
        }
    }
    
    
    /**
     * True when either the header or the last item lies in the visible window. A section whose
     * header is above the window and whose last item is below it returns false.
     */
    public boolean isRangeVisible(int firstVisibleIndex, int lastVisibleIndex, int layoutSpanStart,
                                  int layoutSpanEnd) {
        boolean startIsVisible = layoutSpanStart >= firstVisibleIndex && layoutSpanStart <= lastVisibleIndex;
        boolean endIsVisible = layoutSpanEnd >= firstVisibleIndex && layoutSpanEnd <= lastVisibleIndex;
        return startIsVisible || endIsVisible;
    }
    
    
    /**
     * Gives the header's offset from the first visible row, or 0 once the header has scrolled
     * above it. For example, first visible 3 and header 5 give 2.
     */
    public int spanLength(int firstVisibleIndex, int layoutSpanStart) {
        int jump = 0;
        if (firstVisibleIndex <= layoutSpanStart) {
            jump = layoutSpanStart - firstVisibleIndex;
        }
        return jump;
    }
    
    
    /**
     * Uses the section's last item when it is on screen, otherwise the last visible row, measured
     * from the first visible row. For example, first 3, last 10 and section end 12 give 7.
     */
    public int offsetFromStart(int lastVisibleIndex, int layoutSpanEnd, int firstVisibleIndex) {
        int end;
        if (lastVisibleIndex >= layoutSpanEnd) {
            end = layoutSpanEnd - firstVisibleIndex;
        } else {
            end = lastVisibleIndex - firstVisibleIndex;
        }
        return end;
    }
    
    
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
    
    
    public void setDealTerm(DealTerm dealTerm) {
        this.dealTerm = dealTerm;
    }
    
    
    public void setLayoutManager2(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }
}
