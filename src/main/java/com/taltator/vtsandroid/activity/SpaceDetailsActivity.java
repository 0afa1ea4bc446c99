/*
 * Shows one space of a property. The property comes from an intent extra and the space is fetched
 * from the API by its id; when it arrives, the header background, a video play button and a
 * content fragment are set up. Before the fetch, onCreate fills the toolbar from the property and
 * hides the play button. The fetched Space is kept so the play click and sharing can use it.
 * Sharing one space opens attachment selection if it has attachments and the share screen
 * otherwise.
 */
package com.taltator.vtsandroid.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import app.api.ApiService;
import app.di.NetworkModule;
import app.di.component.SpaceDetailsComponentImpl;
import app.image.ImageLoader;
import app.image.ImageUrls;
import b.f.a.rx.SchedulerTransformer;
import app.animation.TransitionUtils;
import app.ui.pager.AnimatorEndListener;
import app.ui.view.TextFieldUtils;
import app.ui.view.ToolbarUtils;

import com.squareup.picasso.Picasso;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.common.BaseActivity;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.application.analytics.AnalyticsManager;
import com.taltator.vtsandroid.fragment.SpaceDetailsContentFragment;
import com.taltator.vtsandroid.model.Property;
import com.taltator.vtsandroid.model.Space;
import com.taltator.vtsandroid.model.Video;
import com.taltator.vtsandroid.model.view.PropertyViewModel;
import com.taltator.vtsandroid.model.view.SpaceViewModel;
import com.taltator.vtsandroid.viewbinder.SpaceDetailsViewBinder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

public class SpaceDetailsActivity extends BaseActivity {

    private Space space;
    private Property property;
    private Integer spaceId;
    /**
     * Read from the intent and exposed only through isAvailable.
     */
    private boolean available;
    private SpaceDetailsViewBinder viewBinder;
    private SpaceDetailsContentFragment spaceFragment;

    /**
     * Chosen in loadVideo and read when the play button is clicked.
     */
    private String videoUrl;

    @Inject ApiService searchRepository;

    @Inject CompositeSubscription subscriptions;

    @Inject SchedulerTransformer<Space> spaceTransformer;

    @Inject AnalyticsManager analytics;

    /**
     * openVideo reads the activity's videoUrl at click time and passes it under the extra key
     * video_ID.
     */
    private class VideoPlayClickListener implements View.OnClickListener {

        public VideoPlayClickListener(String url) {

        }

        private void openVideo() {
            final Intent intent = new Intent(SpaceDetailsActivity.this, VideoPlayerActivity.class);
            intent.putExtra("video_ID", videoUrl);
            SpaceDetailsActivity.this.startActivity(intent);
        }

        @Override
        public void onClick(View v) {
            openVideo();
        }
    }

    /**
     * replace removes any fragment already in the content container before adding the new one.
     */
    private void addFragment() {
        getSupportFragmentManager().beginTransaction()
                .replace(viewBinder.getSpaceDetailsContentViewGroup().getId(), spaceFragment)
                .commit();
    }

    /**
     * The play button starts hidden; loadVideo shows it again only when the space has videos.
     */
    private void hideProgress() {
        viewBinder.getTopPortfolioPanel().hidePlayButton();
    }

    private void createFragment() {
        spaceFragment = SpaceDetailsContentFragment.newInstance(space);
    }

    private void injectDependencies() {
        VTS app = (VTS) getApplication();
        SpaceDetailsComponentImpl.builder()
                .setAppComponent(app.getComponent())
                .setNetworkModule(new NetworkModule()).build().inject(this);
    }

    private void setPlayClick(String videoUrl) {
        viewBinder.getTopPortfolioPanel().getPlayButton()
                .setOnClickListener(new VideoPlayClickListener(videoUrl));
    }

    /**
     * Picks the video to play: the first entry by default, or, when there is more than one, the
     * first whose type equals "main". For types ["tour", "main"] this yields the second file name,
     * while ["tour", "clip"] keeps the first. With no videos the button stays hidden and no click
     * listener is set.
     */
    private void loadVideo() {
        final List<Video> videos = space.getVideoList();
        int size = videos.size();
        if (!videos.isEmpty()) {
            viewBinder.getTopPortfolioPanel().showPlayButton();
            videoUrl = videos.get(0).getFileName();
            if (size > 1) {
                for (Video vid : videos) {
                    if (vid.getVideoType().equals("main")) {
                        videoUrl = vid.getFileName();
                        break;
                    }
                }

            }
            setPlayClick(videoUrl);
        }
    }

    private void shareSpace() {
        List<Space> spaces = new ArrayList<>();
        spaces.add(space);

        if (SpaceViewModel.spacesHaveAttachments(spaces)) {
            AttachmentsSelectionActivity.start(this, spaces, property);
        } else {
            SpaceShareActivity.start(this, spaces, null, property);
        }
    }

    public boolean hasVideos() {
        return space.getVideoList() != null && space.getVideoList().size() > 0;
    }

