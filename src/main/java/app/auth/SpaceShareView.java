/*
 * Screen operations SpaceSharePresenter calls for the space list, sharing mode, tabs, and a single
 * space's details and deals.
 */
package app.auth;

import android.view.animation.Animation;

import com.taltator.vtsandroid.model.CompactDeal;
import com.taltator.vtsandroid.model.Property;
import com.taltator.vtsandroid.model.Space;

import java.util.List;

public interface SpaceShareView {

    void updateSelectionCount(int count);

    void hideSelectionBar();

    void hideSharingBar();

    void showSharingBar();

    void clearSpaces();

    void setTabPosition(int tab);

    void showSubmitProgress();

    void hideProgress();

    void showSpaces(List<Space> spaces, Property property);

    void showSpaceSelected(Space space);

    void showSpacesWithAttachments(List<Space> spaces, Property property);

    void showSpaceAttached(Space space);

    void linkSpaceToProperty(Property property, Space space);

    void linkPropertyToSpace(Space space, Property property);

    void showTab(int tab);

    void hideActions();

    void hideLoading();

    void hideSharingBanner();

    void hideShare();

    void hideCount();

    void showSharingTitle();

    /**
     * The listener's onAnimationEnd is where the presenter shows the selected tab, so
     * implementations must report the end of the animation.
     */
    void animateSharing(Animation.AnimationListener listener);

    void showTabCount(int selectedTab);

    /**
     * Receives null from showSpace to blank the details before a reload.
     */
    void showSpaceDetailsView(Space space);

    /**
     * Also receives null while loading, and an empty list on failure.
     */
    void showDeals(List<CompactDeal> deals);

    void showDeal(CompactDeal deal);

    void showSpaceInfo(Space space);

    void showStartActions();

    void hideSpaceDetails();

    void hideSpaceList();

    void clearSpaceFields();
}
