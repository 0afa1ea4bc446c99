/*
 * Relays sharing-started and sharing-ended broadcasts to a SharingListener, passing along the
 * adapter position carried in the intent. IntentFactory builds the two intents, and
 * createIntentFilter matches exactly those two actions. The action and extra strings must
 * therefore stay identical in both places. Registering the receiver with that filter is left to
 * the caller.
 */
package com.taltator.vtsandroid.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import timber.log.Timber;

public class SpacesFragmentBroadcastReceiver extends BroadcastReceiver {

    private final SharingListener listener;

    public SpacesFragmentBroadcastReceiver(SharingListener listener) {
        this.listener = listener;
    }

    public IntentFilter createIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("INTENT_ACTION_SHARING_STARTED");
        intentFilter.addAction("INTENT_ACTION_SHARING_ENDED");
        return intentFilter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.i("Broadcast Received=[%s]", intent.getAction());
        // Any other action is logged above and otherwise ignored.
        if ("INTENT_ACTION_SHARING_STARTED".equals(intent.getAction())) {
            // A missing position reads as -1, and the listener receives that value unchanged.
            int adapterPosition = intent.getIntExtra("INTENT_ARG_POSITION", -1);
            listener.onSharingStarted(adapterPosition);
        } else if ("INTENT_ACTION_SHARING_ENDED".equals(intent.getAction())) {
            int adapterPosition = intent.getIntExtra("INTENT_ARG_POSITION", -1);
            listener.onSharingEnded(adapterPosition);
        }
    }

    public interface SharingListener {
        void onSharingEnded(int adapterPosition);

        void onSharingStarted(int adapterPosition);
    }

    /**
     * Stateless helper in which each method returns a new Intent with the action and the position
     * extra.
     */
    public static class IntentFactory {
        public Intent createSharingEndedIntent(int adapterPosition) {
            Intent res = new Intent("INTENT_ACTION_SHARING_ENDED");
            res.putExtra("INTENT_ARG_POSITION", adapterPosition);
            return res;
        }

        public Intent createSharingStartedIntent(int adapterPosition) {
            Intent res = new Intent("INTENT_ACTION_SHARING_STARTED");
            res.putExtra("INTENT_ARG_POSITION", adapterPosition);
            return res;
        }
    }
}
