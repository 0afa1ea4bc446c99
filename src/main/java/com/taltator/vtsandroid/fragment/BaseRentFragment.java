/*
 * Shows the base-rent section of a deal term in a RecyclerView and keeps each base-rent row's
 * begin and end periods chained one after another. setupRecycler builds a RentAdapter over
 * whatever deal term is set at that moment, so initTermLists or setDealTerm has to run before the
 * view is created. When the parent signals a data change, recalculateRents walks the base-rent
 * list in order and rewrites each row's begin, end and duration. It then warns if the durations
 * add up to more than the lease term, and posts a redraw of the rewritten rows to the main thread.
 */
package com.taltator.vtsandroid.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.adapter.DealTermAdapter;
import com.taltator.vtsandroid.adapter.RentAdapter;
import com.taltator.vtsandroid.adapter.viewholder.DealTermRowType;
import com.taltator.vtsandroid.model.BaseRent;
import com.taltator.vtsandroid.model.DealTerm;

import java.util.ArrayList;
import java.util.Iterator;

import jp.wasabeef.recyclerview.animators.FadeInDownAnimator;

public class BaseRentFragment extends DealTermFragment {
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_rent_deal_terms_page, parent, false);
        setupRecycler(view);
        return view;
    }
    
    
    /**
     * Replaces any null rent list with an empty one, so code that iterates these lists, such as
     * recalculateRents, never meets a missing list.
     */
    public void initTermLists(DealTerm dealTerm) {
        setDealTerm(dealTerm);
        if (getDealTerm().getBaseRentList() == null) {
            getDealTerm().setBaseRentList(new ArrayList<BaseRent>());
        }
        if (getDealTerm().getRentEscalationList() == null) {
            getDealTerm().setRentEscalationList(new ArrayList<>());
        }
        if (getDealTerm().getFreeRentList() == null) {
            getDealTerm().setFreeRentList(new ArrayList<>());
        }
    }
    
    
    /**
     * The adapter is installed in setupRecycler, so this cast only holds once the content view
     * exists.
     */
    @Override
    public DealTermAdapter getAdapter2() {
        return (RentAdapter) getRecyclerView().getAdapter();
    }
    
    
    @Override
    public void onDataChanged() {
        super.onDataChanged();
        recalculateRents();
    }
    
    
    /**
     * A row with a duration keeps that duration and is placed right after the previous row's end.
     * A row with only a begin/end range first gets duration end - begin + 1 and is then moved the
     * same way. Example: duration "12" followed by range "5".."10" gives rows 1..12 and 13..18
     * (duration 6), with sum 18 and rentCount 2. Every value is parsed with Integer.valueOf, so
     * non-numeric text throws.
     */
    public void recalculateRents() {
        int previousEnd = 0;
        int rentCount = 0;
        int sum = 0;
        Iterator<BaseRent> iterator = getDealTerm().getBaseRentList().iterator();
        
        while (iterator.hasNext()) {
            BaseRent rent = iterator.next();
            // if the user has set an Up To period, calculate the beginIn/endIn by summing the previous
            // until we hit a row with neither a period nor a valid range, where we stop
            if (!TextUtils.isEmpty(rent.getDuration())) {
                applyStartIndex(rent, previousEnd);
            } else if (hasValidRange(rent)) {
                rent.setDuration(String.valueOf(
                    (Integer.valueOf(rent.getEndIn()) - Integer.valueOf(rent.getBeginIn())) + 1));
                applyStartIndex(rent, previousEnd);
            } else {
                // If a row has neither a valid range nor a period, don't touch it or anything after it
                break;
            }
            
            // The rewritten end becomes the base for the next row's begin, and only rewritten rows
            // add to the count and the sum.
            previousEnd = Integer.valueOf(rent.getEndIn());
            rentCount++;
            sum += Integer.valueOf(rent.getDuration());
        }
        
        // Compares the summed durations with the deal's total lease term, which must also be
        // numeric text.
        warnIfDurationExceedsTerm(sum);
        
        // Passes the number of rewritten rows as the count of rows to redraw.
        notifyRentRangeChanged(rentCount);
    }
    
    
    /**
     * Stores the RecyclerView and layout manager in the parent's fields, so that getAdapter2 and
     * the parent's row animations can reach them later.
     */
    private void setupRecycler(View view) {
        setRecyclerView((RecyclerView) view.findViewById(R.id.add_rent_recyclerview));
        getRecyclerView().setItemAnimator(new FadeInDownAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        setLayoutManager2(layoutManager);
        getRecyclerView().setLayoutManager(layoutManager);
        RentAdapter adapter = new RentAdapter(this, getDealTerm());
        getRecyclerView().setAdapter(adapter);
    }
    
    
    /**
     * Begin is one past the previous end, and end is the previous end plus the duration. For
     * example, duration 6 after an end of 12 gives 13..18.
     */
    private void applyStartIndex(BaseRent rent, int previousEnd) {
        rent.setBeginIn(String.valueOf(previousEnd + 1));
        rent.setEndIn(String.valueOf(previousEnd + Integer.valueOf(rent.getDuration())));
    }
    
    
    /**
     * Posts the toast through runOnUiThread, so it is shown on the UI thread whichever thread the
     * recalculation runs on.
     */
    private void warnIfDurationExceedsTerm(int sumDuration) {
        if (sumDuration > Integer.valueOf(getDealTerm().getTotalLeaseTerm())) {
            // Warn the user that the up-to dates in the base rent step totaled > the total lease term
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), R.string.base_rent_durations_exceed_total_warning,
                        Toast.LENGTH_LONG).show();
                }
            });
        }
    }
    
    
    /**
     * A range counts only when both ends are present and the two strings differ. A single-period
     * range such as "5".."5" is therefore rejected and ends the recalculation loop.
     */
    protected boolean hasValidRange(BaseRent rent) {
        return !TextUtils.isEmpty(rent.getBeginIn()) && !TextUtils.isEmpty(rent.getEndIn()) && !rent.getBeginIn()
            .equals(rent.getEndIn());
    }
    
    
    /**
     * Finds the adapter position of the base-rent header, then posts to the main looper a change
     * notice for index rows starting at that position.
     */
    private void notifyRentRangeChanged(final int index) {
        final int start = getAdapter2().getDataSource().headerPosition(DealTermRowType.BASE.getTypeCode());
        
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                getAdapter2().notifyItemRangeChanged(start, index);
            }
        });
    }
}
