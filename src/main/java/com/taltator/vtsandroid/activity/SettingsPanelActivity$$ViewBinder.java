/*
 * Fills three required view fields and one string field of a SettingsPanelActivity from a view
 * source, and returns an unbinder that leaves them set. Each view is looked up by id, checked with
 * a description naming its target field for error messages, then cast and assigned to that field.
 */
package com.taltator.vtsandroid.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltator.vtsandroid.R;

public class SettingsPanelActivity$$ViewBinder<T extends SettingsPanelActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent, naming the field in the message, so the
    // layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.activity_notification_settings_toolbar, "field 'mToolbar'");
    finder.castView(view, R.id.activity_notification_settings_toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.settings_recycler_view, "field 'settingsRecyclerView'");
    finder.castView(view, R.id.settings_recycler_view, "field 'settingsRecyclerView'");
    target.settingsRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.settings_version_number, "field 'mVersionNumberTextView'");
    finder.castView(view, R.id.settings_version_number, "field 'mVersionNumberTextView'");
    target.mVersionNumberTextView = (TextView) view;
    target.versionNumberTemplate = finder.getContext(source).getResources().getString(R.string.settings_version);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * unbind has an empty body, so the bound fields stay set after unbinding.
   */
  protected static class InnerUnbinder<T extends SettingsPanelActivity> implements Unbinder {
    protected InnerUnbinder(T target) {
    }

    @Override public void unbind() {
    }
  }
}
