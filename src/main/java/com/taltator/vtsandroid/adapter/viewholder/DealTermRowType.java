/*
 * Maps each kind of row in the deal terms rent table to its layout, title, model class and type
 * code, and lets the adapter create and bind view holders through the constant instead of a
 * switch. HEADER and ADD_ROW have no model and a type code of -1, and they bind by section number,
 * looking up the title of the rent type whose code equals that section. BASE, ESCALATION and FREE
 * each build a DeleteRowViewHolder subclass and cast the list item at the section position to
 * their model before handing it to the adapter's view binder. Titles are read through
 * VTS.getContext() when the enum class initialises, so that context must be ready before the first
 * use.
 */
package com.taltator.vtsandroid.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.ui.dealterm.SectionIndex.SectionPosition;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.adapter.RentAdapter;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.BaseRent;
import com.taltator.vtsandroid.model.FreeRent;
import com.taltator.vtsandroid.model.RentEscalation;
import com.taltator.vtsandroid.viewbinder.RentClickBinder;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum DealTermRowType {
    /**
     * The section number is passed as a type code, so section 1 gets the ESCALATION title; a
     * section matching no code yields a null title.
     */
    HEADER(R.layout.deal_term_table_header_row, null, null, -1) {
        @Override
        public RecyclerView.ViewHolder createViewHolder(final View view, Map<Integer, Boolean>
                toggleStateList) {
            return new RentTableHeaderViewHolder(view);
        }

        @Override
        public <P extends RecyclerView.ViewHolder, Q> void bindViewHolder(P viewHolder, SectionPosition
                sectionPosition, List<Q> models, RentAdapter rentAdapter) {
            new RentClickBinder().bindToggleRow((RentTableHeaderViewHolder) viewHolder, sectionPosition
                    .getSection(), this.getTitleForTypeCode(sectionPosition
                    .getSection()), rentAdapter);
        }
    },
    ADD_ROW(R.layout.deal_term_table_add_btn_row, null, null, -1) {
        @Override
        public RecyclerView.ViewHolder createViewHolder(final View view, Map<Integer, Boolean>
                toggleStateList) {
            return new AddRentViewHolder(view);
        }

        @Override
        public <P extends RecyclerView.ViewHolder, Q> void bindViewHolder(P viewHolder, SectionPosition
                sectionPosition, List<Q> models, RentAdapter rentAdapter) {
            // Unlike the header row, the button row binder also receives the whole model list.
            new RentClickBinder().bindButtonRow((AddRentViewHolder) viewHolder, sectionPosition
                    .getSection(), this.getTitleForTypeCode(sectionPosition.getSection()),
                    rentAdapter, models);
        }
    },
    /**
     * Type code 0 is both the index given to the holder and the section number matched when titles
     * are looked up.
     */
    BASE(R.layout.base_rent_row, VTS.getContext().getString(R.string.base_rent_title), BaseRent.class, 0) {
        @Override
        public RecyclerView.ViewHolder createViewHolder(View view, Map<Integer, Boolean>
                toggleStateList) {
            return new BaseRentViewHolder2(view, toggleStateList, this.getTypeCode());
        }

        @Override
        public <P extends RecyclerView.ViewHolder, Q> void bindViewHolder(P viewHolder, SectionPosition
                sectionPosition, List<Q> models, RentAdapter rentAdapter) {
            // The unchecked cast assumes the list holds BaseRent objects for this section, and
            // sectionPosition.getItem() is used directly as the list index, so it must be within
            // the list's bounds.
            rentAdapter.getViewBinder().bindBaseRent((BaseRentViewHolder2) viewHolder, (BaseRent) models.get
                    (sectionPosition.getItem()));
        }
    },
    ESCALATION(R.layout.rent_escalation_row, VTS.getContext().getString(R.string.rent_escalation_title), RentEscalation.class, 1) {
        @Override
        public RecyclerView.ViewHolder createViewHolder(View view, Map<Integer, Boolean>
                toggleStateList) {
            return new EscalationViewHolder(view, toggleStateList, this.getTypeCode());
        }

        @Override
        public <P extends RecyclerView.ViewHolder, Q> void bindViewHolder(P viewHolder, SectionPosition
                sectionPosition, List<Q> models, RentAdapter rentAdapter) {
            rentAdapter.getViewBinder().bindEscalation((EscalationViewHolder) viewHolder, (RentEscalation) models
                    .get(sectionPosition.getItem()));
        }
    },
    FREE(R.layout.free_rent_row, VTS.getContext().getString(R.string.free_rent_title), FreeRent.class, 2) {
        @Override
        public RecyclerView.ViewHolder createViewHolder(View view, Map<Integer, Boolean>
                toggleStateList) {
            return new FreeRentViewHolder(view, toggleStateList, this.getTypeCode());
        }

        @Override
        public <P extends RecyclerView.ViewHolder, Q> void bindViewHolder(P viewHolder, SectionPosition
                sectionPosition, List<Q> models, RentAdapter rentAdapter) {
            rentAdapter.getViewBinder().bindFreeRent((FreeRentViewHolder) viewHolder, (FreeRent) models.get
                    (sectionPosition.getItem()));
        }
    };

    /**
     * Keyed by ordinal, not type code: HEADER is 0, ADD_ROW 1, BASE 2, ESCALATION 3, FREE 4, so
     * BY_ORDINAL.get(0) is HEADER while fromTypeCode(0) is BASE.
     */
    public static final Map<Integer, DealTermRowType> BY_ORDINAL = new HashMap<>();

    static {
        for (DealTermRowType type : EnumSet.allOf(DealTermRowType.class)) {
            BY_ORDINAL.put(type.ordinal(), type);
        }
    }

    private int layoutRes;
    private String title;
    private Class modelClass;
    /**
     * Equals the section number for the three rent types; -1 for the header and add rows, which
     * carry no model.
     */
    private int typeCode;

    public Class getModelClass() {
        return modelClass;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public String getTitle() {
        return title;
    }

    public int getTypeCode() {
        return typeCode;
    }

    DealTermRowType(int layout, String title, Class clss, int codeType) {
        layoutRes = layout;
        this.title = title;
        modelClass = clss;
        typeCode = codeType;
    }

    /**
     * Linear scan over the constants in declaration order; returns null when no code matches.
     * Passing -1 returns HEADER, the first constant with that code, and never ADD_ROW.
     */
    public static DealTermRowType fromTypeCode(int code) {
        for(DealTermRowType t : DealTermRowType.values()){
            if(t.getTypeCode() == code){
                return t;
            }
        }
        return null;
    }

    /**
     * The result does not depend on the constant it is called on; it runs the same scan as
     * fromTypeCode and returns that match's title, which is null for -1 because HEADER has no
     * title.
     */
    public String getTitleForTypeCode(int code) {
        for (DealTermRowType type : DealTermRowType.values()) {
            if (type.getTypeCode() == code) {
                return type.getTitle();
            }
        }
        return null;
    }

    /**
     * Only the three rent constants pass the toggle map on to their holders; the header and add
     * rows ignore it.
     */
    public abstract RecyclerView.ViewHolder createViewHolder(final View view, Map<Integer, Boolean> toggleStateList);
    /**
     * Each constant casts viewHolder to the class its own createViewHolder returns, so a holder
     * made by one constant must be bound by that same constant or a ClassCastException follows.
     */
    public abstract <P extends RecyclerView.ViewHolder, Q> void bindViewHolder(P viewHolder, SectionPosition sectionPosition, List<Q> list, RentAdapter rentAdapter);
}
