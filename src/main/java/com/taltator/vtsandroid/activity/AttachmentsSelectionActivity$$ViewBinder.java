/*
 * Fills the six view fields of the attachments selection screen from the layout, one required view
 * at a time. For each field, findRequiredView looks the view up by id, passing the field's name
 * for the error message used when the view is missing, and the result is then cast straight into
 * the field. The returned unbinder keeps no reference and its unbind does nothing, so the fields
 * keep their views after unbinding.
 */
package com.taltator.vtsandroid.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltator.vtsandroid.R;

public class AttachmentsSelectionActivity$$ViewBinder<T extends AttachmentsSelectionActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        ActivityUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = (View) finder.findRequiredView(source, R.id.activity_attachments_toolbar, "field 'toolbar'");
        finder.castView(view, R.id.activity_attachments_toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) view;
        view = (View) finder.findRequiredView(source, R.id.toolbar_selections_num_selected_txt, "field 'toolbarNumSelectedTextView'");
        finder.castView(view, R.id.toolbar_selections_num_selected_txt, "field 'toolbarNumSelectedTextView'");
        target.toolbarNumSelectedTextView = (TextView) view;
        view = (View) finder.findRequiredView(source, R.id.toolbar_selections_title_txt, "field 'toolbarTitleTextView'");
        finder.castView(view, R.id.toolbar_selections_title_txt, "field 'toolbarTitleTextView'");
        target.toolbarTitleTextView = (TextView) view;
        view = (View) finder.findRequiredView(source, R.id.padding_view_with_home_as_up, "field 'toolbarPaddingForHomeAsUp'");
        // This field is a plain View, so no castView call is made for it.
        target.toolbarPaddingForHomeAsUp = (View) view;
        view = (View) finder.findRequiredView(source, R.id.attachments_recyclerview, "field 'attachmentsRecyclerView'");
        finder.castView(view, R.id.attachments_recyclerview, "field 'attachmentsRecyclerView'");
        target.attachmentsRecyclerView = (RecyclerView) view;
        view = (View) finder.findRequiredView(source, R.id.next_share_button, "field 'nextShareButton'");
        finder.castView(view, R.id.next_share_button, "field 'nextShareButton'");
        target.nextShareButton = (Button) view;
        return unbinder;
    }

    protected static class ActivityUnbinder<T extends AttachmentsSelectionActivity> implements Unbinder {
        protected ActivityUnbinder(T target) {
        }

        /**
         * Does nothing: the target's fields are not cleared.
         */
        @Override public void unbind() {
        }
    }

    /**
     * This is a protected factory method, so a subclass can return its own unbinder.
     */
    protected ActivityUnbinder<T> createUnbinder(T target) {
        return new ActivityUnbinder<>(target);
    }
}
