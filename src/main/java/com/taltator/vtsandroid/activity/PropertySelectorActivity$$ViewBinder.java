/*
 * Binds the property selector's layout views to the activity's fields and wires three callbacks.
 * Clicks on the done and clear views call the activity's click handlers, and every change to the
 * query field's text calls onQueryChanged. bind fills the target in one pass and returns a
 * BoundViews that keeps the three views that got listeners.
 */
package com.taltator.vtsandroid.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltator.vtsandroid.R;

public class PropertySelectorActivity$$ViewBinder<T extends PropertySelectorActivity> implements ViewBinder<T> {
    /**
     * Each view is looked up, passed to finder.castView with the same id, then cast to its field's type.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        // The holder is created before any lookup, so each view that gets a listener can be
        // recorded on it as soon as it is found.
        BoundViews<T> boundViews = createUnbinder(target);
        View view;
        // The description string only feeds the failure message, so a missing id names the field
        // it was meant for, and no later field is assigned.
        view = (View) finder.findRequiredView(source, R.id.property_selector_toolbar, "field 'toolbar'");
        finder.castView(view, R.id.property_selector_toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) view;
        view = (View) finder.findRequiredView(source, R.id.property_selector_title, "field 'title'");
        finder.castView(view, R.id.property_selector_title, "field 'title'");
        target.title = (TextView) view;
        // The description names both the field and the handler because this one view serves both.
        view = (View) finder.findRequiredView(source, R.id.property_selector_done, "field 'doneTextButton' and method 'onDoneButtonClicked'");
        finder.castView(view, R.id.property_selector_done, "field 'doneTextButton'");
        target.doneTextButton = (TextView) view;
        boundViews.doneView = view;
        // The debouncing listener ignores further clicks until its re-enable runs on the main
        // thread, so a fast double tap calls onDoneButtonClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onDoneButtonClicked();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.property_selector_query, "field 'queryEditText' and method 'onQueryChanged'");
        finder.castView(view, R.id.property_selector_query, "field 'queryEditText'");
        target.queryEditText = (EditText) view;
        boundViews.queryView = view;
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            // Only onTextChanged forwards anything; the before and after callbacks are left empty.
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // This runs for every edit, including text set or cleared by code, and passes the
                // field's whole current text rather than the changed span.
                target.onQueryChanged(text);
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        view = (View) finder.findRequiredView(source, R.id.property_selector_clear_query, "field 'clearTextButton' and method 'onClearButtonClicked'");
        finder.castView(view, R.id.property_selector_clear_query, "field 'clearTextButton'");
        target.clearTextButton = (TextView) view;
        boundViews.clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClearButtonClicked();
            }
        });
        // The list view gets no listener, so it is not stored on the holder.
        view = (View) finder.findRequiredView(source, R.id.property_selector_recycler_view, "field 'recyclerView'");
        finder.castView(view, R.id.property_selector_recycler_view, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) view;
        return boundViews;
    }
    /**
     * Kept separate from bind so a subclass can supply its own holder type.
     */
    protected BoundViews<T> createUnbinder(T target) {
        return new BoundViews<T>(target);
    }
    protected static class BoundViews<T extends PropertySelectorActivity> implements Unbinder {
        View doneView;
        View clearView;
        View queryView;
        protected BoundViews(T target) {
        }

        @Override public void unbind() {
        }
    }
}
