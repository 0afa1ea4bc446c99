/*
 * Reuses the deal-details form to edit an existing Deal carried in the launching activity's
 * intent. onAttach takes the deal and its property ids. onCreateView hides the probability, date,
 * status and comment sections, then prefills the deal type, property and space fields from the
 * deal's subject list. When the property list arrives, onPropertiesLoaded turns the stored ids
 * into selections, and populateDeal later writes the current selections back into a Deal.
 */
package com.taltator.vtsandroid.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.EditDealDetailsActivity;
import com.taltator.vtsandroid.model.Deal;
import com.taltator.vtsandroid.model.Space;
import com.taltator.vtsandroid.model.view.PropertyViewModel;
import com.taltator.vtsandroid.model.view.SpaceViewModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

public class EditDealDetailsFragment extends DealDetailsFragment {

  /**
   * Property ids of the deal being edited, set in onAttach; canSelectSpaces and onPropertiesLoaded
   * read it and expect onAttach to have set it.
   */
  private List<Integer> propertyIds;

  @Override public void onPropertiesLoaded() {
    super.onPropertiesLoaded();

    // Runs after the superclass has handled the loaded properties, so the stored ids can be
    // matched against them; the matched properties and their spaces then become the form's
    // selection.
    getDataProvider().createPropertySelectionsFromIndices(propertyIds);
    setProperties(getDataProvider().retrieveSelectedProperties());
    setSpaces(getDataProvider().retrieveSelectedSpaces());
  }

  /**
   * Spaces are selectable once a property is chosen, or straight away if the edited deal already
   * had property ids.
   */
  @Override public boolean canSelectSpaces() {
    return (getSelectedProperties() != null && getSelectedProperties().size() > 0)
        || propertyIds.size() > 0;
  }

  public void populateDeal(Deal deal) {
    // The subject list is ordered with the property title first, then one abbreviated description
    // per space; onCreateView reads it back in that order, e.g. one property and two spaces give
    // three entries.
    List<String> subjectList = new ArrayList<>();

    if(getSelectedProperties().size()>0) {
      // All selected property ids are stored, but only the first property's title goes into the
      // subject list.
      deal.setPropertyIdsList(extractPropertyIds(getSelectedProperties()));
      subjectList.add(PropertyViewModel.getPropertyTitle(getSelectedProperties().get(0)));
    }

    if(getSpaces().size() > 0) {
      List<Integer> spaceIds = new ArrayList<>();
      for(Space space : getSpaces()) {
        spaceIds.add(space.id());
        subjectList.add(SpaceViewModel.getSpaceAbbreviatedDescription(space, getDeal().getUnitsLabel()));
      }

      deal.setSpaceIdsList(spaceIds);
    }

    deal.setSubjectList(subjectList);

    // -1 means no deal type was picked, so the deal keeps whatever type it already had.
    if(getDealTypeSelection()!=-1) {
      deal.setDealType(getDealTypeEditText().getText().toString());


    }
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);

    setAlternateMode();

    // The deal is read from the "deal" parcelable extra only when the host is
    // EditDealDetailsActivity.
    if (activity instanceof EditDealDetailsActivity) {
      setDeal((Deal) activity.getIntent().getParcelableExtra("deal"));
      propertyIds = getDeal().getPropertyIdsList();
      getDeal().getSpaceIdsList();
    }


  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View return_view = super.onCreateView(inflater, container, savedInstanceState);
    return_view.findViewById(R.id.probability_layout).setVisibility(View.GONE);
    return_view.findViewById(R.id.date_layout).setVisibility(View.GONE);
    return_view.findViewById(R.id.status_layout).setVisibility(View.GONE);
    return_view.findViewById(R.id.comments_layout).setVisibility(View.GONE);
    return_view.findViewById(R.id.comment_txt).setVisibility(View.GONE);

    // Entry 0 fills the property field and entry 1 the space field, with the remaining count
    // passed along; e.g. three entries show entry 1 with a count of 2.
    final List<String> subjects = getDeal().getSubjectListWithProperUnits();
    getDealTypeEditText().setText(WordUtils.capitalizeFully(getDeal().getDealType()));




    /**
     * Fills the property and space form field
     * with info from the passed in Deal object
     */
    getPropertiesEditText().post(new Runnable() {
      @Override public void run() {
        if (subjects.size() > 0) {
          showPropertyText(subjects.get(0), 1);
        }
      }
    });

    getSpacesEditText().post(new Runnable() {
      @Override public void run() {
        if(subjects.size()>1) {
          showSpaceText(subjects.get(1), subjects.size() - 1);
        }
      }
    });


    getDealTypeEditText().setText(WordUtils.capitalizeFully(getDeal().getDealType()));
    if (subjects.size() > 0) {
      getPropertiesEditText().setText(subjects.get(0));
      if (subjects.size() > 1) {
        getSpacesEditText().setText(subjects.get(1));
      }
    }
    return return_view;
  }
}
