/*
 * Drives a screen that shows a property's spaces, one space's details and deals, and a sharing
 * mode in which spaces are picked and then reloaded together. Tab state (tabPosition, selectedTab
 * and per-tab space counts) decides which actions updateActionsForTab shows. sharingMode gates
 * picking, opening and the sharing bar. Requests for deals, space details and the shared spaces
 * each go through an injected scheduler transformer and into one composite that unsubscribe
 * cancels. Injected fields are set after the constructor runs, so calls must come after injection.
 */
package app.auth;

import android.view.animation.Animation;

import com.taltator.vtsandroid.model.CompactDeal;
import com.taltator.vtsandroid.model.DealListResponse;
import com.taltator.vtsandroid.model.Property;
import com.taltator.vtsandroid.model.Space;
import com.taltator.vtsandroid.model.view.SpaceViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.api.ApiService;
import b.f.a.rx.CallbackSubscriber;
import b.f.a.rx.SchedulerTransformer;
import app.ui.pager.SimpleAnimationListener;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;
import rx.functions.FuncN;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

public class SpaceSharePresenter {

    @Inject
    Property property;

    @Inject
    SpaceShareView view;

    @Inject
    ApiService repository;

    @Inject
    SchedulerTransformer<Space> spaceTransformer;

    @Inject
    SchedulerTransformer<List<Space>> spacesTransformer;

    @Inject
    SchedulerTransformer<DealListResponse> dealsTransformer;

    @Inject
    CompositeSubscription subscriptions;

    /**
     * True between startSharingMode and endSharingMode; the add and remove methods ignore calls
     * outside it, and openSpace acts only outside it.
     */
    private boolean sharingMode;
    /**
     * Spaces picked for sharing; because this is a set, adding the same space twice keeps one
     * entry.
     */
    private final Set<Space> selectedSpaces = new HashSet<>();
    private int tabPosition;
    private int selectedTab;
    /**
     * Space count reported per tab index by setSpaceCount, read only when tabPosition is 2.
     */
    private Map<Integer, Integer> spaceCounts = new HashMap<>();

    /**
     * The space whose details are open; linkProperty and unlinkProperty do nothing while it is
     * null.
     */
    private Space currentSpace;

    @Inject
    SpaceSharePresenter() {
        sharingMode = false;
    }

    public void setTabPosition(int tab) {
        tabPosition = tab;
        view.setTabPosition(tabPosition);

        // The selection bar is hidden on every tab except 1.
        if (tabPosition != 1) {
            view.hideSelectionBar();
        }

        updateActionsForTab(selectedTab);
    }

    /**
     * Sharing mode always shows the start actions. Otherwise only tab position 2 acts, and only
     * for the selected tab: a count above zero hides the count, while a zero or missing count
     * shows the start actions. For example, setSpaceCount(0, 4) with selectedTab 0 and tabPosition
     * 2 hides the count. Other cases change nothing.
     */
    private void updateActionsForTab(int newTab) {
        Timber.i("tabPosition=[%s] selectedSpacesTab=[%s] fragmentPosition=[%s] isInSpaceShareMode=[%s]",
                    tabPosition, selectedTab, newTab, sharingMode);
        if (sharingMode) {
            view.showStartActions();
        } else if (tabPosition == 2 && selectedTab == newTab) {
            Integer count = spaceCounts.get(newTab);
            if (count != null && count > 0) {
                view.hideCount();
            } else {
                view.showStartActions();
            }
        }
    }

    public void openSpace(Space space) {
        if (!sharingMode) {
            view.linkSpaceToProperty(property, space);
        }
    }

    public void unsubscribe() {
        subscriptions.unsubscribe();
    }

    public void showSpace(final Space space) {
        // Fields, details and deals are cleared first so data from a previous space is not shown
        // while both requests run; their results then refill the view.
        currentSpace = space;
        view.showSpaceAttached(space);
        view.showSpaceInfo(space);
        view.showSpaceSelected(space);
        view.clearSpaceFields();
        view.showSpaceDetailsView(null);
        view.showDeals((List<CompactDeal>) null);

        loadSpaceDeals(space);
        loadSpaceDetails(space);
    }

