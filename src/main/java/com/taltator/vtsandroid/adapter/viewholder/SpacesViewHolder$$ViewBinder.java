/*
 * Binds the four views of a SpacesViewHolder (suite id text, total space text, selection check box
 * and encumbrance image) by looking each up by id and storing it on the target's public fields.
 * SpacesViewHolder is abstract, so the target is always a concrete subclass, and bind fills only
 * these four fields.
 */
package com.taltator.vtsandroid.adapter.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltator.vtsandroid.R;

public class SpacesViewHolder$$ViewBinder<T extends SpacesViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target,
      Object source) {
    SpacesUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.space_suite_id, "field 'idTextView'");
    finder.castView(view, R.id.space_suite_id, "field 'idTextView'");
    target.idTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.space_total, "field 'spaceTotalTextView'");
    finder.castView(view, R.id.space_total, "field 'spaceTotalTextView'");
    target.spaceTotalTextView = (android.widget.TextView) view;
    // A missing id or a view of another type stops bind with an error that names the quoted field,
    // and fields assigned before it stay set.
    view = finder.findRequiredView(source, R.id.fragment_pipeline_spaces_checkbox, "field 'spaceSelectedCheckBox'");
    finder.castView(view, R.id.fragment_pipeline_spaces_checkbox, "field 'spaceSelectedCheckBox'");
    target.spaceSelectedCheckBox = (android.widget.CheckBox) view;
    view = finder.findRequiredView(source, R.id.encumbrance_imageview, "field 'encumbrancesImageView'");
    finder.castView(view, R.id.encumbrance_imageview, "field 'encumbrancesImageView'");
    target.encumbrancesImageView = (android.widget.ImageView) view;
    return unbinder;
  }

  protected SpacesUnbinder<T> createUnbinder(T target) {
    return new SpacesUnbinder<T>(target);
  }

  protected static class SpacesUnbinder<T extends SpacesViewHolder> implements Unbinder {
    protected SpacesUnbinder(T target) {
    }

    @Override public void unbind() {
    }
  }
}
