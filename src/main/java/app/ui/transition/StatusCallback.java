/*
 * Lets transition steps read and reset a request's state and signal completion.
 */
package app.ui.transition;

import app.ui.deal.QuickCreateDealPresenter;

public interface StatusCallback {

    void setStatus(QuickCreateDealPresenter.RequestState state);

    QuickCreateDealPresenter.RequestState getStatus();

    void onComplete();

}
