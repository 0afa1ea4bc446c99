package app.listing.contract;

import com.taltator.vtsandroid.model.Space;

/**
 * Receives a single chosen Space through onSpaceSelected2.
 */
public interface SpaceSelectionView {

    void onSpaceSelected2(Space space);

}
