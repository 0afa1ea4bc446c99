/*
 * Fills PageChangeButtonBar's package-visible fields from a source object. Each of the three views
 * is looked up by id as required and cast to the field's type. Two colors are then resolved from
 * the source's resources and theme.
 */
package com.taltator.vtsandroid.util.widget;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.taltator.vtsandroid.R;

public class PageChangeButtonBar$$ViewBinder<T extends PageChangeButtonBar> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    BarUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field description is used in the error if an id is missing or a view has the
    // wrong type, so the layout must contain all three views.
    view = finder.findRequiredView(source, R.id.page_change_toolbar_view_pager_back_button, "field 'mBackButton'");
    target.mBackButton = finder.castView(view, R.id.page_change_toolbar_view_pager_back_button, "field 'mBackButton'");
    view = finder.findRequiredView(source, R.id.page_change_toolbar_view_pager_next_button, "field 'mNextButton'");
    target.mNextButton = finder.castView(view, R.id.page_change_toolbar_view_pager_next_button, "field 'mNextButton'");
    view = finder.findRequiredView(source, R.id.page_change_toolbar_circle_page_indicator, "field 'mCirclePageIndicator'");
    target.mCirclePageIndicator = finder.castView(view, R.id.page_change_toolbar_circle_page_indicator, "field 'mCirclePageIndicator'");
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // Color lookup goes through both resources and theme, so theme-dependent color resources
    // resolve for the current context.
    target.blue = Utils.getColor(res, theme, R.color.blue);
    target.gray1 = Utils.getColor(res, theme, R.color.gray_1);
    return unbinder;
  }

  /**
   * Subclasses can override this to supply their own unbinder. The one here holds nothing and its
   * unbind does nothing, so the bound fields keep their references.
   */
  protected BarUnbinder<T> createUnbinder(T target) {
    return new BarUnbinder<>(target);
  }

  protected static class BarUnbinder<T extends PageChangeButtonBar> implements Unbinder {
    protected BarUnbinder(T target) {
    }

    @Override public void unbind() {
    }
  }
}
