/*
 * Keeps a pending index and a toggled selected index and maps them onto SelectionView calls.
 * toggle flips the selection for any position, then shows either the highlight or no selection.
 * select only records the pending position and reports it to the view. reset clears both indexes
 * along with the view's highlight and state.
 */
package app.auth;

public class SelectionPresenter {

    private final SelectionView view;
    Integer pendingIndex;
    Integer selectedIndex;

    public SelectionPresenter(SelectionView view) {
        this.view = view;
        selectedIndex = null;
        pendingIndex = null;
    }

    private void notifySelection() {
        if (selectedIndex != null) {
            view.highlightIndex(selectedIndex);
        } else {
            view.showNoSelection();
        }
    }

    public void clearSelection() {
        selectedIndex = null;
        notifySelection();
    }

    public void select(int position) {
        pendingIndex = position;
        view.setCount(pendingIndex);
        view.notifyIndexChanged(position);
    }

    public void reset() {
        pendingIndex = null;
        selectedIndex = null;
        view.clearHighlight();
        view.clearState();
        view.resetHighlight();
    }

    public void toggle(int position) {
        if (selectedIndex == null) {
            selectedIndex = position;
        } else {
            selectedIndex = null;
        }
        notifySelection();
    }

    public void removeHighlight() {
        view.clearHighlight();
    }
}
