/*
 * Extends the row binder to also bind the early and late stage check boxes. bind first lets the
 * parent binder fill the shared row fields and then adds the two check boxes. createUnbinder is
 * overridden so that the parent's bind builds this class's Unbinder type.
 */
package com.taltator.vtsandroid.adapter.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taltator.vtsandroid.R;

public class NotificationSettingRowCheckBoxViewHolder$$ViewBinder<T extends NotificationSettingRowCheckBoxViewHolder> extends NotificationSettingRowViewHolder$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target,
      Object source) {
    // This cast holds only because the parent's bind gets its Unbinder from createUnbinder, which
    // is overridden below; without that override the cast would fail.
    NotificationSettingRowCheckBoxUnbinder<T> unbinder = (NotificationSettingRowCheckBoxUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.early_stage_checkbox, "field 'earlyStageCheckbox'");
    finder.castView(view, R.id.early_stage_checkbox, "field 'earlyStageCheckbox'");
    target.earlyStageCheckbox = (android.widget.CheckBox) view;
    view = finder.findRequiredView(source, R.id.late_stage_checkbox, "field 'lateStageCheckbox'");
    finder.castView(view, R.id.late_stage_checkbox, "field 'lateStageCheckbox'");
    target.lateStageCheckbox = (android.widget.CheckBox) view;
    return unbinder;
  }

  @Override protected NotificationSettingRowCheckBoxUnbinder<T> createUnbinder(T target) {
    return new NotificationSettingRowCheckBoxUnbinder<T>(target);
  }

  protected static class NotificationSettingRowCheckBoxUnbinder<T extends NotificationSettingRowCheckBoxViewHolder> extends NotificationSettingRowUnbinder<T> {
    protected NotificationSettingRowCheckBoxUnbinder(T target) {
      super(target);
    }
  }
}
