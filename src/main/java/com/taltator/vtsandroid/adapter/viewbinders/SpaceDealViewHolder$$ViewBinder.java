/*
 * Attaches the six views of a space deal row to a SpaceDealViewHolder by id: card, headline,
 * address, rent, unit label and net effective rent. Each view is looked up, passed to castView,
 * cast and stored on the target in turn. The Unbinder comes from an overridable createUnbinder.
 */
package com.taltator.vtsandroid.adapter.viewbinders;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltator.vtsandroid.R;

public class SpaceDealViewHolder$$ViewBinder<T extends SpaceDealViewHolder> implements ViewBinder<T> {
  @Override public butterknife.Unbinder bind(Finder finder, final T target, Object source) {
    SpaceDealViewHolder$$ViewBinder.SpaceDealUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // When the id is absent the lookup throws and names the field in its message, so a layout
    // missing any of these views fails during holder creation.
    view = (View) finder.findRequiredView(source, R.id.space_deal_card_view, "field 'cardView'");
    finder.castView(view, R.id.space_deal_card_view, "field 'cardView'");
    target.cardView = (CardView) view;
    view = (View) finder.findRequiredView(source, R.id.space_deal_headline, "field 'headlineTextView'");
    finder.castView(view, R.id.space_deal_headline, "field 'headlineTextView'");
    target.headlineTextView = (TextView) view;
    // The address id fills buildingNameTextView, which SpaceDealBinder uses for the industry text.
    view = (View) finder.findRequiredView(source, R.id.space_deal_address, "field 'buildingNameTextView'");
    finder.castView(view, R.id.space_deal_address, "field 'buildingNameTextView'");
    target.buildingNameTextView = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.space_deal_rent, "field 'rentTextView'");
    finder.castView(view, R.id.space_deal_rent, "field 'rentTextView'");
    target.rentTextView = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.space_deal_unit_label, "field 'unitLabelTextView'");
    finder.castView(view, R.id.space_deal_unit_label, "field 'unitLabelTextView'");
    target.unitLabelTextView = (TextView) view;
    // A view with this id that is not a TextView fails on the cast below with ClassCastException.
    view = (View) finder.findRequiredView(source, R.id.space_deal_ner, "field 'nerTextView'");
    finder.castView(view, R.id.space_deal_ner, "field 'nerTextView'");
    target.nerTextView = (TextView) view;
    return unbinder;
  }

  protected SpaceDealUnbinder<T> createUnbinder(T target) {
    return new SpaceDealUnbinder<T>(target);
  }

  protected static class SpaceDealUnbinder<T extends SpaceDealViewHolder> implements Unbinder {
    protected SpaceDealUnbinder(T target) {
    }

    @Override public void unbind() {
    }
  }
}
