package app.auth;

/**
 * View calls SelectionPresenter makes to show, clear and reset a highlighted list position.
 */
public interface SelectionView {

    void clearState();

    void setCount(int count);

    void notifyIndexChanged(int position);

    void highlightIndex(int selectedIndex);

    void showNoSelection();

    void resetHighlight();

    void clearHighlight();
}
