/*
 * Base class for space list rows. ButterKnife binds the id, total, check box and encumbrance views
 * in the constructor, and bindSpace fills them from a Space before passing the same Space to the
 * subclass's onBindSpace.
 */
package com.taltator.vtsandroid.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.model.Space;
import com.taltator.vtsandroid.model.view.SpacesViewModel;

public abstract class SpacesViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.space_suite_id)
    public TextView idTextView;
    @BindView(R.id.space_total)
    public TextView spaceTotalTextView;
    @BindView(R.id.fragment_pipeline_spaces_checkbox)
    public CheckBox spaceSelectedCheckBox;
    @BindView(R.id.encumbrance_imageview)
    public ImageView encumbrancesImageView;

    public SpacesViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    /**
     * Final, so the shared views are always set before onBindSpace runs. For example, a selected
     * space with encumbrances ends with the check box checked and the icon VISIBLE, while one
     * without encumbrances gets GONE, so the icon takes no space.
     */
    public final void bindSpace(final Space space, final boolean selected) {

        idTextView.setText(SpacesViewModel.getId(space));
        spaceTotalTextView.setText(SpacesViewModel.getSpaceAvailableAbbr(space));
        encumbrancesImageView.setVisibility(SpacesViewModel.hasEnumbrances(space) ? View.VISIBLE : View.GONE);
        spaceSelectedCheckBox.setChecked(selected);
        onBindSpace(space);
    }

    public abstract void onBindSpace(final Space space);

}
