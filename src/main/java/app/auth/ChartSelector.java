/*
 * Holds at most one selected chart index and reports it to two receivers: the
 * ChartSelectionListener after every select or reset, and the chart callback only from the
 * AndNotify variants. Selection toggles rather than replaces, so any select while an index is held
 * clears it.
 */
package app.auth;

import com.taltator.vtsandroid.fragment.LxdChartFragment;

public class ChartSelector {

    private final ChartSelectionListener listener;
    private final LxdChartFragment.ChartListener callback;
    /**
     * Null means nothing is selected; both notify methods branch on this.
     */
    private Integer selected = null;

    public ChartSelector(final ChartSelectionListener listener,
                         final LxdChartFragment.ChartListener callback) {
        this.listener = listener;
        this.callback = callback;
    }

    private void clearSelection() {
        selected = null;
    }

    private void notifySelection() {
        if (selected == null) {
            callback.onClearSelection();
        } else {
            callback.onBarSelected(selected);
        }
    }

    private void notifyListener() {
        if (selected == null) {
            listener.onCleared();
        } else {
            listener.onSelected(selected);
        }
    }

    public void reset() {
        clearSelection();
        notifyListener();
    }

    public void select(int index) {
        toggle(index);
        notifyListener();
    }

    /**
     * Any index toggles: select(3) then select(5) leaves nothing selected, not 5.
     */
    private void toggle(int index) {
        if (selected == null) {
            selected = index;
        } else {
            selected = null;
        }
    }

    /**
     * The listener is told first, then the chart callback, and both see the same toggled state.
     */
    public void selectAndNotify(int pos) {
        select(pos);
        notifySelection();
    }

    public void resetAndNotify() {
        reset();
        notifySelection();
    }
}
