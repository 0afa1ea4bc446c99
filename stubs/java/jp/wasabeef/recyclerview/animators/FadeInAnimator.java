// Stand-in for wasabeef's jp.wasabeef.recyclerview.animators.FadeInAnimator: rows fade in when added and out when removed.
package jp.wasabeef.recyclerview.animators;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * RecyclerView's own animator already fades added rows in and removed rows out.
 */
public class FadeInAnimator extends DefaultItemAnimator {
}
