/*
 * Turns a property's list of lease-expiration availabilities into bar-chart data and axis labels.
 * A view model is built with a bucket limit. toBarEntries and toXAxisLabels both walk
 * lxdNextTenYears in order and emit one bar and one label per entry up to that limit, so the two
 * lists line up by index. Every entry past the limit is added into the last bar, which keeps the
 * label of the entry at index bucketLimit-1. formatLabel shortens each entry's date string for
 * display.
 */
package com.taltator.vtsandroid.model.view;

import com.github.mikephil.charting.data.BarEntry;
import com.taltator.vtsandroid.model.LeaseExpirationDateSpaceAvailability;
import com.taltator.vtsandroid.model.PropertyMetrics;

import java.util.ArrayList;
import java.util.List;

public class PropertyMetricsViewModel {

	private final int bucketLimit; // index where grouping should be done

	public PropertyMetricsViewModel(final int bucketLimit) {
		this.bucketLimit = bucketLimit;
	}
	
	/**
	 * Maps the marker "V", in any case, to "VAC". Otherwise it keeps the last two characters
	 * behind an apostrophe, so "1234" becomes "'34", while a one-character value is returned as
	 * is.
	 */
	String formatLabel(LeaseExpirationDateSpaceAvailability lXDSA) {

    	String lxd = lXDSA.leaseExpirationDate();
    	if ("V".equalsIgnoreCase(lxd)) {
    		return "VAC";
    	} else {
    		return (lxd.length() >= 2) ?  "'" + lXDSA.leaseExpirationDate().substring(lXDSA.leaseExpirationDate().length() - 2) : lxd;
    	}
		
	}

    // Returns axis label
    public String indexForRowLabel(PropertyMetrics propertyMetrics, Integer rawIndex) {
        if (propertyMetrics == null) { return null; }

        List<LeaseExpirationDateSpaceAvailability> lXDNextTenYears = propertyMetrics.lxdNextTenYears();

        // Null is returned for a missing list, a missing index, and any index at or past the end
        // of the list.
        if (lXDNextTenYears == null || rawIndex == null || rawIndex >= lXDNextTenYears.size()) {
            return null;
        } else {
        	LeaseExpirationDateSpaceAvailability lXDSA = lXDNextTenYears.get(rawIndex);
        	return formatLabel(lXDSA);
        }
	}
	
	public int sumLxd(PropertyMetrics propertyMetrics) {
		
        List<LeaseExpirationDateSpaceAvailability> lXDNextTenYears = propertyMetrics.lxdNextTenYears();

		int sum = 0;
		if (lXDNextTenYears == null) {
            return 0;			
		} else {
			for (LeaseExpirationDateSpaceAvailability lXDSA : lXDNextTenYears) {
				// Adds up every entry's availability, including the entries that toBarEntries
				// folds into the last bar. A null list sums to 0.
				sum += lXDSA.availability().intValue();
			}
		}

		return sum;
	}
	
    // Returns axis labels
	public List<String> toXAxisLabels(PropertyMetrics propertyMetrics) {

        List<String> xAxisLabels = new ArrayList<>(bucketLimit);

        List<LeaseExpirationDateSpaceAvailability> lXDNextTenYears = propertyMetrics.lxdNextTenYears();
        
		if (lXDNextTenYears != null) {
			for (int i = 0; i < lXDNextTenYears.size(); i++) {

				LeaseExpirationDateSpaceAvailability lXDSA = lXDNextTenYears.get(i);
		
				// Only the first bucketLimit entries get a label
	            if (i < bucketLimit) {
	            	// Just add the label to the available bucket slot
	                xAxisLabels.add(formatLabel(lXDSA));
	            }
			}
		}
   
		return xAxisLabels;
	}
    
	
	public List<BarEntry> toBarEntries(PropertyMetrics propertyMetrics) {
		
        List<BarEntry> dataPoints = new ArrayList<>(bucketLimit);

        List<LeaseExpirationDateSpaceAvailability> lXDNextTenYears = propertyMetrics.lxdNextTenYears();
        
		if (lXDNextTenYears != null) {
			for (int i = 0; i < lXDNextTenYears.size(); i++) {

				LeaseExpirationDateSpaceAvailability lXDSA = lXDNextTenYears.get(i);
				
				// Normal procedure adding to bucket if there is room in bucket
	            if (i < bucketLimit) {
	                // The entry's position is also the bar's x index, so bar i matches label i
	                // from toXAxisLabels.
	                dataPoints.add(new BarEntry(lXDSA.availability().intValue(), i));
	            } else {
	            	// Bucket maxed out
	                // Increment Highest Bucket
	            	dataPoints.get(bucketLimit-1).setVal(lXDSA.availability().intValue() + dataPoints.get(bucketLimit-1).getVal());
	            }
			}
		}
		
		return dataPoints;
	}


}
