/*
 * Supplies the portfolio's properties and, for a list of integer keys, their available and
 * occupied spaces.
 */
package com.taltator.vtsandroid.model.provider;

import com.taltator.vtsandroid.model.Property;
import com.taltator.vtsandroid.model.Space;

import java.util.List;

public interface PortfolioListDataProvider {
    List<Property> getPropertyList();
    List<Space> getAvailableSpaceList(List<Integer> keyList);
    List<Space> getOccupiedSpaceList(List<Integer> keyList);
}
