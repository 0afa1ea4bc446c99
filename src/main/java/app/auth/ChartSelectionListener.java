/*
 * Receives ChartSelector's state after each change: an index when one is held, otherwise a clear.
 */
package app.auth;

public interface ChartSelectionListener {

    void onSelected(int index);

    void onCleared();

}
