/*
 * Fills the view fields of a ContactsSearchFragment by resource id. For each of three required
 * views, it finds the view, checks it with castView, then casts and stores it. The returned
 * unbinder keeps no reference to the target and its unbind does nothing.
 */
package com.taltator.vtsandroid.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.util.widget.MaterialProgressBar;

public class ContactsSearchFragment$$ViewBinder<T extends ContactsSearchFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created through the protected createUnbinder hook so that a subclass can substitute its own
    // unbinder.
    ContactsSearchUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup, so the layout must contain each of these ids. The quoted text names the
    // field for the Finder's reporting.
    view = finder.findRequiredView(source, R.id.search_recyclerview, "field 'recyclerView'");
    finder.castView(view, R.id.search_recyclerview, "field 'recyclerView'");
    target.recyclerView = (RecyclerView)view;
    view = finder.findRequiredView(source, R.id.material_progress_bar, "field 'materialProgressBar'");
    finder.castView(view, R.id.material_progress_bar, "field 'materialProgressBar'");
    target.materialProgressBar = (MaterialProgressBar)view;
    view = finder.findRequiredView(source, R.id.search_empty_text, "field 'emptyTextView'");
    finder.castView(view, R.id.search_empty_text, "field 'emptyTextView'");
    target.emptyTextView = (TextView)view;
    return unbinder;
  }

  protected ContactsSearchUnbinder<T> createUnbinder(T target) {
    return new ContactsSearchUnbinder<T>(target);
  }

  protected static class ContactsSearchUnbinder<T extends ContactsSearchFragment> implements Unbinder {
    protected ContactsSearchUnbinder(T target) {
    }

    @Override public void unbind() {
    }
  }
}
