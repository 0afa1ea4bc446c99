/*
 * Splits a list of spaces into available and occupied lists on a background AsyncTask, then
 * publishes both on the main thread and fires the stored callback. setSpaceList and
 * setSpaceListWithCallback store the full list at once. The two derived lists keep their earlier
 * values, null at first, until the task's onPostExecute runs. A space can land in both lists, and
 * each list is sorted by property id.
 */
package com.taltator.vtsandroid.model.provider;

import android.os.AsyncTask;

import app.ui.dealterm.Callback;

import com.taltator.vtsandroid.model.Space;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AvailableOccupiedSpaceDataProvider implements SpaceDataProvider {
    private List<Space> mAvailableSpaceList;
    /**
     * Shared with the task and read only when the task finishes; each set call replaces it, so
     * setSpaceList sets it to null.
     */
    private Callback<Void> mCallback;
    private List<Space> mOccupiedSpaceList;
    private List<Space> mSpaceList;

    private void parseAvailableOccupiedSpaces(List<Space> list, Callback<Void> callback) {
        AsyncTask task = new ParseAvailableOccupiedSpaceListTask();
        setCallback(callback);
        task.execute(new List[]{list});
    }

    private boolean spaceIsAvailable(Space space) {
        // Any non-null type except the exact text "not available" counts as available, including
        // an empty string.
        return space.availabilityType() != null && !space.availabilityType().equals("not available");
    }

    private boolean spaceIsOccupied(Space space) {
        // Needs an exact, case-sensitive match; a null status is not occupied.
        return "occupied".equals(space.occupancyStatus());
    }

    @Override
    public List<Space> getAvailableSpaceList() {
        return this.mAvailableSpaceList;
    }

    @Override
    public List<Space> getOccupiedSpaceList() {
        return this.mOccupiedSpaceList;
    }

    @Override
    public List<Space> getSpaceList() {
        return this.mSpaceList;
    }

    public void setCallback(Callback<Void> callback) {
        this.mCallback = callback;
    }

    public void setSpaceList(List<Space> spaceList) {
        setSpaceListWithCallback(spaceList, null);
    }

    public void setSpaceListWithCallback(List<Space> spaceList, Callback<Void> callback) {
        // A null list is ignored: the stored list, the callback and the derived lists all keep
        // their values.
        if (spaceList != null) {
            this.mSpaceList = spaceList;
            parseAvailableOccupiedSpaces(spaceList, callback);
        }
    }

    private class ParseAvailableOccupiedSpaceListTask extends AsyncTask<List<Space>, Void, Void> {
        /**
         * Each task gets fresh lists, so every run builds its results from empty and never touches
         * the lists already published.
         */
        private List<Space> availableSpaceList = new ArrayList<>();
        private List<Space> occupiedSpaceList = new ArrayList<>();

        private void parseSpaceListIntoAvailableAndOccupied(List<Space> list) {
            for (int i = 0; i < list.size(); i++) {
                Space space = list.get(i);
                if (AvailableOccupiedSpaceDataProvider.this.spaceIsAvailable(space)) {
                    this.availableSpaceList.add(space);
                }
                if (AvailableOccupiedSpaceDataProvider.this.spaceIsOccupied(space)) {
                    this.occupiedSpaceList.add(space);
                }
            }
        }

        private void sortListByPropertyId(List<Space> list) {
            Collections.sort(list, new Comparator<Space>() {
                @Override
                public int compare(Space lhs, Space rhs) {
                    // Delegates to the property id's compareTo; Collections.sort is stable, so
                    // spaces of the same property keep their input order.
                    return lhs.propertyId().compareTo(rhs.propertyId());
                }
            });
        }

        @Override
        protected Void doInBackground(List<Space>... lists) {
            parseSpaceListIntoAvailableAndOccupied(lists[0]);
            sortListByPropertyId(this.availableSpaceList);
            sortListByPropertyId(this.occupiedSpaceList);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread, so the swap and the callback happen there. If two tasks
            // overlap, whichever finishes last sets the lists.
            AvailableOccupiedSpaceDataProvider.this.mAvailableSpaceList = this.availableSpaceList;
            AvailableOccupiedSpaceDataProvider.this.mOccupiedSpaceList = this.occupiedSpaceList;
            if (AvailableOccupiedSpaceDataProvider.this.mCallback != null) {
                AvailableOccupiedSpaceDataProvider.this.mCallback.onCallback(null);
            }
        }
    }
}
