/*
 * An abstract activity base whose optional behaviours are switched on by the ActivityFeature set
 * that initFeatures fills during onCreate. With the default Networking feature it creates an
 * ApiClient, starts it in onStart and shuts it down in onStop, and further features drive a FAB
 * overlay reveal, an entry animation on window focus and FAB hide/show. Forward navigation through
 * the startActivity overrides and back navigation add horizontal slide transitions unless the
 * class name is in noTransitionClassNames. When OverlayAnimation is on, setFab and
 * setCircularRevealOverlay must be called before onStart and onResume, which dereference both
 * views.
 */
package com.taltator.vtsandroid.activity.common;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import app.network.ApiClient;
import app.animation.layout.FabRevealer;
import app.ui.pager.AnimatorEndListener;
import app.ui.util.SdkVersion;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.AddDealTermActivity;
import com.taltator.vtsandroid.activity.BrokerPickerActivity;
import com.taltator.vtsandroid.activity.ChangeStageActivity;
import com.taltator.vtsandroid.activity.DealLeadPickerActivity;
import com.taltator.vtsandroid.activity.EditBrokerListActivity;
import com.taltator.vtsandroid.activity.EditDealDetailsActivity;
import com.taltator.vtsandroid.activity.EditTenantActivity;
import com.taltator.vtsandroid.activity.QuickCreateDealActivity;
import com.taltator.vtsandroid.activity.SearchActivity;
import com.taltator.vtsandroid.activity.SpacesSharedActivity;
import com.taltator.vtsandroid.activity.VideoPlayerActivity;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.fragment.TenantPickerDialogFragment;
import com.taltator.vtsandroid.util.widget.HideableFab;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity
        extends AppCompatActivity {

    /**
     * Assigned only through setFab; while it is null, hideFab and showFab do nothing.
     */
    private HideableFab fab;
    /**
     * Created in onCreate only when OverlayAnimation is already in features, so that feature has
     * to be added in initFeatures; adding it later leaves this null when runOverlayAnimation uses
     * it.
     */
    private FabRevealer overlayAnimator;
    /**
     * Built at most once in onCreate, and only when Networking is enabled, so onStart and onStop
     * check it for null.
     */
    private ApiClient networkManager;
    /**
     * Stays false until a subclass calls setEntryPositioned(true); until then every focus gain
     * calls positionEntry again.
     */
    private boolean entryPositioned = false;
    /**
     * True from the start to the end of the back hide animation, so a second back press during it
     * takes the plain super.onBackPressed path.
     */
    private boolean backAnimating = false;
    /**
     * Starts empty, and as an EnumSet it ignores duplicate additions.
     */
    public Set<ActivityFeature> features = EnumSet.noneOf(ActivityFeature.class);
    /**
     * Must be set before onResume when OverlayAnimation is on, because onResume calls
     * setVisibility on it.
     */
    public View circularRevealOverlay;
    /**
     * Handed to setupFabClick on each onStart and may still be null there if setPendingIntent was
     * never called.
     */
    private Intent pendingIntent;

    /**
     * Returns the live set, so callers can add or remove exclusions.
     */
    public Set<String> getNoTransitionClassNames() {
        return noTransitionClassNames;
    }

    // Screens that are opened and closed without the horizontal slide transition.
    public Set<String> noTransitionClassNames = new HashSet<>(Arrays.asList(
            AddDealTermActivity.class.getCanonicalName(),
            BrokerPickerActivity.class.getCanonicalName(),
            ChangeStageActivity.class.getCanonicalName(),
            DealLeadPickerActivity.class.getCanonicalName(),
            EditTenantActivity.class.getCanonicalName(),
            EditBrokerListActivity.class.getCanonicalName(),
            EditDealDetailsActivity.class.getCanonicalName(),
            QuickCreateDealActivity.class.getCanonicalName(),
            SpacesSharedActivity.class.getCanonicalName(),
            SearchActivity.class.getCanonicalName(),
            TenantPickerDialogFragment.class.getCanonicalName(),
            VideoPlayerActivity.class.getCanonicalName()));

    public View getCircularRevealOverlay() {
        return circularRevealOverlay;
    }

    public HideableFab getFab() {
        return fab;
    }

    public Set<ActivityFeature> getFeatures() {
        return features;
    }

    public ApiClient getNetworkManager() {
        return networkManager;
    }

    public boolean isEntryPositioned() {
        return entryPositioned;
    }


    /**
     * An empty argument list adds nothing, and features that are already present stay as they are.
     */
    public void addFeatures(ActivityFeature... features) {
        getFeatures().addAll(Arrays.asList(features));
    }

    /**
     * Does nothing unless a FAB has been set and FabHideShow is enabled; showFab follows the same
     * rule.
     */
    public void hideFab() {
        if (fab != null && features.contains(ActivityFeature.FabHideShow)) {
            fab.animateHide();
        }
    }

    public void showFab() {
        if (fab != null && features.contains(ActivityFeature.FabHideShow)) {
            fab.animateShow();
        }
    }

    // Subclasses override this to enable additional features before onCreate uses them.
    public void initFeatures() {
        // Networking is on by default, so overrides that call super keep the ApiClient.
        addFeatures(ActivityFeature.Networking);
    }

    /**
     * Called from every onStart, so the reveal is set up again each time the activity becomes
     * visible.
     */
    public void runOverlayAnimation() {
        if (features.contains(ActivityFeature.OverlayAnimation)) {
            overlayAnimator.setupFabClick(getFab(), null, circularRevealOverlay, pendingIntent);
            overlayAnimator.prepareReveal(getFab());
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy lets views inflated in this activity pick up
        // its font handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    /**
     * When EntryViewPositioning is on, the first press runs the subclass hide animation and
     * finishes when it ends. The base runHideAnimation is empty, so a subclass that enables this
     * feature must override it and attach the listener, or back does nothing.
     */
    public void onBackPressed() {
        if (backAnimating || !features.contains(ActivityFeature.EntryViewPositioning)) {
            super.onBackPressed();
            // The reverse slide is skipped when this activity's own canonical name is listed.
            if (!noTransitionClassNames.contains(getClass().getCanonicalName())) {
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        } else {
            runHideAnimation(new AnimatorEndListener() {
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    backAnimating = false;
                    // finish() is called directly rather than super.onBackPressed, so no slide
                    // transition is applied on this path.
                    finish();
                }

                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    backAnimating = true;
                }
            });
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate but before the subclass onCreate body, so each subclass
        // feature is known before the ApiClient or FabRevealer is created.
        initFeatures();
        if (features.contains(ActivityFeature.Networking) && networkManager == null) {
            VTS application = (VTS) getApplication();
            networkManager = new ApiClient(application);
        }
        if (features.contains(ActivityFeature.OverlayAnimation)) {
            overlayAnimator = new FabRevealer(this);
        }
    }

    /**
     * The toolbar home button finishes the activity through finishWithTransition instead of going
     * to a parent activity.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finishWithTransition();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * On each resume the overlay is hidden and the FAB is made fully opaque again.
     */
    protected void onResume() {
        super.onResume();
        if (features.contains(ActivityFeature.OverlayAnimation)) {
            circularRevealOverlay.setVisibility(View.INVISIBLE);
            getFab().setAlpha(1f);
        }
    }

    protected void onStart() {
        super.onStart();
        // The ApiClient receives this activity on start and is shut down in onStop, so its
        // lifetime follows the visible period.
        if (features.contains(ActivityFeature.Networking))
            if (networkManager != null)
                networkManager.start(this);
        runOverlayAnimation();
    }

    /**
     * Shutdown happens before super.onStop.
     */
    protected void onStop() {
        if (features.contains(ActivityFeature.Networking))
            if (networkManager != null)
                networkManager.shutdown();
        super.onStop();
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs only on a focus gain, and repeats on later gains until entryPositioned is set.
        if (hasFocus && !entryPositioned)
            if (features.contains(ActivityFeature.EntryViewPositioning))
                positionEntry();
    }

    /**
     * Empty hook; overrides should call setEntryPositioned(true) or they run again on every focus
     * gain.
     */
    public void positionEntry() {
    }

    /**
     * Empty hook; an override must start an animation that reports to the listener, because
     * finish() happens only in its end callback.
     */
    public void runHideAnimation(Animator.AnimatorListener listener) {
    }

    public void setCircularRevealOverlay(View circularRevealOverlay) {
        this.circularRevealOverlay = circularRevealOverlay;
    }

    public void setEntryPositioned(boolean positioned) {
        this.entryPositioned = positioned;
    }

    public void setFab(HideableFab fab) {
        this.fab = fab;
    }

    public void setPendingIntent(Intent intent) {
        this.pendingIntent = intent;
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // The transition is applied after the launch, so overridePendingTransition acts on the
        // activity just started.
        applyTransition(intent);
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        super.startActivity(intent, options);
        applyTransition(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        applyTransition(intent);
    }

    // Slides the next screen in from the right unless its class opts out.
    private void applyTransition(Intent intent) {
        // Intents without an explicit component get no custom transition. Otherwise the
        // component's class name is compared with the exclusion set as an exact string.
        if (intent.getComponent() != null && !noTransitionClassNames.contains(intent.getComponent().getClassName()))
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    // Optional behaviours a subclass can switch on in initFeatures().
    public enum ActivityFeature {
        /**
         * Only features present in features change behaviour, and BaseActivity reacts to all four.
         */
        Networking, OverlayAnimation, EntryViewPositioning, FabHideShow
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void finishWithTransition() {
        // finishAfterTransition exists from API 21, hence the TargetApi annotation; before that
        // the activity just finishes.
        if (SdkVersion.isLollipop())
            finishAfterTransition();
        else
            finish();
    }
}
