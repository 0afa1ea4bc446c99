package app.auth;

import com.taltator.vtsandroid.model.CompactDeal;

import java.util.List;

/**
 * Three display states DealListPresenter switches between: loading, a list of deals, and empty.
 */
public interface DealListView {

    void showLoading();

    void showDeals(List<CompactDeal> deals);

    void showEmpty();

}