    /**
     * Background order of preference: the still image of the first video, then the first property
     * photo at card size, then a bundled drawable. Needs both space and property to be set.
     */
    private void loadBackground() {
        if (hasVideos()) {
            final Video video = space.getVideoList().get(0);
            final String thumbnailUrl = video.getVideoStillUrl();
            Picasso.with(this).load(thumbnailUrl).into(viewBinder.getHeaderBackgroundImageView());
        } else if (property.getPhotoList().size() > 0) {
            ImageLoader.load(viewBinder.getHeaderBackgroundImageView(),
                    ImageUrls.toCardUrl(property.getPhotoList().get(0)), null);
        } else {
            viewBinder.getHeaderBackgroundImageView().setBackgroundResource(R.drawable.login_screen_background);
        }

        loadVideo();
    }

    /**
     * A title equal to TextFieldUtils.defaultEmptyText counts as invalid, so setupToolbar shows an
     * empty title instead.
     */
    private boolean isValidTitle(String title) {
        return !title.equals(TextFieldUtils.defaultEmptyText);
    }

    /**
     * Hides the material progress bar once loading ends, on both success and error.
     */
    private void hideVideoButton() {
        viewBinder.getMaterialProgressBar().setVisibility(View.GONE);
    }

    private void setupToolbar() {
        viewBinder.getCollapsingToolbarLayout().setExpandedTitleTextAppearance(R.style.H1Plus_Dark);
        String propertyTitle = PropertyViewModel.getPropertyTitle(property);
        if (!isValidTitle(propertyTitle)) {
            propertyTitle = "";
        }
        viewBinder.getCollapsingToolbarLayout().setTitle(propertyTitle);
    }

    private void bindViews(View view) {
        viewBinder = new SpaceDetailsViewBinder(view);
    }

    private void setupActionBar() {
        ToolbarUtils.setBackNavigation(this, viewBinder.getToolbar());
    }

    private void readProperty() {
        // When the extra is missing, only the message goes to Timber.e, and property stays null for
        // the steps that use it later.
        if (getIntent().getParcelableExtra("PROPERTY_KEY") == null) {
            Timber.e("YOU CANNOT START THIS ACTIVITY WITHOUT PASSING IN A PROPERTY EXTRA WITH KEY PROPERTY_KEY");
        } else {
            property = getIntent().getParcelableExtra("PROPERTY_KEY");
        }
    }

    /**
     * getIntExtra falls back to 0 when SPACE_ID_KEY was not supplied.
     */
    private void readSpaceId() {
        spaceId = getIntent().getIntExtra("SPACE_ID_KEY", 0);
    }

    private void readAvailability() {
        available = getIntent().getBooleanExtra("AVAILABLE_KEY", false);
    }

    /**
     * Fetches the space through the injected scheduler transformer; the subscription is added to
     * subscriptions so onDestroy cancels it.
     */
    protected void loadSpace() {
        Subscription subscription =
                searchRepository.getSpace(spaceId)
            .compose(spaceTransformer)
                        .subscribe(new Subscriber<Space>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // The isUnsubscribed checks skip all UI work once the subscription
                                // has been cancelled.
                                if (!isUnsubscribed()) {
                                    hideVideoButton();
                                    Toast.makeText(SpaceDetailsActivity.this, getResources()
                                            .getString(R.string.server_unavailable_error_message),
                                            Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onNext(Space space) {
                                // The field is assigned before the check, so a result that arrives
                                // late still replaces space even when no UI is updated.
                                SpaceDetailsActivity.this.space = space;
                                if (!isUnsubscribed()) {
                                    hideVideoButton();
                                    // loadBackground reads the new space, and createFragment must
                                    // build the fragment before addFragment commits it.
                                    loadBackground();
                                    createFragment();
                                    addFragment();
                                    TransitionUtils.fadeIn(viewBinder
                                            .getSpaceDetailsContentViewGroup(), (AnimatorEndListener) null);
                                }
                            }
                        });

        subscriptions.add(subscription);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_detail);
        // Injection comes first because analytics is an injected field. Views are bound next
        // because hideProgress and the toolbar steps use viewBinder, and readProperty must run
        // before setupToolbar reads the property.
        injectDependencies();
        analytics.track("PropertySpaceCellTapped");
        bindViews(findViewById(android.R.id.content));
        hideProgress();
        readProperty();
        readSpaceId();
        readAvailability();
        setupActionBar();
        setupToolbar();
        loadSpace();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_space_details, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }

    private boolean isShareItem(int itemId) {
        return itemId == R.id.menu_space_details_share_item;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After sharing, the call still passes to the superclass, and its return value is used for
        // every item.
        if (isShareItem(item.getItemId())) {
            shareSpace();
        }

        return super.onOptionsItemSelected(item);
    }

    public boolean isAvailable() {
        return available;
    }

    /**
     * Writes the three extras under the same keys that readProperty, readSpaceId and
     * readAvailability read.
     */
    public static Intent createIntent(Context context, Property property, Integer spaceId,
            boolean available) {
        Intent intent = new Intent(context, SpaceDetailsActivity.class);
        intent.putExtra("PROPERTY_KEY", property);
        intent.putExtra("SPACE_ID_KEY", spaceId);
        intent.putExtra("AVAILABLE_KEY", available);
        return intent;
    }
}
