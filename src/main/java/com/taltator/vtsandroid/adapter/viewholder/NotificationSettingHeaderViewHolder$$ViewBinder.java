/*
 * Binds the icon and title text views of a NotificationSettingHeaderViewHolder by id and stores
 * each on the target's public fields after a type check. It returns an Unbinder obtained from
 * createUnbinder.
 */
package com.taltator.vtsandroid.adapter.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltator.vtsandroid.R;

public class NotificationSettingHeaderViewHolder$$ViewBinder<T extends NotificationSettingHeaderViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target,
      Object source) {
    NotificationSettingHeaderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView names the quoted field in its error if the id is absent from the source,
    // and castView does the same if the view is not the expected type.
    view = finder.findRequiredView(source, R.id.notification_header_icon, "field 'iconText'");
    finder.castView(view, R.id.notification_header_icon, "field 'iconText'");
    target.iconText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.notification_header_title, "field 'titleText'");
    finder.castView(view, R.id.notification_header_title, "field 'titleText'");
    target.titleText = (android.widget.TextView) view;
    return unbinder;
  }

  protected NotificationSettingHeaderUnbinder<T> createUnbinder(T target) {
    return new NotificationSettingHeaderUnbinder<T>(target);
  }

  protected static class NotificationSettingHeaderUnbinder<T extends NotificationSettingHeaderViewHolder> implements Unbinder {
    protected NotificationSettingHeaderUnbinder(T target) {
    }

    /**
     * Empty, so unbinding leaves both fields set.
     */
    @Override public void unbind() {
    }
  }
}
