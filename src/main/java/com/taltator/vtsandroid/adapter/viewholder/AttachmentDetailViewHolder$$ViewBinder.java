/*
 * Fills the four view fields of an AttachmentDetailViewHolder from its item view and returns an
 * Unbinder. bind looks up each view by id, passing a field description that appears in the error
 * if the lookup or cast fails, and then stores the view on the target. createUnbinder is a hook
 * that a subclass binder can override.
 */
package com.taltator.vtsandroid.adapter.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.util.widget.CheckableRelativeLayout;

public class AttachmentDetailViewHolder$$ViewBinder<T extends AttachmentDetailViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder,
      final T target, Object source) {
    AttachmentDetailUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.attachment_container, "field 'attachmentContainer'");
    finder.castView(view, R.id.attachment_container, "field 'attachmentContainer'");
    // castView on the line above is called only for its type check; its result is dropped, and
    // this plain cast does the store.
    target.attachmentContainer = (CheckableRelativeLayout) view;
    view = finder.findRequiredView(source, R.id.attachment_name, "field 'nameTextView'");
    finder.castView(view, R.id.attachment_name, "field 'nameTextView'");
    target.nameTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.document_icon, "field 'documentIcon'");
    finder.castView(view, R.id.document_icon, "field 'documentIcon'");
    target.documentIcon = (android.widget.TextView) view;
    // The separator is kept as a plain View, so it needs no castView step.
    target.bottomSeparator = (android.view.View) finder.findRequiredView(source, R.id.attachment_bottom_separator, "field 'bottomSeparator'");
    return unbinder;
  }

  protected AttachmentDetailUnbinder<T> createUnbinder(T target) {
    return new AttachmentDetailUnbinder<T>(target);
  }

  protected static class AttachmentDetailUnbinder<T extends AttachmentDetailViewHolder> implements Unbinder {
    protected AttachmentDetailUnbinder(T target) {
    }

    @Override public void unbind() {
    }
  }
}
