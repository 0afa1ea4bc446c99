/*
 * Collects the views of the space-detail screen from a given view. ButterKnife fills them at
 * construction, and one getter hands out each.
 */
package com.taltator.vtsandroid.viewbinder;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.util.widget.MaterialProgressBar;
import com.taltator.vtsandroid.util.widget.TopPortfolioPanel;

public class SpaceDetailsViewBinder {

    /**
     * Package-private access lets the binder class in this package assign these fields. It assigns
     * them in its own order, not the order declared here.
     */
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbarLayout;

    @BindView(R.id.activity_space_detail_content)
    ViewGroup mSpaceDetailsContentViewGroup;

    @BindView(R.id.top_portfolio_panel)
    TopPortfolioPanel mTopPortfolioPanel;

    @BindView(R.id.activity_space_detail_header_background_imageview)
    ImageView mHeaderBackgroundImageView;

    @BindView(R.id.activity_space_detail_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.activity_space_detail_material_progress_bar)
    MaterialProgressBar mMaterialProgressBar;

    /**
     * Once this constructor returns normally, all six fields hold their views. A missing id makes
     * bind throw instead of leaving a field null.
     */
    public SpaceDetailsViewBinder(View spaceDetailsView) {
        ButterKnife.bind(this, spaceDetailsView);
    }

    public CollapsingToolbarLayout getCollapsingToolbarLayout() {
        return mCollapsingToolbarLayout;
    }

    public ImageView getHeaderBackgroundImageView() {
        return mHeaderBackgroundImageView;
    }

    public MaterialProgressBar getMaterialProgressBar() {
        return mMaterialProgressBar;
    }

    public ViewGroup getSpaceDetailsContentViewGroup() {
        return mSpaceDetailsContentViewGroup;
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public TopPortfolioPanel getTopPortfolioPanel() {
        return mTopPortfolioPanel;
    }

}
