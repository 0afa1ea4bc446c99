/*
 * Binds the fields shared by every notification setting row: the divider view, the category title
 * text and two colors. The check box and switch row binders call this bind first, and
 * createUnbinder is the hook they override so that the Unbinder returned here has their own type.
 */
package com.taltator.vtsandroid.adapter.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.taltator.vtsandroid.R;

public class NotificationSettingRowViewHolder$$ViewBinder<T extends NotificationSettingRowViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target,
      Object source) {
    NotificationSettingRowUnbinder<T> unbinder = createUnbinder(target);
    target.notificationSettingDividerView = (android.view.View) finder.findRequiredView(source, R.id.notification_category_divider, "field 'notificationSettingDividerView'");
    View view;
    view = finder.findRequiredView(source, R.id.notification_category_title, "field 'notificationCategoryTextView'");
    finder.castView(view, R.id.notification_category_title, "field 'notificationCategoryTextView'");
    target.notificationCategoryTextView = (android.widget.TextView) view;
    // The colors come from the source's context and are resolved with its theme, so they follow
    // the theme of whatever view or activity is being bound.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.firstRowColor = Utils.getColor(res, theme, R.color.mobile_slate_1);
    target.rowColor = Utils.getColor(res, theme, R.color.slate_1);
    return unbinder;
  }

  protected NotificationSettingRowUnbinder<T> createUnbinder(T target) {
    return new NotificationSettingRowUnbinder<T>(target);
  }

  protected static class NotificationSettingRowUnbinder<T extends NotificationSettingRowViewHolder> implements Unbinder {
    protected NotificationSettingRowUnbinder(T target) {
    }

    /**
     * Does nothing, and the subclass unbinders inherit this.
     */
    @Override public void unbind() {
    }
  }
}
