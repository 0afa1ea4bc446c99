// Stand-in for wasabeef's jp.wasabeef.recyclerview.animators.FadeInDownAnimator: added rows fade in while dropping into place.
package jp.wasabeef.recyclerview.animators;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView's own animator, with added rows starting a quarter of their height above their
 * place; removals fade out as usual.
 */
public class FadeInDownAnimator extends DefaultItemAnimator {

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        boolean scheduled = super.animateAdd(holder);
        View view = holder.itemView;
        view.setTranslationY(-view.getHeight() * 0.25f);
        // Starts together with the fade that runPendingAnimations adds to the same animator.
        view.animate().translationY(0).setDuration(getAddDuration());
        return scheduled;
    }

    @Override
    public void onAddFinished(RecyclerView.ViewHolder item) {
        item.itemView.setTranslationY(0);
    }
}
