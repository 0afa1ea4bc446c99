package com.taltator.vtsandroid.model.provider;

import com.taltator.vtsandroid.model.Space;

import java.util.Comparator;
import java.util.List;

/**
 * Orders spaces by their position in a reference list, so a sorted set keeps that list's order.
 */
public class PositionInListComparator implements Comparator<Space>
{
    List<Space> mSpaceList;

    /**
     * The list is held by reference, so later changes to it change the ordering.
     */
    public PositionInListComparator(List<Space> spaceList)
    {
        mSpaceList = spaceList;
    }

    @Override
    public int compare(Space left, Space right)
    {
        // A space not in the list gets index -1 and comes first; two such spaces are ordered by
        // id, so a set keeps each of them.
        int leftIndex = mSpaceList.indexOf(left);
        int rightIndex = mSpaceList.indexOf(right);
        if (leftIndex == -1 && rightIndex == -1)
        {
            return left.id().compareTo(right.id());
        }

        // Indices lie between -1 and the list size, so the subtraction cannot overflow.
        return leftIndex - rightIndex;
    }
}
