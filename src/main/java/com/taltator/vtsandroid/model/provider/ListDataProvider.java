/*
 * Declares a deprecated contract for holding properties, tracking chosen properties and spaces,
 * and keeping a units label. Selections live in SparseArrays keyed by int. The fetch methods
 * return nothing and hand their results to a Callback or an UnauthorizedRequestListener instead.
 */
package com.taltator.vtsandroid.model.provider;

import android.util.SparseArray;

import app.ui.dealterm.Callback;
import app.request.UnauthorizedRequestListener;
import app.api.request.ApiRequest;

import com.taltator.vtsandroid.activity.common.BaseActivity;
import com.taltator.vtsandroid.model.Property;
import com.taltator.vtsandroid.model.Space;
import com.taltator.vtsandroid.model.UnitsLabel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@Deprecated
public interface ListDataProvider {
    void createPropertySelectionsFromIndices(List<Integer> list);

    void createSpaceSelectionsFromIndices(List<Integer> list);

    List<Property> getProperties();

    SparseArray<Property> getPropertySelection();

    /**
     * Each int key holds a Set, so one key can carry several spaces, with no duplicates by Space
     * equality.
     */
    SparseArray<Set<Space>> getSpaceSelection();

    UnitsLabel getUnits();

    void retrieveAvailableSpaceList(BaseActivity baseActivity, List<Property> list, Callback<List<Space>> callback);

    void retrieveOccupiedSpaceList(BaseActivity baseActivity, List<Property> list, Callback<List<Space>> callback);

    /**
     * Takes an ApiRequest and reports back through a listener typed for an ArrayList of Property,
     * not through a return value.
     */
    void retrieveProperties(BaseActivity baseActivity, ApiRequest apiRequest, UnauthorizedRequestListener<ArrayList<Property>> unauthorizedRequestListener);

    ArrayList<Property> retrieveSelectedProperties();

    List<Space> retrieveSelectedSpaces();

    void setUnits(UnitsLabel unitsLabel);

    void updatePropertySelections(SparseArray<Property> sparseArray);

    void updateSpaceSelections(SparseArray<Set<Space>> sparseArray);
}
