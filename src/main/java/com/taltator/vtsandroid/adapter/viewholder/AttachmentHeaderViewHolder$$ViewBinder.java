/*
 * Binds the two views of an AttachmentHeaderViewHolder, the top padding view and the space name
 * and address text, by looking each up by id and storing it on the target. bind gets its Unbinder
 * from createUnbinder first, so a subclass binder can return its own type.
 */
package com.taltator.vtsandroid.adapter.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltator.vtsandroid.R;

public class AttachmentHeaderViewHolder$$ViewBinder<T extends AttachmentHeaderViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target,
      Object source) {
    AttachmentHeaderUnbinder<T> unbinder = createUnbinder(target);
    // The padding view is stored as a plain View, so it skips the castView check that the text
    // view below goes through.
    target.optionalTopPaddingView = (android.view.View) finder.findRequiredView(source, R.id.optional_top_padding_view, "field 'optionalTopPaddingView'");
    View view;
    view = finder.findRequiredView(source, R.id.space_name_address_textview, "field 'spaceNameAddressTextView'");
    finder.castView(view, R.id.space_name_address_textview, "field 'spaceNameAddressTextView'");
    target.spaceNameAddressTextView = (android.widget.TextView) view;
    return unbinder;
  }

  protected AttachmentHeaderUnbinder<T> createUnbinder(T target) {
    return new AttachmentHeaderUnbinder<T>(target);
  }

  protected static class AttachmentHeaderUnbinder<T extends AttachmentHeaderViewHolder> implements Unbinder {
    protected AttachmentHeaderUnbinder(T target) {
    }

    @Override public void unbind() {
    }
  }
}
