/*
 * Binds the six view fields of a SpaceDetailsViewBinder from a source view through ButterKnife's
 * Finder. The order is content group, portfolio panel, header image, collapsing toolbar, toolbar
 * and progress bar. Each step is a required lookup by id, then a castView call labelled with the
 * field name, then a direct cast into the field. bind returns an Unbinder built by createUnbinder.
 */
package com.taltator.vtsandroid.viewbinder;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.util.widget.MaterialProgressBar;
import com.taltator.vtsandroid.util.widget.TopPortfolioPanel;

public class SpaceDetailsViewBinder$$ViewBinder<T extends SpaceDetailsViewBinder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        SpaceDetailsUnbinder unbinder = createUnbinder(target);

        View view;
        // A required lookup throws when the id is absent, so a failed bind stops partway with the
        // earlier fields already assigned.
        view = (View) finder.findRequiredView(source, R.id.activity_space_detail_content, "field 'mSpaceDetailsContentViewGroup'");
        finder.castView(view, R.id.activity_space_detail_content, "field 'mSpaceDetailsContentViewGroup'");
        // Cast to the plain ViewGroup type, so any container at this id is accepted.
        target.mSpaceDetailsContentViewGroup = (ViewGroup) view;

        view = (View) finder.findRequiredView(source, R.id.top_portfolio_panel, "field 'mTopPortfolioPanel'");
        finder.castView(view, R.id.top_portfolio_panel, "field 'mTopPortfolioPanel'");
        // A view at this id that is not a TopPortfolioPanel makes the direct cast throw
        // ClassCastException.
        target.mTopPortfolioPanel = (TopPortfolioPanel) view;

        view = (View) finder.findRequiredView(source, R.id.activity_space_detail_header_background_imageview, "field 'mHeaderBackgroundImageView'");
        finder.castView(view, R.id.activity_space_detail_header_background_imageview, "field 'mHeaderBackgroundImageView'");
        target.mHeaderBackgroundImageView = (ImageView) view;

        view = (View) finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'");
        finder.castView(view, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'");
        target.mCollapsingToolbarLayout = (CollapsingToolbarLayout) view;

        view = (View) finder.findRequiredView(source, R.id.activity_space_detail_toolbar, "field 'mToolbar'");
        finder.castView(view, R.id.activity_space_detail_toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar) view;

        view = (View) finder.findRequiredView(source, R.id.activity_space_detail_material_progress_bar, "field 'mMaterialProgressBar'");
        finder.castView(view, R.id.activity_space_detail_material_progress_bar, "field 'mMaterialProgressBar'");
        target.mMaterialProgressBar = (MaterialProgressBar) view;

        return unbinder;
    }

    /**
     * The unbinder created here keeps no reference to target.
     */
    protected SpaceDetailsUnbinder<T> createUnbinder(T target) {
        return new SpaceDetailsUnbinder<>(target);
    }

    protected static class SpaceDetailsUnbinder<T extends SpaceDetailsViewBinder> implements Unbinder {

        protected SpaceDetailsUnbinder(T target) {
        }

        /**
         * Does nothing, so the target's fields remain set after unbinding.
         */
        @Override public void unbind() {
        }

    }
}
