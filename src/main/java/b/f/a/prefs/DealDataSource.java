package b.f.a.prefs;

import android.support.v7.widget.RecyclerView;

/**
 * Scroll listener of the contact's deal list. The list loads all deals at once, so it keeps the
 * base listener's behaviour.
 */
public class DealDataSource extends RecyclerView.OnScrollListener {
}
