/*
 * Attaches the five views of a property selector card to the fields of a
 * PropertySelectorViewHolder. For each view it looks it up by id in the source, passes it to
 * castView, then casts and stores it on the target. The returned Unbinder comes from
 * createUnbinder, which subclasses can override.
 */
package com.taltator.vtsandroid.adapter.viewbinders;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltator.vtsandroid.R;

public class PropertySelectorViewHolder$$ViewBinder<T extends PropertySelectorViewHolder> implements ViewBinder<T> {
  @Override public butterknife.Unbinder bind(Finder finder, final T target, Object source) {
    PropertySelectorViewHolder$$ViewBinder.PropertySelectorUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the failure message when no view with this id
    // exists, so a layout lacking the checkbox fails at bind time rather than on first use.
    view = (View) finder.findRequiredView(source, R.id.property_selector_checkbox, "field 'checkBox'");
    finder.castView(view, R.id.property_selector_checkbox, "field 'checkBox'");
    // A view of another type fails here with ClassCastException.
    target.checkBox = (CheckBox) view;
    view = (View) finder.findRequiredView(source, R.id.property_selector_property_image, "field 'image'");
    finder.castView(view, R.id.property_selector_property_image, "field 'image'");
    target.image = (ImageView) view;
    view = (View) finder.findRequiredView(source, R.id.property_selector_property_name, "field 'name'");
    finder.castView(view, R.id.property_selector_property_name, "field 'name'");
    target.name = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.property_selector_property_addresss, "field 'address'");
    finder.castView(view, R.id.property_selector_property_addresss, "field 'address'");
    target.address = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.property_selector_property_card, "field 'cardView'");
    finder.castView(view, R.id.property_selector_property_card, "field 'cardView'");
    // The card is stored last, and any failed lookup above stops the bind before the unbinder is
    // returned.
    target.cardView = (CardView) view;
    return unbinder;
  }

  protected PropertySelectorUnbinder<T> createUnbinder(T target) {
    return new PropertySelectorUnbinder<T>(target);
  }

  protected static class PropertySelectorUnbinder<T extends PropertySelectorViewHolder> implements Unbinder {
    protected PropertySelectorUnbinder(T target) {
    }

    @Override public void unbind() {
    }
  }
}
