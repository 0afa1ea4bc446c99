/*
 * Holds the properties of a portfolio, the available and occupied spaces fetched for them, and the
 * user's property and space selections. retrieveProperties fills mAllPropertyList and the units
 * label from a portfolio request. The retrieve*SpaceList methods either reuse the cached space
 * lists or fetch spaces for the given properties and split them through an
 * AvailableOccupiedSpaceDataProvider. Selections are kept as SparseArrays keyed by property id and
 * flattened into mSelectedPropertyList and mSelectedSpaceList. Changing the property selection
 * drops space groups whose property is no longer checked.
 */
package com.taltator.vtsandroid.model.provider;

import android.util.SparseArray;

import app.ui.dealterm.Callback;
import app.request.UnauthorizedRequestListener;
import app.api.request.ApiRequest;
import app.api.request.PropertyIdsParams;
import app.api2.PortfolioRequests;
import app.api2.SpaceRequests;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.taltator.vtsandroid.activity.common.BaseActivity;
import com.taltator.vtsandroid.model.Portfolio;
import com.taltator.vtsandroid.model.Property;
import com.taltator.vtsandroid.model.Space;
import com.taltator.vtsandroid.model.UnitsLabel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class PropertyListDataProvider implements ListDataProvider
{
    /**
     * Every property loaded so far. It is null until the first portfolio request succeeds, and
     * later successes append to it.
     */
    private ArrayList<Property> mAllPropertyList;
    private ArrayList<Property> mSelectedPropertyList = new ArrayList<>();
    /**
     * This list and mOccupiedSpaceList are the split results of the latest space fetch, stored
     * together with mCachedSpacePropertyList.
     */
    private List<Space> mAvailableSpaceList;
    private List<Space> mOccupiedSpaceList;
    private List<Space> mSelectedSpaceList = new ArrayList<>();
    /**
     * The property list the cached spaces were fetched for, compared by reference to decide
     * whether the cache may be reused.
     */
    private List<Property> mCachedSpacePropertyList;

    /**
     * Checked properties keyed by property id; mSelectedPropertyList is rebuilt from it.
     */
    private SparseArray<Property> mPropertiesChecked = new SparseArray<>();
    /**
     * Checked spaces grouped by the id of the property that owns them; mSelectedSpaceList is a
     * flattened copy.
     */
    private SparseArray<Set<Space>> mSpacesChecked = new SparseArray<>();
    /**
     * Splits fetched spaces into available and occupied lists. It is created on the first
     * successful fetch unless injected through the setter, and createSpaceSelectionsFromIndices
     * needs it.
     */
    private AvailableOccupiedSpaceDataProvider mAvailableOccupiedSpaceDataProvider;

    private UnitsLabel mUnitsLabel;

    public PropertyListDataProvider()
    {
        // Empty Constructor
    }

    /**
     * Requests spaces for every property in propertyList and lets the splitting provider sort
     * them. It then caches both lists and the property list before calling callback. A failure
     * goes only to the superclass handler, so callback runs only after a successful fetch.
     */
    private void fetchSpacesForPropertiesFromNetworkWithCallback(final BaseActivity activity, final List<Property> propertyList, final Callback<Void> callback)
    {
        SpaceRequests.fetchSpaces(activity, new PropertyIdsParams(propertyList).toMap(), new UnauthorizedRequestListener<List<Space>>(activity)
        {
            @Override
            public void onRequestFailure(SpiceException spiceException)
            {
                super.onRequestFailure(spiceException);
            }

            @Override
            public void onRequestSuccess(List<Space> spaceList)
            {
                super.onRequestSuccess(spaceList);

                if (mAvailableOccupiedSpaceDataProvider == null)
                {
                    mAvailableOccupiedSpaceDataProvider = new AvailableOccupiedSpaceDataProvider();
                }

                // The cache fields are written inside this callback, so callers can read the new
                // lists only once callback fires.
                mAvailableOccupiedSpaceDataProvider.setSpaceListWithCallback(spaceList, new Callback<Void>() {
                    @Override
                    public void onCallback(Void object)
                    {
                        mAvailableSpaceList = mAvailableOccupiedSpaceDataProvider.getAvailableSpaceList();
                        mOccupiedSpaceList = mAvailableOccupiedSpaceDataProvider.getOccupiedSpaceList();
                        mCachedSpacePropertyList = propertyList;

                        callback.onCallback(null);
                    }
                });
            }
        });
    }

    /**
     * True means fetch from the network. This happens when no portfolio is loaded, when nothing is
     * cached, when the given list is not the very same object as mAllPropertyList, or when the
     * cached spaces were fetched for another list. These tests compare references, not contents,
     * so the cache is reused only when mAllPropertyList itself is passed.
     */
    private boolean shouldReturnCachedSpaceDataData(List<Property> selectedPropertyList, List<Space> cachedList)
    {
        return mAllPropertyList == null || selectedPropertyList != mAllPropertyList || cachedList == null
                || mCachedSpacePropertyList != mAllPropertyList;
    }

    /**
     * Treats each entry as a property id and looks it up in mAllPropertyList, which must already
     * be loaded. Matches are added to the existing selection, an id given twice overwrites its own
     * entry, and ids with no match are ignored. Each match re-runs updatePropertySelections, so
     * the selected list and the space pruning are current after every addition.
     */
    @Override
    public void createPropertySelectionsFromIndices(List<Integer> selectedPropertyIndexList)
    {
        for (Integer propertyId : selectedPropertyIndexList)
        {
            for (Property property : mAllPropertyList)
            {
                if (propertyId.intValue() == property.propertyId().intValue())
                {
                    mPropertiesChecked.put(propertyId, property);
                    updatePropertySelections(mPropertiesChecked);

                    break;
                }
            }
        }
    }

    /**
     * Treats each entry as a space id, finds it among all spaces held by
     * mAvailableOccupiedSpaceDataProvider, and groups the matches by owning property. Unlike the
     * property version, this builds a fresh selection that replaces the old one. For example, ids
     * 10 and 11 on property 3 and id 12 on property 5 give keys 3 and 5, holding two spaces and
     * one space.
     */
    @Override
    public void createSpaceSelectionsFromIndices(List<Integer> selectedSpaceIndexList)
    {
        SparseArray<Set<Space>> spacesChecked = new SparseArray<>();
        List<Space> allSpaces = mAvailableOccupiedSpaceDataProvider.getSpaceList();

        for (Integer spaceId : selectedSpaceIndexList)
        {
            for (Space space : allSpaces)
            {
                if (spaceId.equals(space.id()))
                {
                    int propertyId = space.propertyId();
                    if (spacesChecked.indexOfKey(propertyId) < 0)
                    {
                        // Ordering by position in allSpaces keeps each property's selected spaces
                        // in the order the provider lists them.
                        spacesChecked.append(propertyId, new TreeSet<Space>(new PositionInListComparator(allSpaces)));
                    }

                    Set<Space> currentSpacesInProperty = spacesChecked.get(propertyId);
                    currentSpacesInProperty.add(space);
                }
            }
        }

        updateSpaceSelections(spacesChecked);
    }

    /**
     * Returns the live list rather than a copy, or an immutable empty list before any properties
     * have loaded.
     */
    @Override
    public List<Property> getProperties()
    {
        if (mAllPropertyList != null && mAllPropertyList.size() > 0)
        {
            return mAllPropertyList;
        }
        return Collections.emptyList();
    }

    @Override
    public SparseArray<Property> getPropertySelection()
    {
        return mPropertiesChecked;
    }

    @Override
    public SparseArray<Set<Space>> getSpaceSelection()
    {
        return mSpacesChecked;
    }

    @Override
    public UnitsLabel getUnits()
    {
        return mUnitsLabel;
    }

    /**
     * Answers from the cache only when passed mAllPropertyList itself and the cached spaces were
     * fetched for it. Otherwise it fetches and answers with the refreshed list.
     */
    @Override
    public void retrieveAvailableSpaceList(final BaseActivity activity, List<Property> selectedPropertyList, final Callback<List<Space>> callback)
    {
        if (shouldReturnCachedSpaceDataData(selectedPropertyList, mAvailableSpaceList))
        {
            fetchSpacesForPropertiesFromNetworkWithCallback(activity, selectedPropertyList, new Callback<Void>() {
                @Override
                public void onCallback(Void object) {
                    callback.onCallback(mAvailableSpaceList);
                }
            });
        }
        else
        {
            callback.onCallback(mAvailableSpaceList);
        }
    }

    /**
     * Follows the same caching rule as retrieveAvailableSpaceList; a single fetch refreshes both
     * lists.
     */
    @Override
    public void retrieveOccupiedSpaceList(final BaseActivity activity, List<Property> selectedPropertyList, final Callback<List<Space>> callback)
    {
        if (shouldReturnCachedSpaceDataData(selectedPropertyList, mOccupiedSpaceList))
        {
            fetchSpacesForPropertiesFromNetworkWithCallback(activity, selectedPropertyList, new Callback<Void>() {
                @Override
                public void onCallback(Void object) {
                    callback.onCallback(mOccupiedSpaceList);
                }
            });
        }
        else
        {
            callback.onCallback(mOccupiedSpaceList);
        }
    }

    @Override
    public void retrieveProperties(BaseActivity activity, ApiRequest request, final UnauthorizedRequestListener<ArrayList<Property>> listener)
    {
        PortfolioRequests.fetchPortfolio(activity, request, new UnauthorizedRequestListener<Portfolio>(activity)
        {
            @Override
            public void onRequestFailure(SpiceException spiceException)
            {
                super.onRequestFailure(spiceException);
                listener.onRequestFailure(spiceException);
            }

            @Override
            public void onRequestSuccess(Portfolio portfolio)
            {
                super.onRequestSuccess(portfolio);

                // The first successful response becomes mAllPropertyList, and later responses are
                // appended, so repeated calls build up the full list.
                if (mAllPropertyList == null || mAllPropertyList.size() == 0)
                {
                    mAllPropertyList = portfolio.getPropertyList();
                }
                else
                {
                    mAllPropertyList.addAll(portfolio.getPropertyList());
                }

                if (mAllPropertyList != null && mAllPropertyList.size() > 0)
                {
                    // The units label comes from the first loaded property and is used for the
                    // whole list.
                    mUnitsLabel = mAllPropertyList.get(0).unitsLabel();
                }

                // The listener gets only the properties from this response, not the accumulated
                // list.
                listener.onRequestSuccess(portfolio.getPropertyList());
            }
        });
    }

    @Override
    public ArrayList<Property> retrieveSelectedProperties()
    {
        return mSelectedPropertyList;
    }

    @Override
    public List<Space> retrieveSelectedSpaces()
    {
        return mSelectedSpaceList;
    }

    public void setAvailableOccupiedSpaceDataProvider(AvailableOccupiedSpaceDataProvider availableOccupiedSpaceDataProvider)
    {
        mAvailableOccupiedSpaceDataProvider = availableOccupiedSpaceDataProvider;
    }

    @Override
    public void setUnits(UnitsLabel units)
    {
        mUnitsLabel = units;
    }

    /**
     * Stores the caller's array itself, so later changes to it show through getPropertySelection.
     */
    @Override
    public void updatePropertySelections(SparseArray<Property> propertiesChecked)
    {
        mPropertiesChecked = propertiesChecked;

        if (mSelectedPropertyList != null && mPropertiesChecked != null)
        {
            // SparseArray iterates in ascending key order, so the selected list is ordered by
            // property id.
            mSelectedPropertyList.clear();
            for (int index = 0; index < mPropertiesChecked.size(); index++)
            {
                mSelectedPropertyList.add(mPropertiesChecked.valueAt(index));
            }
        }

        boolean spacesUpdated = false;
        if (mSpacesChecked != null)
        {
            // Walk backwards so a removal does not shift entries that are still to be checked
            for (int index = mSpacesChecked.size() - 1; index >= 0; index--)
            {
                int key = mSpacesChecked.keyAt(index);

                if (mPropertiesChecked.indexOfKey(key) < 0)
                {
                    mSpacesChecked.remove(key);
                }
                // This is set for every existing group, not only removed ones, so the space list
                // is rebuilt whenever any space group exists. Example: with checked properties 3
                // and 7 and space groups 3 and 5, group 5 is dropped and only property 3's spaces
                // stay selected.
                spacesUpdated = true;
            }
        }

        if (spacesUpdated)
        {
            updateSpaceSelections(mSpacesChecked);
        }
    }

    @Override
    public void updateSpaceSelections(SparseArray<Set<Space>> spacesChecked)
    {
        // Also keeps the caller's array by reference.
        mSpacesChecked = spacesChecked;

        if (mSelectedSpaceList != null && mSpacesChecked != null)
        {
            mSelectedSpaceList.clear();
            // Flattens the groups in ascending property id, each one in its own set's order.
            for (int index = 0; index < mSpacesChecked.size(); index++)
            {
                int key = mSpacesChecked.keyAt(index);
                Set<Space> selectedSpaces = mSpacesChecked.get(key);
                mSelectedSpaceList.addAll(selectedSpaces);
            }
        }
    }
}
