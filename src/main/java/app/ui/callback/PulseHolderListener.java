/*
 * Callback notified when a PulseViewHolder is attached and when it is detached.
 */
package app.ui.callback;

import com.taltator.vtsandroid.adapter.viewholder.PulseViewHolder;

public interface PulseHolderListener {
  void onHolderAttached(PulseViewHolder holder);

  void onHolderDetached(PulseViewHolder holder);
}
