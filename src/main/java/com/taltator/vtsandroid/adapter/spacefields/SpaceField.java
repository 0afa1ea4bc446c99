/*
 * Contract for a displayable Space field: a fixed title plus a value read from a given Space.
 */
package com.taltator.vtsandroid.adapter.spacefields;

import com.taltator.vtsandroid.model.Space;

public interface SpaceField {
    String getValue(Space space);
    String getTitle();
}
