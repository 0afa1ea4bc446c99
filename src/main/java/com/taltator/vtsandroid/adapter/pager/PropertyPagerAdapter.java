/*
 * Supplies the pages of a property screen, one per title: a deals pipeline, a stacking plan and a
 * map of spaces, each built for the property's id. Each created fragment is held through a
 * WeakReference, which destroyItem clears for its position. Callers can reach the live map page,
 * for example to animate it, without the adapter keeping destroyed fragments alive.
 */
package com.taltator.vtsandroid.adapter.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.taltator.vtsandroid.fragment.DealsPipelineFragment;
import com.taltator.vtsandroid.fragment.SpacesPagerFragment;
import com.taltator.vtsandroid.fragment.StackingPlanFragment;
import com.taltator.vtsandroid.model.Property;

import java.lang.ref.WeakReference;
import java.util.List;

public class PropertyPagerAdapter extends FragmentStatePagerAdapter {

    private final Property property;
    private final List<String> titles;
    private final StackingPlanFragment.StackingPlanFragmentFactory stackingFactory;
    /**
     * Weak references let destroyed fragments be collected; each is replaced when getItem creates
     * that page again.
     */
    private WeakReference<DealsPipelineFragment> detailRef;
    private WeakReference<StackingPlanFragment> stackingRef;
    private WeakReference<SpacesPagerFragment> mapRef;

    public PropertyPagerAdapter(FragmentManager fragmentManager, Property property, List<String>
        titles, StackingPlanFragment.StackingPlanFragmentFactory stackingFactory) {
        super(fragmentManager);
        this.property = property;
        this.titles = titles;
        this.stackingFactory = stackingFactory;
    }

    /**
     * Does nothing when the map page has not been created, has been destroyed, or has been
     * collected.
     */
    public void animateMap(boolean forward, Animation.AnimationListener listener) {
        SpacesPagerFragment map = getMapFragment();
        if (map != null) {
            map.setPagingAndShowBar(forward, listener);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // References are cleared before the base class removes the fragment, so getMapFragment
        // stops returning it at once.
        if (position == 0 && detailRef != null) {
            detailRef.clear();
        }
        if (position == 1 && stackingRef != null) {
            stackingRef.clear();
        }
        if (position == 2 && mapRef != null) {
            mapRef.clear();
        }
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // The page count follows the titles list, so a list of three gives the three pages handled
        // by getItem.
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                DealsPipelineFragment detailFragment =
                    DealsPipelineFragment.newInstance(property.propertyId().toString());
                detailRef = new WeakReference<>(detailFragment);
                return detailFragment;

            case 1:
                // The stacking plan comes from the injected factory, so the plan can be built by a
                // different factory; the false flag is passed to it as given.
                StackingPlanFragment stackingPlanFragment =
                    stackingFactory.newInstance(property.propertyId().toString(), Boolean.FALSE);
                stackingRef = new WeakReference<>(stackingPlanFragment);
                return stackingPlanFragment;
            // Any position from 2 up builds a map page, and mapRef then points to the most
            // recently created one.
            default:
                SpacesPagerFragment mapFragment =
                    SpacesPagerFragment.newInstance(property.propertyId().toString(), Boolean.TRUE);
                mapRef = new WeakReference<>(mapFragment);
                return mapFragment;
        }
    }

    @Override
    public String getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Null when no map page has been created or its reference was cleared or collected.
     */
    private SpacesPagerFragment getMapFragment() {
        if (mapRef != null) {
            return mapRef.get();
        } else {
            return null;
        }
    }
}
