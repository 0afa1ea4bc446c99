/*
 * Generic single-method callback that hands one result of type Type to whoever implements it.
 */
package app.ui.dealterm;

public interface Callback<Type> {
    void onCallback(Type result);
}
