/*
 * Reads the page configuration from its argument Bundle and builds the adapter and the broadcast
 * receiver, both tied to the fragment given at construction.
 */
package app.di2;

import android.os.Bundle;

import com.taltator.vtsandroid.adapter.SpacesAdapter;
import com.taltator.vtsandroid.broadcast.SpacesFragmentBroadcastReceiver;
import com.taltator.vtsandroid.fragment.SpacesPageFragment;

import javax.inject.Named;

public class SpacesPageModule {
  private final SpacesPageFragment fragment;
  private final SpacesPageFragment.SpacesPageCallbacks listener;

  public SpacesPageModule(SpacesPageFragment fragment, SpacesPageFragment.SpacesPageCallbacks listener) {
    this.fragment = fragment;
    this.listener = listener;
  }

  @Named("is_bottom_padding_enabled")
  boolean isBottomPaddingEnabled(Bundle arguments) {
    // A missing key yields true, so padding stays on unless the arguments turn it off explicitly.
    return arguments.getBoolean("ARG_KEY_BOTTOM_PADDING_ENABLED", true);
  }

  @Named("property_id")
  String propertyId(Bundle arguments) {
    // Bundle.getString returns null when the key is absent.
    return arguments.getString("ARG_KEY_PROPERTY_ID");
  }

  @Named("empty_message_resource_id")
  int emptyMessageResourceId(Bundle arguments) {
    // Bundle.getInt returns 0 for an absent key, and the same holds for the position and title
    // readers below. For example, a page without ARG_FRAGMENT_POSITION is read as position 0.
    return arguments.getInt("ARG_EMPTY_MESSAGE");
  }

  @Named("fragment_position")
  int fragmentPosition(Bundle arguments) {
    return arguments.getInt("ARG_FRAGMENT_POSITION");
  }

  @Named("title_resource_id")
  int titleResourceId(Bundle arguments) {
    return arguments.getInt("ARG_TITLE");
  }

  SpacesAdapter adapter(@Named("is_bottom_padding_enabled") boolean isBottomPaddingEnabled) {
    // The adapter receives both the callbacks listener and the fragment that this module holds.
    return new SpacesAdapter(isBottomPaddingEnabled, listener, fragment);
  }

  SpacesFragmentBroadcastReceiver receiver() {
    return new SpacesFragmentBroadcastReceiver(fragment);
  }
}
