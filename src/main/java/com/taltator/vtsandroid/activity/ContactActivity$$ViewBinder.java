/*
 * Connects ContactActivity's annotated fields and click handlers to its inflated views. bind looks
 * up each view by resource id through the Finder and assigns it, cast, to the matching field of
 * the target. For the phone, email and message buttons it also records the view on the unbinder
 * and installs a DebouncingOnClickListener that calls the target's handler. Last, it resolves the
 * two colour fields from the source's resources and theme. The returned ContactActivityUnbinder
 * only holds the three button views, and its unbind does nothing.
 */
package com.taltator.vtsandroid.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.views.UserIconView;

public class ContactActivity$$ViewBinder<T extends ContactActivity> implements ViewBinder<T> {

  @Override public Unbinder bind(
      final Finder finder,
      final T target,
      Object source) {
    ContactActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView is used for every view, so each of these ids must exist in the inflated
    // layout; the description string names the field, and the method where one is bound, for the
    // lookup error.
    view = (View) finder.findRequiredView(source, R.id.contact_activity_toolbar, "field 'toolbar'");
    finder.castView(view, R.id.contact_activity_toolbar, "field 'toolbar'");
    // The field's declared type decides this cast, so the view under this id must be a Toolbar;
    // the same holds for each assignment below.
    target.toolbar = (Toolbar) view;
    view = (View) finder.findRequiredView(source, R.id.toolbar_text, "field 'toolbarTextView'");
    finder.castView(view, R.id.toolbar_text, "field 'toolbarTextView'");
    target.toolbarTextView = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.contact_activity_user_icon_view, "field 'userIconView'");
    finder.castView(view, R.id.contact_activity_user_icon_view, "field 'userIconView'");
    target.userIconView = (UserIconView) view;
    view = (View) finder.findRequiredView(source, R.id.contact_activity_contact_name, "field 'nameTextView'");
    finder.castView(view, R.id.contact_activity_contact_name, "field 'nameTextView'");
    target.nameTextView = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.contact_role_and_company, "field 'roleAndCompanyTextView'");
    finder.castView(view, R.id.contact_role_and_company, "field 'roleAndCompanyTextView'");
    target.roleAndCompanyTextView = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.contact_activity_collapsing_toolbar_layout, "field 'collapsingToolbarLayout'");
    finder.castView(view, R.id.contact_activity_collapsing_toolbar_layout, "field 'collapsingToolbarLayout'");
    target.collapsingToolbarLayout = (CollapsingToolbarLayout) view;
    view = (View) finder.findRequiredView(source, R.id.contact_activity_appbar, "field 'appBarLayout'");
    finder.castView(view, R.id.contact_activity_appbar, "field 'appBarLayout'");
    target.appBarLayout = (AppBarLayout) view;
    view = (View) finder.findRequiredView(source, R.id.contact_activity_phone_button, "field 'phoneButton' and method 'onPhoneButtonClicked'");
    finder.castView(view, R.id.contact_activity_phone_button, "field 'phoneButton'");
    target.phoneButton = (TextView) view;
    unbinder.phoneButtonView = view;
    // DebouncingOnClickListener passes the click to doClick, which forwards to the no-argument
    // handler on the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onPhoneButtonClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.contact_activity_email_button, "field 'emailButton' and method 'onEmailButtonClicked'");
    finder.castView(view, R.id.contact_activity_email_button, "field 'emailButton'");
    target.emailButton = (TextView) view;
    unbinder.emailButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onEmailButtonClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.contact_activity_message_button, "field 'messageButton' and method 'onSmsButtonClicked'");
    finder.castView(view, R.id.contact_activity_message_button, "field 'messageButton'");
    target.messageButton = (TextView) view;
    unbinder.messageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onSmsButtonClicked();
      }
    });
    // Utils.getColor is given both the Resources and the Theme of the source's context to resolve
    // each colour.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.toolbarBackgroundColor = Utils.getColor(res, theme, R.color.mobile_slate_2);
    target.semiTransparentWhite = Utils.getColor(res, theme, R.color.white_semi_trans);
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder type.
   */
  protected ContactActivityUnbinder<T> createUnbinder(T target) {
    return new ContactActivityUnbinder<>(target);
  }

  /**
   * Keeps references to the views that got click listeners; its fields are package-private so bind
   * can set them directly.
   */
  protected static class ContactActivityUnbinder<T extends ContactActivity> implements Unbinder {
    View phoneButtonView;

    View emailButtonView;

    View messageButtonView;

    protected ContactActivityUnbinder(T target) {
    }

    @Override public void unbind() {
    }
  }
}