    public void startSharingMode() {
        Timber.i("startSharingMode");
        this.sharingMode = true;
        view.showStartActions();
        view.clearSpaces();
        view.showSharingTitle();
        view.hideSpaceList();
        // The selected tab is shown only when the animation ends.
        view.animateSharing(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                view.showTab(selectedTab);
            }
        });
    }

    /**
     * Compares sizes before and after: the bar is hidden only when this removal emptied the set,
     * and removing an absent space changes nothing but the count shown.
     */
    public void removeSpaceFromShare(Space space) {
        if (sharingMode) {
            // track how many spaces before the action
            int selectedCount = selectedSpaces.size();

            selectedSpaces.remove(space);

            if (selectedCount > 0 && selectedSpaces.isEmpty()) {
                view.hideSharingBar();
            }

            view.updateSelectionCount(selectedSpaces.size());
        }
    }

    public void addSpaceToShare(Space space) {
        if (sharingMode) {
            // track how many spaces before the action
            int selectedCount = selectedSpaces.size();

            selectedSpaces.add(space);

            // show the bar if nothing was selected before the action but
            // there is a single entry to share
            if (selectedCount == 0 && !selectedSpaces.isEmpty()) {
                view.showSharingBar();
            }

            view.updateSelectionCount(selectedSpaces.size());
        }
    }

    public void linkProperty() {
        if (currentSpace != null && property != null) {
            view.linkPropertyToSpace(currentSpace, property);
        }
    }

    /**
     * Does nothing with an empty selection; otherwise it fetches every picked space again and
     * shows the combined list.
     */
    public void submitSharing() {
        if (selectedSpaces.isEmpty()) {
            return;
        }

        view.showSubmitProgress();

        Subscription sub = buildSpaceObservables()
                .compose(spacesTransformer)
                .subscribe(new CallbackSubscriber<List<Space>>() {

                    @Override
                    public void handleError(Throwable throwable) {
                        view.hideProgress();
                        view.hideLoading();
                    }

                    @Override
                    public void handleNext(List<Space> list) {
                        view.hideLoading();
                        showSpaceList(list);
                    }
                });

        subscriptions.add(sub);
    }

    public void setSelectedTab(int position) {
        this.selectedTab = position;
        updateActionsForTab(position);
    }

    public void unlinkProperty() {
        if (currentSpace != null) {
            view.linkSpaceToProperty(property, currentSpace);
        }
    }

    /**
     * Stores the count, then rechecks the actions for that position.
     */
    public void setSpaceCount(int position, int count) {
        spaceCounts.put(position, count);
        updateActionsForTab(position);
    }

    void loadSpaceDeals(Space space) {
        subscriptions.add(repository.getDealsBySpaces(space.id())
                .compose(dealsTransformer)
                .map(new Func1<DealListResponse, List<CompactDeal>>() {
                    @Override
                    public List<CompactDeal> call(DealListResponse response) {
                        return response.deals();
                    }
                })
                .subscribe(new CallbackSubscriber<List<CompactDeal>>() {
                    // On failure the deals list is shown empty rather than left null.
                    @Override
                    public void handleError(Throwable throwable) {
                        view.hideProgress();
                        view.showDeals(new ArrayList<CompactDeal>());
                    }

                    @Override
                    public void handleNext(List<CompactDeal> deals) {
                        view.showDeals(deals);
                    }
                }));
    }

    void loadSpaceDetails(final Space space) {
        subscriptions.add(repository.getSpace(space.id())
                .compose(spaceTransformer)
                .subscribe(new CallbackSubscriber<Space>() {
                    @Override
                    public void handleError(Throwable throwable) {
                        // On failure the details view gets the space passed in, so it shows the
                        // data already held.
                        view.hideProgress();
                        view.showSpaceDetailsView(space);
                    }

                    @Override
                    public void handleNext(Space space) {
                        view.showSpaceDetailsView(space);
                    }
                }));
    }

    /**
     * zip waits for one item from each request and emits one list; an error in any request fails
     * the whole submit. The order follows the HashSet's iteration order, not the order in which
     * spaces were picked.
     */
    private Observable<List<Space>> buildSpaceObservables() {
        return Observable.zip(spaceObservables(), new FuncN<List<Space>>() {
            @Override
            public List<Space> call(Object... args) {
                List<Space> spaces = new ArrayList<>();
                for (Object arg : args) {
                    spaces.add((Space) arg);
                }
                return spaces;
            }
        });
    }

    /**
     * One getSpace call per picked space, by id; with two spaces, zip combines two responses.
     */
    private Iterable<Observable<Space>> spaceObservables() {
        List<Observable<Space>> list = new ArrayList<>();
        for (Space selectedSpace : selectedSpaces) {
            Integer spaceId = selectedSpace.id();
            list.add(repository.getSpace(spaceId));
        }
        return list;
    }

    public void endSharingMode() {
        Timber.i("endSharingMode");
        this.sharingMode = false;

        // The bar is hidden only if something was selected, matching when addSpaceToShare showed
        // it.
        if (!selectedSpaces.isEmpty()) {
            selectedSpaces.clear();
            view.hideSharingBar();
        }

        view.hideCount();
        view.hideShare();
        view.hideSharingBanner();
        view.hideActions();
        view.showTabCount(selectedTab);
    }

    private void showSpaceList(List<Space> spaceList) {
        // SpaceViewModel decides which view method is used for the returned list.
        if (SpaceViewModel.spacesHaveAttachments(spaceList)) {
            view.showSpacesWithAttachments(spaceList, property);
        } else {
            view.showSpaces(spaceList, property);
        }
    }

    public void onDealSelected(CompactDeal deal) {
        view.showDeal(deal);
    }

    public void clearSpace() {
        // After this, linkProperty and unlinkProperty do nothing until showSpace runs again.
        currentSpace = null;
        view.hideSpaceDetails();
    }
}
