/*
 * Shows the details of one deal in a tabbed pager. Callers build the launching Intent with
 * IntentBuilder, and onCreate reads the deal id and title from it, binds the views, injects the
 * dependencies, and registers for bus events. loadDeal fetches the deal through ApiService, and
 * its first result triggers loadStageList. That request prepends the deal's current stage, creates
 * or refreshes the CommentsDocumentsListDataProvider, and only then hides the progress bar and
 * builds the pager. Fragments read the deal, comments and documents through the DealDetailSource
 * and DocumentSource getters, which return null until those loads finish. Bus events set a
 * dealUpdated flag; when it is set, onDestroy posts a StringEvent carrying the deal id.
 */
package com.taltator.vtsandroid.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.request.UnauthorizedRequestListener;
import app.api.request.StageListRequest;
import app.di.NetworkModule;
import app.di.component.DealDetailsActivityComponent;
import app.api.ApiService;
import app.ui.callback.DealDetailSource;
import app.ui.callback.DocumentSource;
import app.ui.util.FileDownloader;
import app.ui.view.ToolbarUtils;

import b.f.a.rx.CallbackSubscriber;
import b.f.a.rx.SchedulerTransformer;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.common.BaseActivity;
import com.taltator.vtsandroid.adapter.pager.DealProfilePagerAdapter;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.broadcast.BrokerListEvent;
import com.taltator.vtsandroid.broadcast.FlagEvent;
import com.taltator.vtsandroid.broadcast.StringEvent;
import com.taltator.vtsandroid.fragment.DealDetailsInfoFragment;
import com.taltator.vtsandroid.model.Comment;
import com.taltator.vtsandroid.model.CompactDeal;
import com.taltator.vtsandroid.model.Deal;
import com.taltator.vtsandroid.model.DealList;
import com.taltator.vtsandroid.model.Document;
import com.taltator.vtsandroid.model.Stage;
import com.taltator.vtsandroid.model.StageList;
import com.taltator.vtsandroid.model.provider.CommentsDocumentsListDataProvider;
import com.taltator.vtsandroid.model.view.DealViewModel;
import com.taltator.vtsandroid.util.widget.MaterialProgressBar;
import com.taltator.vtsandroid.util.widget.sliding_tab.VTSSlidingTabLayout;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

public class DealDetailsActivity extends BaseActivity implements DealDetailSource, DocumentSource {

    /**
     * Keys for the extras that IntentBuilder writes and onCreate reads; both sides must use the
     * same constants.
     */
    private static final String OPEN_COMMENT_DIALOG_EXTRA = "OpenCommentDialog";
    private static final String DEAL_ID_EXTRA = "DealId";
    private static final String DEAL_STATUS_EXTRA = "DealStatus";
    private static final String DEAL_STAGE_EXTRA = "DealStage";
    private static final String DEAL_TITLE_EXTRA = "DealTitle";
    private static final String STARTING_PAGE_EXTRA = "StartingPageKey";

    /**
     * These three fields are null until onCreate runs inject, so nothing may use them before that
     * point.
     */
    @Inject
    ApiService dealRepository;
    /**
     * Applied with compose to the deal request in loadDeal.
     */
    @Inject
    SchedulerTransformer<DealList> dealListLoader;
    /**
     * Holds the deal-load subscription; onDestroy unsubscribes it so that no callback touches the
     * views after teardown.
     */
    @Inject
    CompositeSubscription subscriptions;

