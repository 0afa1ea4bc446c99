/*
 * Serves as the shared base for sectioned deal-term lists. Subclasses hand it a list of
 * per-section data lists and a SectionIndex built over them, and item count and view type are
 * answered by asking that SectionIndex. It also keeps one checked flag per section, all false,
 * which initCheckedStates can only build after setDataLists. When a bound holder is a
 * PageViewHolder, its title view's click goes to the fragment's removeItem and its content view
 * slides to swipeOffset or back to 0 by the holder's field state.
 */
package com.taltator.vtsandroid.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taltator.vtsandroid.activity.AddDealTermActivity;
import com.taltator.vtsandroid.fragment.DealTermFragment;

import app.ui.dealterm.SectionIndex;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract base adapter for the deal term section adapters.
 */
public abstract class DealTermAdapter
    extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Keyed by section index, from 0 to dataLists.size() - 1.
   */
  private Map<Integer, Boolean> checkedStates;
  private List<List<?>> dataLists;
  Context context;

  private SectionIndex dataSource;

  public SectionIndex getDataSource() {
    return dataSource;
  }

  public List<List<?>> getDataLists() {
    return dataLists;
  }

  public abstract DealTermFragment getFragment();

  public Map<Integer, Boolean> getCheckedStates() {
    return checkedStates;
  }

  @Override
  public int getItemCount() {
    // Requires setDataSource to have run first; count and row types come wholly from the
    // SectionIndex.
    return dataSource.getItemCount();
  }

  @Override
  public int getItemViewType(int position) {
    return dataSource.locate(position).getType();
  }

  //init checked states with all false
  protected void initCheckedStates() {
    // Needs dataLists set first; with two sections, keys 0 and 1 both map to false.
    checkedStates = new HashMap<>();
    for (int i = 0; i < dataLists.size(); i++) {
      checkedStates.put(i, false);
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof AddDealTermActivity.PageViewHolder) {
      setClickListener(holder);
      bindCheckState(holder);
    }
  }

  public void setDataSource(SectionIndex dataSource) {
    this.dataSource = dataSource;
  }

  public void setDataLists(List<List<?>> dataLists) {
    this.dataLists = dataLists;
  }

  private void setClickListener(final RecyclerView.ViewHolder holder) {
    final AddDealTermActivity.PageViewHolder pageViewHolder =
        (AddDealTermActivity.PageViewHolder) holder;
    final View xIcon = pageViewHolder.getTitleView();
    xIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The position is read at click time rather than bind time; a negative value means the
        // holder is no longer placed in the adapter, so the click is ignored.
        final int position = holder.getAdapterPosition();
        if (position < 0)
          return;
        getFragment().removeItem(holder, position);
      }
    });
  }

  private void bindCheckState(RecyclerView.ViewHolder holder) {
    final AddDealTermActivity.PageViewHolder pageViewHolder =
        (AddDealTermActivity.PageViewHolder) holder;
    final int pageIndex = pageViewHolder.getPageIndex();
    final boolean isDeleted = pageViewHolder.getFieldStates().get(pageIndex);
    // Both branches are needed because holders are recycled: without resetting to 0, a reused view
    // would keep the swiped-out offset from an earlier page.
    if (isDeleted) {
      pageViewHolder.getContentView().setX(DealTermFragment.swipeOffset);
    } else {
      pageViewHolder.getContentView().setX(0);
    }
  }
}
