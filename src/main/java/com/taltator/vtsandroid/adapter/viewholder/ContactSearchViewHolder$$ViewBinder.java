/*
 * Binds the five views of a ContactSearchViewHolder (row container, initials, photo, name and
 * email) by looking each up by id in the source and storing it on the target's package-private
 * fields. bind creates the Unbinder through createUnbinder before any lookup. A failed lookup ends
 * bind by throwing, which leaves the fields assigned before it already set.
 */
package com.taltator.vtsandroid.adapter.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltator.vtsandroid.R;

public class ContactSearchViewHolder$$ViewBinder<T extends ContactSearchViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target,
      Object source) {
    ContactSearchUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field text names the field in the error raised when the id is missing or the view
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.contacts_row_container, "field 'contactsRowContainer'");
    finder.castView(view, R.id.contacts_row_container, "field 'contactsRowContainer'");
    target.contactsRowContainer = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.contact_initials, "field 'initialsTextView'");
    finder.castView(view, R.id.contact_initials, "field 'initialsTextView'");
    target.initialsTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.contact_photo, "field 'photoImageView'");
    finder.castView(view, R.id.contact_photo, "field 'photoImageView'");
    target.photoImageView = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.contact_name, "field 'userNameTextView'");
    finder.castView(view, R.id.contact_name, "field 'userNameTextView'");
    target.userNameTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.contact_email, "field 'userEmailTextView'");
    finder.castView(view, R.id.contact_email, "field 'userEmailTextView'");
    target.userEmailTextView = (android.widget.TextView) view;
    return unbinder;
  }

  protected ContactSearchUnbinder<T> createUnbinder(T target) {
    return new ContactSearchUnbinder<T>(target);
  }

  protected static class ContactSearchUnbinder<T extends ContactSearchViewHolder> implements Unbinder {
    protected ContactSearchUnbinder(T target) {
    }

    /**
     * Does nothing, so the five fields keep their views after unbinding.
     */
    @Override public void unbind() {
    }
  }
}
