/*
 * Extends the row binder to also bind the row's SwitchButton. bind runs the parent's bind first,
 * which fills the divider, category title and two colors, and then looks up the switch by id and
 * stores it.
 */
package com.taltator.vtsandroid.adapter.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taltator.vtsandroid.R;

public class NotificationSettingRowSwitchButtonViewHolder$$ViewBinder<T extends NotificationSettingRowSwitchButtonViewHolder> extends NotificationSettingRowViewHolder$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target,
      Object source) {
    // The cast to this binder's Unbinder type works because createUnbinder is overridden here and
    // the parent's bind calls it.
    NotificationSettingRowSwitchButtonUnbinder<T> unbinder = (NotificationSettingRowSwitchButtonUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.notification_switchbutton, "field 'switchButton'");
    finder.castView(view, R.id.notification_switchbutton, "field 'switchButton'");
    target.switchButton = (com.kyleduo.switchbutton.SwitchButton) view;
    return unbinder;
  }

  @Override protected NotificationSettingRowSwitchButtonUnbinder<T> createUnbinder(T target) {
    return new NotificationSettingRowSwitchButtonUnbinder<T>(target);
  }

  protected static class NotificationSettingRowSwitchButtonUnbinder<T extends NotificationSettingRowSwitchButtonViewHolder> extends NotificationSettingRowUnbinder<T> {
    protected NotificationSettingRowSwitchButtonUnbinder(T target) {
      super(target);
    }
  }
}
