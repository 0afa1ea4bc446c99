// Stand-in for wasabeef's jp.wasabeef.recyclerview.animators.FadeInLeftAnimator: added rows fade in while sliding in from the left.
package jp.wasabeef.recyclerview.animators;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView's own animator, with added rows starting a quarter of their width left of their
 * place; removals fade out as usual.
 */
public class FadeInLeftAnimator extends DefaultItemAnimator {

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        boolean scheduled = super.animateAdd(holder);
        View view = holder.itemView;
        view.setTranslationX(-view.getWidth() * 0.25f);
        // Starts together with the fade that runPendingAnimations adds to the same animator.
        view.animate().translationX(0).setDuration(getAddDuration());
        return scheduled;
    }

    @Override
    public void onAddFinished(RecyclerView.ViewHolder item) {
        item.itemView.setTranslationX(0);
    }
}
