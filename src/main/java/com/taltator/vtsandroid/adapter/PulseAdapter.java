/*
 * Shows pulses in a RecyclerView with sticky day headers. addPulses appends titled pulses and
 * notifies only the inserted range, while clear and markAllAsRead redraw everything and
 * markReadById redraws the one matching row. Each row's header id is its creation day's midnight
 * millis, so adjacent pulses from the same day share a header whose text is today, yesterday or a
 * formatted date. View holders report attach and detach through PulseHolderListener, and the
 * adapter forwards the pulse at that holder's position to the PulseListener.
 */
package com.taltator.vtsandroid.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.adapter.viewholder.PulseHeaderViewHolder;
import com.taltator.vtsandroid.adapter.viewholder.PulseViewHolder;
import com.taltator.vtsandroid.model.Pulse;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import app.ui.callback.PulseHolderListener;
import app.ui.callback.PulseListener;
import app.util.date.DateHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import timber.log.Timber;

/**
 * Pulses are kept in the order they were added. getHeaderId(int) maps each position to the midnight millis
 * of its pulse's creation date.
 */
public class PulseAdapter extends RecyclerView.Adapter<PulseViewHolder> implements StickyRecyclerHeadersAdapter<PulseHeaderViewHolder>, PulseHolderListener {

  private final PulseListener listener;

  /**
   * Changed only through addPulses and clear; getPulses hands out this same list object.
   */
  private final List<Pulse> pulses = new ArrayList<>();

  public PulseAdapter(PulseListener listener) {
    this.listener = listener;
  }

  public void addPulses(List<Pulse> pulses) {
    int size = this.pulses.size();
    for (Pulse pulse: pulses) {
      // Pulses without a title are dropped. For example, 5 existing pulses plus 3 kept ones give
      // notifyItemRangeInserted(5, 3).
      if (pulse.getTitle() != null) {
        this.pulses.add(pulse);
      }
    }
    notifyItemRangeInserted(size, this.pulses.size() - size);
  }

  public void clear() {
    pulses.clear();
    notifyDataSetChanged();
  }

  public List<Pulse> getPulses() {
    return pulses;
  }

  public void markAllAsRead() {
    // Sets the same read value on every non-null pulse, then redraws all rows.
    for (Pulse pulse: pulses) {
      if (pulse != null) {
        pulse.setReadAt("placeholder");
      }
    }
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return pulses.size();
  }

  @Override
  public PulseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    final View root = inflater.inflate(R.layout.adapter_pulse, parent, false);

    return new PulseViewHolder(root, this);
  }

  @Override public long getHeaderId(int position) {
    final Pulse pulse = pulses.get(position);
    // Null pulses and unparsable dates both fall back to header id 0, so they share one header
    // group.
    if (pulse == null) {
      return 0;
    }

    final String createdAt = pulse.getCreatedAt();
    try {
      return DateHelper.getMidnightMillis(createdAt);
    } catch (ParseException e) {
      Timber.w(e, "Unable to parse createdAt date for Pulse");
      return 0;
    }
  }

  public void markReadById(int id) {
    List<Pulse> pulseList = pulses;
    for (int i = 0; i < pulses.size(); i++) {
      Pulse pulse = pulseList.get(i);
      // Stops at the first pulse with the id, so later pulses with the same id stay unread.
      if (pulse != null && pulse.getId() == id) {
        pulse.setReadAt("placeholder");
        notifyItemChanged(i);
        return;
      }
    }
  }

  @Override
  public PulseHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
    final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    final View root = inflater.inflate(R.layout.adapter_pulse_header, parent, false);

    return new PulseHeaderViewHolder(root);
  }

  @Override
  public void onBindHeaderViewHolder(PulseHeaderViewHolder viewholder, int position) {
    try {
      final Date createdAt = DateHelper.parseIsoTimestamp(pulses.get(position).getCreatedAt());

      // Only these three codes set the title; any other code, or a parse failure, leaves whatever
      // text the recycled header view already had.
      switch (DateHelper.getRelativeDayCode(createdAt)) {
        case 100:
          viewholder.getTitleText().setText(R.string.date_today);
          break;

        case 101:
          viewholder.getTitleText().setText(R.string.date_yesterday);
          break;

        case 102:
          viewholder.getTitleText().setText(DateHelper.formatDisplayDate(createdAt));
          break;
      }
    } catch (ParseException e) {
      Timber.w(e, "Failed to parse Pulse date.");
    }
  }

  @Override
  public void onBindViewHolder(PulseViewHolder holder, int position) {
    final Pulse data = pulses.get(position);
    holder.bind(data);
  }

  @Override
  public void onHolderAttached(PulseViewHolder holder) {
    // Uses the holder's current adapter position; attaching reports the pulse together with its
    // holder.
    Pulse pulse = pulses.get(holder.getAdapterPosition());
    listener.onPulseHolderSelected(pulse, holder);
  }

  @Override
  public void onHolderDetached(PulseViewHolder holder) {
    // Detaching reports only the pulse, through onPulseSelected.
    Pulse pulse = pulses.get(holder.getAdapterPosition());
    listener.onPulseSelected(pulse);
  }
}