    @BindView(R.id.activity_deal_profile_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.activity_deal_profile_toolbar_title_text_view)
    TextView mToolbarTitleTextView;
    @BindView(R.id.activity_deal_profile_toolbar_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.activity_deal_profile_toolbar_sliding_tabs)
    VTSSlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.activity_deal_details_circular_reveal_overlay)
    View mCircularRevealOverlay;
    @BindView(R.id.activity_deal_details_add_item_image_button)
    FloatingActionButton mHideableFab;
    @BindView(R.id.activity_deal_profile_progress_bar)
    MaterialProgressBar mProgressBar;
    @BindView(R.id.activity_deal_profile_content_container)
    RelativeLayout mContentContainer;
    /**
     * Filled by the view binder from a string resource and used as the request path in
     * loadStageList.
     */
    @BindString(R.string.stage_list_request_path)
    String STAGE_LIST_REQUEST_PATH;

    /**
     * Stays null until loadDeal receives a non-empty list, so getStage and any pager fragment must
     * expect null.
     */
    private Deal deal;
    private String dealId;
    /**
     * Set to true by a BrokerListEvent, and set either way by a FlagEvent; onDestroy reads it to
     * decide whether to post.
     */
    private boolean dealUpdated = false;

    /**
     * Created on the first successful stage-list response and only updated after that.
     */
    private CommentsDocumentsListDataProvider dataProvider;

    /**
     * Runs only after the stage list arrives. The adapter must be set before the tabs attach to
     * the pager, and the starting page is applied last, once the pages exist.
     */
    private void showContent() {
        mProgressBar.setVisibility(View.GONE);
        mContentContainer.setVisibility(View.VISIBLE);
        setupViewPager();
        setupSlidingTabs();
        setStartingPage(getStartingPage(getIntent()));

    }

    private void setupSlidingTabs() {
        mSlidingTabLayout.setViewPager(mViewPager);
    }

    private String getDealTitle(Intent intent) {
        return intent.getStringExtra(DEAL_TITLE_EXTRA);
    }

    /**
     * The adapter receives whatever deal is loaded at this moment. An offscreen limit of 3 keeps
     * up to three pages on each side of the current one alive, so the tabs keep their state while
     * the user swipes.
     */
    private void setupViewPager() {
        // Set up view pager
        final DealProfilePagerAdapter dealInfoPagerAdapter = new DealProfilePagerAdapter(getSupportFragmentManager(), deal);
        mViewPager.setAdapter(dealInfoPagerAdapter);
        mViewPager.setOffscreenPageLimit(3);
    }

    /**
     * Fluent builder that writes extras into a single Intent. build returns that same instance, so
     * any call made after build still changes it. Every path must supply a deal id, or onCreate
     * throws.
     */
    public static class IntentBuilder {

        private final Intent intent;

        public IntentBuilder(Context context) {
            this.intent = new Intent(context, DealDetailsActivity.class);
        }

        public IntentBuilder fromDeal(Deal deal) {
            intent.putExtra(DEAL_ID_EXTRA, deal.getId());
            intent.putExtra(DEAL_STATUS_EXTRA, deal.getStatus());
            intent.putExtra(DEAL_STAGE_EXTRA, deal.getStage());
            intent.putExtra(DEAL_TITLE_EXTRA, DealViewModel.getHeadlineText(deal));
            return this;
        }

        public IntentBuilder withCommentDialog() {
            intent.putExtra(OPEN_COMMENT_DIALOG_EXTRA, true);

            return this;
        }

        /**
         * The three startOnPage methods and forDealIdAndPage all write the same key, so the last
         * call wins.
         */
        public IntentBuilder startOnPage2() {
            intent.putExtra(STARTING_PAGE_EXTRA, 2);
            return this;
        }

        public IntentBuilder startOnPage0() {
            intent.putExtra(STARTING_PAGE_EXTRA, 0);
            return this;
        }

        public IntentBuilder startOnPage1() {
            intent.putExtra(STARTING_PAGE_EXTRA, 1);
            return this;
        }

        /**
         * Unlike fromDeal, the id is converted with toString and the title comes from the given
         * view model instance.
         */
        public IntentBuilder fromCompactDeal(CompactDeal deal, DealViewModel dealViewModel) {
            intent.putExtra(DEAL_ID_EXTRA, deal.id().toString());
            intent.putExtra(DEAL_STAGE_EXTRA, deal.latestStage());
            intent.putExtra(DEAL_STATUS_EXTRA, deal.status());
            intent.putExtra(DEAL_TITLE_EXTRA, dealViewModel.getHeadline(deal));
            return this;
        }

        /**
         * Sets no title extra, so the toolbar title stays empty until loadDeal replaces it with
         * the headline.
         */
        public IntentBuilder forDealIdAndPage(String dealIdString, int page) {
            intent.putExtra(DEAL_ID_EXTRA, dealIdString);
            intent.putExtra(STARTING_PAGE_EXTRA, page);
            return this;
        }

        public Intent build() {
            return intent;
        }

    }

    private String getDealId(Intent intent) {
        return intent.getStringExtra(DEAL_ID_EXTRA);
    }

    /**
     * Defaults to page 0 when the extra is absent.
     */
    private int getStartingPage(Intent intent) {
        return intent.getIntExtra(STARTING_PAGE_EXTRA, 0);

    }

    /**
     * Called through the bus this activity registers with in onCreate; any broker-list change
     * marks the deal as updated.
     */
    @SuppressWarnings("unused")
    public void onEvent(BrokerListEvent event) {
        dealUpdated = true;
    }

    /**
     * A value of 0 is skipped because a new pager already shows its first page.
     */
    private void setStartingPage(int startingPage) {
        if (startingPage != 0) {
            mViewPager.setCurrentItem(startingPage);
        } // No else needed - already on first page
    }

    @Override
    public View getCircularRevealOverlay() {
        return mCircularRevealOverlay;
    }

    public FloatingActionButton getHideableFab() {
        return mHideableFab;
    }

    NetworkModule createAppModule() {
        return new NetworkModule();
    }

    @Override
    public Deal getDeal() {
        return deal;
    }

    @Override
    public Stage getStage() {
        return deal == null ? null : deal.getStage();
    }

    /**
     * Acts only when the result carries a Deal under "updated_deal". In that case it calls super
     * and passes the result to every DealDetailsInfoFragment in the fragment manager. Any other
     * result, including one with null data, is dropped without calling super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            Parcelable parcelable = data.getParcelableExtra("updated_deal");
            //see if the result was actually a Deal.
            if (parcelable instanceof Deal){
                super.onActivityResult(requestCode, resultCode, data);
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                for (Fragment fragment : fragments) {
                    if (fragment instanceof DealDetailsInfoFragment) {
                        DealDetailsInfoFragment infoFragment = (DealDetailsInfoFragment)fragment;
                        infoFragment.onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
        }
    }

    /**
     * Views are bound before injection, and the id check runs before the deal load is started.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_details);
        ButterKnife.bind(this);

        // The activity component is built from the application's component plus the module from
        // createAppModule, which is package-private and can be overridden.
        final VTS app = (VTS) getApplication();
        DealDetailsActivityComponent.Builder componentBuilder = DealDetailsActivityComponent.builder();
        componentBuilder.setAppComponent(app.getComponent());
        componentBuilder.setDealModule(createAppModule());
        DealDetailsActivityComponent dealDetailsActivityComponent = componentBuilder.build();
        dealDetailsActivityComponent.inject(this);

        VTS.getDefaultConfig().register(this);
        FileDownloader.cleanCacheIfLow(this);

        // Set up toolbar
        final Intent intent = getIntent();
        dealId = getDealId(intent);
        final String dealTitle = getDealTitle(intent);

        // A launching Intent without the deal id extra makes the activity fail here rather than
        // load nothing.
        if (dealId == null) throw new IllegalStateException("Deal ID is null");
        ToolbarUtils.setBackNavigation(this, mToolbar);
        mToolbarTitleTextView.setText(dealTitle);

        loadDeal(dealId);
    }

    /**
     * The activity unregisters before posting so it does not receive its own StringEvent. It then
     * unsubscribes so a pending deal load cannot update views that are being destroyed.
     */
    @Override
    protected void onDestroy() {
        VTS.getDefaultConfig().unregister(this);
        if (dealUpdated) VTS.getDefaultConfig().post(new StringEvent(dealId));
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    /**
     * Only the first deal in the returned list is used. An empty list goes to handleError, which
     * shows a toast and leaves the progress bar visible. The stage list is requested only after
     * the deal arrives, because it needs the deal's id and stage.
     */
    private void loadDeal(String dealId) {
        subscriptions.add(dealRepository.getActivityLogs(dealId)
                .compose(dealListLoader)
                .subscribe(new CallbackSubscriber<DealList>() {
                    @Override
                    public void handleError(Throwable e) {
                        Toast.makeText(DealDetailsActivity.this, getResources().getString(R.string.generic_error_dialog_title), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void handleCompleted() {

                    }

                    @Override
                    public void onNext(DealList dealList) {
                        if (dealList.size() > 0) {
                            deal = dealList.get(0);
                            String headlineText = DealViewModel.getHeadlineText(deal);
                            mToolbarTitleTextView.setText(headlineText);
                            loadStageList(deal.getId(), deal.getStage());
                        } else {
                            handleError(new RuntimeException("Deal details not returned."));
                        }
                    }
                })
        );

    }

    /**
     * All four data getters return null until the first stage-list response has created
     * dataProvider.
     */
    @Override
    public List<Comment> getComments() {
        return dataProvider != null ? dataProvider.getCommentList() : null;
    }

    /**
     * Sets the flag to the event's value, so a false FlagEvent can clear an update recorded
     * earlier by a BrokerListEvent.
     */
    @SuppressWarnings("unused")
    public void onEvent(FlagEvent flagEvent) {
        dealUpdated = flagEvent.isFlag();
    }

    @Override
    public Map<Comment, Stage> getCommentStages() {
        return dataProvider != null ? dataProvider.getCommentStageMap() : null;
    }

    @Override
    public List<Document> getDocuments() {
        return dataProvider != null ? dataProvider.getDocumentList() : null;
    }

    @Override
    public Map<Document, Comment> getDocumentComments() {
        return dataProvider != null ? dataProvider.getDocumentCommentMap() : null;
    }

    /**
     * On success, the deal's stage, if there is one, is inserted at index 0, ahead of the returned
     * stages. For example, a current stage S with returned stages [A, B] gives [S, A, B]. Each
     * success runs showContent again, which replaces the pager adapter. On failure only the
     * superclass listener runs, so the content stays hidden.
     */
    private void loadStageList(final String dealId, final Stage stage){
        final Map params = new StageListRequest(dealId).getRequest().getParams();

        getNetworkManager().get(STAGE_LIST_REQUEST_PATH, params, StageList.class, new UnauthorizedRequestListener<StageList>(DealDetailsActivity.this){
            @Override
            public void onRequestSuccess(StageList stageList) {
                super.onRequestSuccess(stageList);
                // add stage at the beginning
                if (stage != null){
                    //noinspection unchecked
                    stageList.add(0, stage);
                }
                if (dataProvider == null) {
                    dataProvider = new CommentsDocumentsListDataProvider(stageList);
                } else {
                    dataProvider.setStageList(stageList);
                }
                showContent();
            }

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                super.onRequestFailure(spiceException);
            }
        });
    }

}
