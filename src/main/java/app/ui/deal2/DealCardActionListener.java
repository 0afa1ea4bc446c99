/*
 * Callback receiving the tapped view and an integer code for a deal-card action.
 */
package app.ui.deal2;

import android.view.View;

public interface DealCardActionListener {

    void onCardAction(View actionTextView, int actionType);

}
