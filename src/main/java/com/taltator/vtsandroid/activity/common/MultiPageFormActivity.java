/*
 * A base activity for step-by-step forms whose pages come from a FragmentStatePagerAdapter shown
 * in a NoSwipeViewPager. Next runs validatePage and then either submits on the last page or
 * advances, while Back reports the page it leaves and steps back. Page changes restyle the buttons
 * and the indicator. Entry and back-exit slide the pager and the button bar using two
 * SlideInOutControllers, through BaseActivity's EntryViewPositioning hooks, with durations read
 * from resources.
 */
package com.taltator.vtsandroid.activity.common;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.ui.slide.BaseSlideController;
import app.ui.slide.SlideController;
import app.ui.slide.SlideInOutController;
import app.ui.pager.SimpleOnPageChangeListener;
import app.ui.util.KeyboardVisibility;

import butterknife.BindInt;
import butterknife.ButterKnife;

import com.viewpagerindicator.CirclePageIndicator;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.util.widget.MaterialProgressBar;
import com.taltator.vtsandroid.util.widget.NoSwipeViewPager;
import com.taltator.vtsandroid.util.widget.PageChangeButtonBar;

public abstract class MultiPageFormActivity
        extends BaseActivity {

    /**
     * Zero until ButterKnife.bind runs in onCreate; positionEntry uses it as the entry duration.
     */
    @BindInt(R.integer.overlay_reveal_duration)
    int SHOW_ANIMATION_DURATION;
    /**
     * Also set by ButterKnife.bind; it is the length of the back-exit animation in
     * runHideAnimation.
     */
    @BindInt(R.integer.overlay_hide_duration)
    int HIDE_ANIMATION_DURATION;
    private MaterialProgressBar progressBar;
    private NoSwipeViewPager viewPager;
    private PageChangeButtonBar buttonBar;
    private Button nextButton;
    private Button backButton;
    private CirclePageIndicator pageIndicator;
    private FragmentStatePagerAdapter pagerAdapter;
    /**
     * Computed once as count minus one, so a 3-page adapter gives 2, and later changes to the
     * adapter's count are not picked up.
     */
    private int lastPageIndex;
    private SlideController topAnimator;
    private SlideController bottomAnimator;

    /**
     * viewPager must already be set, because the indicator is attached to it here.
     */
    private void initButtonBar() {
        buttonBar = (PageChangeButtonBar) findViewById(R.id.page_count_toolbar);
        backButton = buttonBar.getBackButton();
        nextButton = buttonBar.getNextButton();
        pageIndicator = buttonBar.getCirclePageIndicator();
        pageIndicator.setViewPager(viewPager);
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                handleViewClick(view);
                // Read before advancing: with 3 pages, a tap on index 2 calls submitForm and
                // returns without moving the pager.
                int currentIndex = viewPager.getCurrentItem();
                validatePage(currentIndex, lastPageIndex);
                if (currentIndex == lastPageIndex) {
                    submitForm();
                    return;
                }

                viewPager.goToNextPage(true);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                handleViewClick(view);
                // onPreviousPage receives the index of the page being left, before the pager
                // moves.
                int position = viewPager.getCurrentItem();
                MultiPageFormActivity.this.onPreviousPage(position);
                viewPager.goToPreviousPage(true);
            }
        });

        // CirclePageIndicator forwards the page changes of the pager it is attached to, so this
        // listener sees every selection.
        pageIndicator.setOnPageChangeListener(new SimpleOnPageChangeListener() {
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Page 0 disables and fades out Back, and later pages restore it. The last page
                // also changes the Next button and the indicator colour.
                if (position == 0) {
                    nextButton.setText(getResources().getString(R.string.next_button_text));
                    nextButton.setBackgroundResource(R.drawable.selector_rect_rounded_blue_highlight_dark_blue);
                    pageIndicator.setFillColor(ContextCompat.getColor(MultiPageFormActivity.this, R.color.blue));
                    backButton.setEnabled(false);
                    backButton.animate().alpha(0.0f).setDuration(150);
                } else if (position == lastPageIndex) {
                    nextButton.setText(getResources().getString(R.string.save_button_text));
                    nextButton.setBackgroundResource(R.drawable.selector_rect_rounded_green_dark_green);
                    pageIndicator.setFillColor(getResources().getColor(R.color.green));
                    backButton.setEnabled(true);
                    backButton.animate().alpha(1.0f).setDuration(150);
                } else {
                    nextButton.setText(getResources().getString(R.string.next_button_text));
                    nextButton.setBackgroundResource(R.drawable.selector_rect_rounded_blue_highlight_dark_blue);
                    pageIndicator.setFillColor(ContextCompat.getColor(MultiPageFormActivity.this, R.color.blue));
                    backButton.setEnabled(true);
                    backButton.animate().alpha(1.0f).setDuration(150);
                }
            }
        });
    }

    /**
     * Only looks the view up; subclasses reach it through getProgressBar.
     */
    private void initProgressBar() {
        progressBar = (MaterialProgressBar) findViewById(R.id.activity_multipage_form_activity_material_progress_bar);
    }

    @Override
    public void initFeatures() {
        super.initFeatures();
        // EntryViewPositioning makes BaseActivity call positionEntry on focus and route back
        // presses through runHideAnimation; Networking is already in the set from super, so
        // repeating it changes nothing.
        addFeatures(ActivityFeature.Networking, ActivityFeature.EntryViewPositioning);
    }

    @Override
    public void positionEntry() {
        // The controllers' hide animators are the ones played on entry, both together over
        // SHOW_ANIMATION_DURATION.
        ObjectAnimator iconViewAnimator = bottomAnimator.createHideAnimator();
        ObjectAnimator viewPagerAnimator = topAnimator.createHideAnimator();
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(iconViewAnimator, viewPagerAnimator);
        animatorSet.setDuration(SHOW_ANIMATION_DURATION);
        // Starting is posted to the main thread's queue, so it begins on a later loop pass.
        new Handler().post(new Runnable() {
            public void run() {
                animatorSet.start();
            }
        });
        // Marked positioned at once, before the posted animation runs, so later focus changes do
        // not replay it.
        setEntryPositioned(true);
    }

    public MaterialProgressBar getProgressBar() {
        return progressBar;
    }

    public NoSwipeViewPager getViewPager() {
        return viewPager;
    }

    public Button getNextButton() {
        return nextButton;
    }

    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs initFeatures first. The layout must be set before any findViewById,
        // bind must run before the durations are used, and the pager must exist before
        // initButtonBar and setupIndicators.
        super.onCreate(savedInstanceState);

        // Bind Subviews
        setContentView(R.layout.activity_create_multipage_form);
        ButterKnife.bind(this);
        setupViewPager();
        initButtonBar();
        initProgressBar();
        setupIndicators();
    }

    private void handleViewClick(View v) {
        // The keyboard is closed before every page change.
        KeyboardVisibility.hideKeyboard(this, v);
    }

    @Override
    public void runHideAnimation(Animator.AnimatorListener listener) {
        // Mirrors positionEntry with the show animators and HIDE_ANIMATION_DURATION, and attaches
        // BaseActivity's listener so the activity finishes when the set ends.
        ObjectAnimator iconViewAnimator = bottomAnimator.createShowAnimator();
        ObjectAnimator viewPagerAnimator = topAnimator.createShowAnimator();

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(iconViewAnimator, viewPagerAnimator);
        animatorSet.setDuration(HIDE_ANIMATION_DURATION);
        animatorSet.addListener(listener);
        new Handler().post(new Runnable() {
            public void run() {
                animatorSet.start();
            }
        });
    }

    /**
     * Must be called before this class's onCreate reaches setupViewPager, which reads getCount and
     * would otherwise throw on a null adapter.
     */
    public void setPagerAdapter(FragmentStatePagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    public void setupViewPager() {
        viewPager = (NoSwipeViewPager) findViewById(R.id.activity_multipage_form_toolbar_view_pager);
        viewPager.setAdapter(pagerAdapter);
        // Pages within two of the current one are kept alive, so their fragments are not torn down
        // and rebuilt from saved state during one-page moves.
        viewPager.setOffscreenPageLimit(2);
        lastPageIndex = pagerAdapter.getCount() - 1;
    }

    /**
     * Needs both viewPager and buttonBar set. The bottom controller also gets the bar's parent,
     * which must be a LinearLayout or the cast throws.
     */
    public void setupIndicators() {
        topAnimator = new SlideInOutController(this.viewPager, BaseSlideController.SlidePosition.Top);
        topAnimator.prepare();
        bottomAnimator = new SlideInOutController (this.buttonBar, BaseSlideController.SlidePosition.Bottom, (LinearLayout) this.buttonBar.getParent());
        bottomAnimator.prepare();
    }

    /**
     * Receives the index of the page Back is leaving.
     */
    public abstract void onPreviousPage(int position);

    /**
     * Called by Next on the last page instead of advancing.
     */
    public abstract void submitForm();

    /**
     * Receives the current index and lastPageIndex on every Next tap, before it advances or
     * submits.
     */
    public abstract void validatePage(int currentIndex, int lastIndex);
}
