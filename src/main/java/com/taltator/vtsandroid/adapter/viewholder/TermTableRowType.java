/*
 * Describes each kind of row in the improvements term table. Every constant carries a layout
 * resource, a section title, the model class for its items and a section type code. Each constant
 * also supplies its own createViewHolder to build the matching holder, and its own bindViewHolder
 * to fill a holder from a SectionIndex position through ImprovementAdapter or RentClickBinder.
 * Item rows use their type code as the section number: LEASING_COST is section 0 and COMMISSIONS
 * is section 1. HEADER and ADD_ROW use -1 and take their title from whichever section they are
 * bound in. typesByOrdinal and fromTypeCode look constants up by ordinal and by type code, which
 * are different numbers.
 */
package com.taltator.vtsandroid.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.ui.dealterm.SectionIndex;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.adapter.ImprovementAdapter;
import com.taltator.vtsandroid.model.Commission;
import com.taltator.vtsandroid.model.Improvement;
import com.taltator.vtsandroid.viewbinder.RentClickBinder;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum TermTableRowType {

    /**
     * The title comes from the section, not from this constant: section 0 gives "Leasing Cost",
     * section 1 gives "Commissions", and any other section gives null.
     */
    HEADER(R.layout.deal_term_table_header_row, null, null, -1) {
        @Override
        public <P extends RecyclerView.ViewHolder, Q> void bindViewHolder(P viewHolder, SectionIndex.SectionPosition sectionPosition, List<Q> list, ImprovementAdapter adapter) {
            new RentClickBinder().bindToggleRow((RentTableHeaderViewHolder) viewHolder,sectionPosition.getSection(), getTitleForTypeCode(sectionPosition.getSection()), adapter);
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(View view, Map<Integer, Boolean> expandedStateMap) {
            return new RentTableHeaderViewHolder(view);
        }
    },
    /**
     * Like HEADER, this takes its title from the section number. It also passes the whole section
     * list to the binder rather than a single item.
     */
    ADD_ROW(R.layout.deal_term_table_add_btn_row, null, null, -1) {
        @Override
        public <P extends RecyclerView.ViewHolder, Q> void bindViewHolder(P viewHolder, SectionIndex.SectionPosition sectionPosition, List<Q> list, ImprovementAdapter adapter) {
            new RentClickBinder().bindButtonRow((AddRentViewHolder) viewHolder, sectionPosition.getSection(), getTitleForTypeCode(sectionPosition.getSection()),adapter, list);
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(View view, Map<Integer, Boolean> expandedStateMap) {
            return new AddRentViewHolder(view);
        }
    },
    LEASING_COST(R.layout.leasing_costs_row, "Leasing Cost", Improvement.class, 0) {
        @Override
        public <P extends RecyclerView.ViewHolder, Q> void bindViewHolder(P viewHolder, SectionIndex.SectionPosition sectionPosition, List<Q> list, ImprovementAdapter adapter) {
            // sectionPosition.getItem() indexes the section list, and the cast requires that list
            // to hold Improvement objects. The units label comes from the deal term of the
            // adapter's fragment.
            adapter.getViewBinder().bindImprovement((LeasingCostViewHolder) viewHolder, (Improvement) list.get(sectionPosition.getItem()), adapter.getFragment().getDealTerm().getUnitsLabel());
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(View view, Map<Integer, Boolean> expandedStateMap) {
            return new LeasingCostViewHolder(view, expandedStateMap, getTypeCode());
        }
    },

    COMMISSIONS(R.layout.commissions_row, "Commissions", Commission.class, 1) {
        @Override
        public <P extends RecyclerView.ViewHolder, Q> void bindViewHolder(P viewHolder, SectionIndex.SectionPosition sectionPosition, List<Q> list, ImprovementAdapter adapter) {
            // Same as LEASING_COST, but the section list must hold Commission objects.
            adapter.getViewBinder().bindCommission((CommissionViewHolder) viewHolder, (Commission) list.get(sectionPosition.getItem()), adapter.getFragment().getDealTerm().getUnitsLabel());
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(View view, Map<Integer, Boolean> expandedStateMap) {
            return new CommissionViewHolder(view, expandedStateMap, getTypeCode());
        }
    };


    /**
     * Filled by the static block below as ordinal to constant: HEADER 0, ADD_ROW 1, LEASING_COST
     * 2, COMMISSIONS 3. These ordinals differ from the type codes, for example LEASING_COST is
     * ordinal 2 but code 0, so the two must not be mixed.
     */
    public final static Map<Integer, TermTableRowType> typesByOrdinal = new HashMap<>();

    static {
        // Enum constants are built before this block runs, so EnumSet.allOf already sees all four.
        EnumSet<TermTableRowType> terms = EnumSet.allOf(TermTableRowType.class);
        for (TermTableRowType term : terms) {
            typesByOrdinal.put(term.ordinal(), term);
        }
    }


    private int layoutRes;
    private String title;

    public Class getItemClass() {
        return itemClass;
    }

    private Class itemClass;
    private int typeCode;

    public int getLayoutRes(){
        return layoutRes;
    }

    public String getTitle() {
        return title;
    }

    public int getTypeCode() {
        return typeCode;
    }

    TermTableRowType(int layoutRes, String title, Class itemClass, int typeCode) {
        this.layoutRes = layoutRes;
        this.title = title;
        this.itemClass = itemClass;
        this.typeCode = typeCode;
    }


    /**
     * A linear scan in declaration order that returns the first match. A code of -1 therefore
     * always yields HEADER and never ADD_ROW, and a code with no match returns null.
     */
    public static TermTableRowType fromTypeCode(int typeCode){
        for (TermTableRowType value : values()) {
            if(value.getTypeCode() == typeCode){
                return  value;
            }
        }

        return null;
    }

    /**
     * This does not depend on the constant it is called on; it scans all values. Code 0 returns
     * "Leasing Cost", 1 returns "Commissions", -1 returns HEADER's null title, and an unknown code
     * returns null.
     */
    public String getTitleForTypeCode(int typeCode){
        for (TermTableRowType value : values()) {
            if(value.getTypeCode() == typeCode){
                return  value.getTitle();
            }
        }

        return null;
    }

    /**
     * The generic types are not checked. Each override casts the holder and list items, so a
     * holder or list that does not match the constant throws ClassCastException at bind time.
     */
    public abstract <P extends RecyclerView.ViewHolder, Q> void bindViewHolder(P viewHolder, SectionIndex.SectionPosition sectionPosition, List<Q> list, ImprovementAdapter adapter);

    /**
     * Only the item rows pass expandedStateMap and their type code to the holder; HEADER and
     * ADD_ROW ignore the map.
     */
    public abstract RecyclerView.ViewHolder createViewHolder(View view, Map<Integer, Boolean> expandedStateMap);
}
