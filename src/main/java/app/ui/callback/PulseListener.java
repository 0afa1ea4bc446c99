/*
 * Callback for a selected Pulse, with a variant that also passes its PulseViewHolder.
 */
package app.ui.callback;

import com.taltator.vtsandroid.adapter.viewholder.PulseViewHolder;
import com.taltator.vtsandroid.model.Pulse;

public interface PulseListener {
  void onPulseSelected(Pulse pulse);
  void onPulseHolderSelected(Pulse pulse, PulseViewHolder holder);
}
