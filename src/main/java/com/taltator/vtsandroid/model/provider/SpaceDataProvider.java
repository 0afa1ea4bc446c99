/*
 * Supplies one group of spaces, both whole and split into available and occupied.
 */
package com.taltator.vtsandroid.model.provider;

import com.taltator.vtsandroid.model.Space;

import java.util.List;

public interface SpaceDataProvider
{
    List<Space> getAvailableSpaceList();
    List<Space> getOccupiedSpaceList();
    List<Space> getSpaceList();
}
