/*
 * Connects the activity's property text field and property logo from the layout to its
 * property-selection handler. bind looks up both views as required views and stores them in a
 * ViewBindings holder from createBindings. It gives each view a debouncing click listener that
 * calls onPropertyTextClicked on the target, so either view starts the same flow.
 */
package com.taltator.vtsandroid.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltator.vtsandroid.R;

public class QuickCreateDealActivity$$ViewBinder<T extends QuickCreateDealActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ViewBindings<T> viewBinding = createBindings(target);
    // The description string names the handler that needs this view; findRequiredView uses it in
    // its error when the id is absent from the layout.
    viewBinding.propertyEditText = finder.findRequiredView(source, R.id.property_edit_text, "method 'onPropertyTextClicked'");
    viewBinding.propertyEditText.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPropertyTextClicked();
      }
    });
    viewBinding.propertyLogo = finder.findRequiredView(source, R.id.property_logo, "method 'onPropertyTextClicked'");
    viewBinding.propertyLogo.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPropertyTextClicked();
      }
    });
    return viewBinding;
  }

  protected ViewBindings<T> createBindings(T target) {
    return new ViewBindings<>(target);
  }

  protected static class ViewBindings<T extends QuickCreateDealActivity> implements Unbinder {
    View propertyEditText;

    View propertyLogo;

    protected ViewBindings(T target) {
    }

    /**
     * Nothing is released here; the click listeners stay set on the views.
     */
    @Override public void unbind() {
    }
  }
}
