/*
 * ButterKnife view binder for TenantPickerDialogFragment. bind finds each required view by id in
 * source, checks its type, casts it and stores it in the fragment's field, then loads two string
 * resources into fields. The returned unbinder's unbind does no work, so the fields keep their
 * views afterwards.
 */
package com.taltator.vtsandroid.fragment;

import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltator.vtsandroid.R;

public  class TenantPickerDialogFragment$$ViewBinder<T extends com.taltator.vtsandroid.fragment.TenantPickerDialogFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup. createUnbinder is protected, so a subclass can
    // return its own.
    Unbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout. The text names the field for
    // that error message.
    view = finder.findRequiredView(source, R.id.top_toolbar_layout, "field 'mTopToolbarLayout'");
    // castView checks the view's type and reports a mismatch with the same field name. Its return
    // value is not used; the plain cast on the next line does the assignment.
    finder.castView(view, R.id.top_toolbar_layout, "field 'mTopToolbarLayout'");
    target.mTopToolbarLayout = (android.support.v7.widget.Toolbar) view;
    view = finder.findRequiredView(source, R.id.undisclosed_textview, "field 'mUndisclosedTextView'");
    finder.castView(view, R.id.undisclosed_textview, "field 'mUndisclosedTextView'");
    target.mUndisclosedTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.done_button, "field 'mDoneButton'");
    finder.castView(view, R.id.done_button, "field 'mDoneButton'");
    target.mDoneButton = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.search_edittext, "field 'mSearchEditText'");
    finder.castView(view, R.id.search_edittext, "field 'mSearchEditText'");
    target.mSearchEditText = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.checkable_undisclosed_layout, "field 'mUndisclosedLayout'");
    finder.castView(view, R.id.checkable_undisclosed_layout, "field 'mUndisclosedLayout'");
    target.mUndisclosedLayout = (com.taltator.vtsandroid.util.widget.CheckableRelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tenant_names_recyclerview, "field 'mRecyclerView'");
    finder.castView(view, R.id.tenant_names_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = (android.support.v7.widget.RecyclerView) view;
    view = finder.findRequiredView(source, R.id.material_progress_bar, "field 'mMaterialProgressBar'");
    finder.castView(view, R.id.material_progress_bar, "field 'mMaterialProgressBar'");
    target.mMaterialProgressBar = (com.taltator.vtsandroid.util.widget.MaterialProgressBar) view;
    view = finder.findRequiredView(source, R.id.title_textview, "field 'titleTextView'");
    finder.castView(view, R.id.title_textview, "field 'titleTextView'");
    target.titleTextView = (android.widget.TextView) view;
    // The strings are read through the source's context, so they follow that context's locale and
    // configuration.
    Resources res = finder.getContext(source).getResources();
    target.undisclosedTenant = res.getString(R.string.undisclosed_tenant);
    target.title = res.getString(R.string.add_tenant_title);
    return unbinder;
  }

  /** Creates a unbinder for the bindings of type T. */
  protected com.taltator.vtsandroid.fragment.TenantPickerDialogFragment$$ViewBinder.ViewUnbinder<T> createUnbinder(T target) {
    return new com.taltator.vtsandroid.fragment.TenantPickerDialogFragment$$ViewBinder.ViewUnbinder<T>(target);
  }

  protected static class ViewUnbinder<T extends com.taltator.vtsandroid.fragment.TenantPickerDialogFragment> implements Unbinder {
    protected ViewUnbinder(T target) {
    }

    public final void unbind() {
    }
  }
}
