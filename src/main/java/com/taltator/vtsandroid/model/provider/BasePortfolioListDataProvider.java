/*
 * Answers which spaces of a held property list are available or occupied, for one property id or
 * for a list of ids. Each query gathers the spaces of every property whose id is in the list, in
 * property-list order. It then keeps the spaces that pass the availability or occupancy test, and
 * builds a fresh result on each call.
 */
package com.taltator.vtsandroid.model.provider;

import android.text.TextUtils;

import com.taltator.vtsandroid.model.Property;
import com.taltator.vtsandroid.model.Space;

import java.util.ArrayList;
import java.util.List;

public class BasePortfolioListDataProvider implements PortfolioListDataProvider {
    private List<Property> mPropertyList;

    public BasePortfolioListDataProvider(List<Property> list) {
        this.mPropertyList = list;
    }

    /**
     * Iterates over properties, not ids, so a repeated id adds a property's spaces only once; an
     * empty id list gives an empty result.
     */
    private List<Space> getAllSpacesInPropertyIdList(List<Integer> list) {
        List<Space> arrayList = new ArrayList();
        for (Property property : this.mPropertyList) {
            if (list.contains(property.propertyId())) {
                arrayList.addAll(property.getSpacesList());
            }
        }
        return arrayList;
    }

    private boolean spaceIsAvailable(Space space) {
        // A null or empty type is not available; any other value except the exact text "not
        // available" is.
        return TextUtils.isEmpty(space.availabilityType()) ? false : !space.availabilityType().equals("not available");
    }

    private boolean spaceIsOccupied(Space space) {
        boolean isOccupied = false;
        // A null or empty status is not occupied; only the exact text "occupied" is.
        if (TextUtils.isEmpty(space.occupancyStatus())) {
            return false;
        }
        if (space.occupancyStatus().equals("occupied")) {
            isOccupied = true;
        }
        return isOccupied;
    }

    @Override
    public List<Property> getPropertyList() {
        return this.mPropertyList;
    }

    public void setPropertyList(List<Property> list) {
        this.mPropertyList = list;
    }

    /**
     * Wraps the single id in a list and defers to the list overload, so id 5 returns the available
     * spaces of property 5 only.
     */
    public ArrayList<Space> getAvailableSpaceList(Integer num) {
        List arrayList = new ArrayList();
        arrayList.add(num);
        return getAvailableSpaceList(arrayList);
    }

    public ArrayList<Space> getOccupiedSpaceList(Integer num) {
        List arrayList = new ArrayList();
        arrayList.add(num);
        return getOccupiedSpaceList(arrayList);
    }

    @Override
    public ArrayList<Space> getAvailableSpaceList(List<Integer> list) {
        ArrayList<Space> arrayList = new ArrayList();
        for (Space space : getAllSpacesInPropertyIdList(list)) {
            if (spaceIsAvailable(space)) {
                arrayList.add(space);
            }
        }
        return arrayList;
    }

    @Override
    public ArrayList<Space> getOccupiedSpaceList(List<Integer> list) {
        ArrayList<Space> arrayList = new ArrayList();
        for (Space space : getAllSpacesInPropertyIdList(list)) {
            if (spaceIsOccupied(space)) {
                arrayList.add(space);
            }
        }
        return arrayList;
    }
}
