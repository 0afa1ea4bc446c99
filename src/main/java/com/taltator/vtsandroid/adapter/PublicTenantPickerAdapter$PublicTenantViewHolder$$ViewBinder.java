/*
 * Connects a tenant picker row's views to a PublicTenantViewHolder. bind looks up the row
 * container, title and subtitle by id in source, checks each view's type through the Finder, and
 * stores it in the matching holder field. The returned unbinder keeps no reference and its unbind
 * does nothing, so the fields still point at their views afterwards.
 */
package com.taltator.vtsandroid.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltator.vtsandroid.R;

public class PublicTenantPickerAdapter$PublicTenantViewHolder$$ViewBinder<T extends PublicTenantPickerAdapter.PublicTenantViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ViewHolderUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // Each lookup is required: if the id is absent from source, the Finder fails, and the quoted
    // field name identifies which binding failed.
    view = (View) finder.findRequiredView(source, R.id.tenant_picker_row_container, "field 'mRowLinearLayout'");
    finder.castView(view, R.id.tenant_picker_row_container, "field 'mRowLinearLayout'");
    target.mRowLinearLayout = (LinearLayout) view;
    view = (View) finder.findRequiredView(source, R.id.title, "field 'mCompanyTextView'");
    finder.castView(view, R.id.title, "field 'mCompanyTextView'");
    target.mCompanyTextView = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.subtitle, "field 'mIndustryTextView'");
    finder.castView(view, R.id.subtitle, "field 'mIndustryTextView'");
    target.mIndustryTextView = (TextView) view;
    return viewBinding;
  }

  protected ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<>(target);
  }

  protected static class ViewHolderUnbinder<T extends PublicTenantPickerAdapter.PublicTenantViewHolder> implements Unbinder {
    protected ViewHolderUnbinder(T target) {
    }

    @Override public void unbind() {
    }
  }
}
