/*
 * Shows rows of title and subtitle text read from Android resources. The constructor loads a typed
 * array of string-array ids once into rows, one string array per row. getItemCount reports the
 * number of rows, and onBindViewHolder puts element 0 of a row into the title view and element 1
 * into the subtitle view. Every row uses the instruction_row layout.
 */
package com.taltator.vtsandroid.adapter;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.annotation.ArrayRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.application.VTS;

public class InstructionAdapter extends RecyclerView.Adapter<InstructionAdapter.InstructionViewHolder> {


    public InstructionAdapter(@ArrayRes int idArrayId) {
        rows = loadRows(idArrayId);
    }

    /**
     * One entry per row in typed-array order; an entry stays null when its typed-array slot holds
     * no resource id.
     */
    String[][] rows;

    @Override
    public void onBindViewHolder(InstructionViewHolder holder, int position) {
        String[] dataRow = rows[position];

        // Each row's string array needs at least two elements, with index 0 as the title and index
        // 1 as the subtitle.
        holder.getTitle().setText(dataRow[0]);
        holder.getSubtitle().setText(dataRow[1]);

    }

    protected String[][] loadRows(@ArrayRes int idArrayId) {
        Resources res = VTS.getAppResources();
        // The outer array holds the ids of string arrays; for example, three ids give three rows,
        // each filled by getStringArray.
        TypedArray ta = res.obtainTypedArray(idArrayId);
        int size = ta.length();
        String[][] result = new String[size][];
        for (int i=0;i<size;i++) {
            // getResourceId returns the default 0 when the slot holds no resource reference, and
            // such a slot is skipped.
            int id = ta.getResourceId(i, 0);
            if (id > 0) {
                result[i] = res.getStringArray(id);
            }
        }
        // The TypedArray is recycled once all ids are read and is not touched afterwards.
        ta.recycle();
        return result;
    }

    @Override
    public int getItemCount() {
        return rows.length;
    }

    @Override
    public InstructionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // The view type is the layout id itself, so it can be inflated directly.
        // Inflated into the parent: the NoSwipeRecyclerView that shows these rows adds only the
        // parent to its list.
        View instructionRowView = inflater.inflate(viewType, parent, true);


        InstructionViewHolder instructionViewHolder = new InstructionViewHolder(instructionRowView);

        return instructionViewHolder;

    }

    @Override
    public int getItemViewType(int position) {
        // Only one type
        return R.layout.instruction_row;
    }

    public class InstructionViewHolder extends RecyclerView.ViewHolder {

        private TextView subtitleView;

        private TextView titleView;

        public InstructionViewHolder(View itemView) {
            super(itemView);

            // Each setter stores into the other field, and each view is passed to the opposite
            // setter, so getTitle returns the instruction_title view and getSubtitle returns the
            // instruction_subtitle view.
            setSubtitleView((TextView) itemView.findViewById(R.id.instruction_title));
            setTitleView((TextView) itemView.findViewById(R.id.instruction_subtitle));
        }

        public void setTitleView(TextView titleView) {
            this.subtitleView = titleView;
        }


        public void setSubtitleView(TextView subtitleView) {
            this.titleView = subtitleView;
        }

        public TextView getSubtitle() { return subtitleView; }

        public TextView getTitle() { return titleView; }
    }
}
