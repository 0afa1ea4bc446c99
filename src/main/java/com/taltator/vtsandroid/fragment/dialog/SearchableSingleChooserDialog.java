/*
 * Shows a full-screen, frameless dialog that lists strings under a search field which filters them
 * as the user types. newInstance packs the items and title into arguments, which onCreate reads
 * back. onCreateView binds the views, then sets up the toolbar, the search field and the list in
 * that order. The search watcher uses the adapter created later in setupRecyclerView, which works
 * because the watcher runs only on text changes after setup. The adapter receives the fragment
 * itself, and the public getters and selected index expose the views, layout manager and callback
 * to code that holds the fragment.
 */
package com.taltator.vtsandroid.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import app.ui.dealterm.Callback;
import app.ui.util.KeyboardVisibility;
import app.ui.view.ToolbarUtils;
import app.core.common.util.text.SimpleTextWatcher;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.adapter.chooser.SearchableSingleAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchableSingleChooserDialog extends DialogFragment {

    private RecyclerView recyclerView;
    private EditText searchEdit;
    private Toolbar toolbar;
    /**
     * Set only through setCallback and not stored in the arguments, so it is null on a fragment
     * that the system re-creates.
     */
    private Callback<Integer> callback;
    private SearchableSingleAdapter adapter;
    private RelativeLayout emptyViewLayout;
    private LinearLayoutManager layoutManager;

    private List<String> items;
    private String title;
    /**
     * -1 means nothing is selected; the value changes only through setSelectedIndex.
     */
    private int selectedIndex = -1;

    /**
     * Requires arguments written by newInstance; without them getArguments returns null and this
     * throws. The keys must match the ones newInstance writes.
     */
    private void readArguments() {
        Bundle intentArguments = getArguments();
        title = intentArguments.getString("title");
        items = intentArguments.getStringArrayList("selection_list_key");
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets this fragment as well as the full, unfiltered item list.
        adapter = new SearchableSingleAdapter(this, items);

        recyclerView.setAdapter(adapter);
        KeyboardVisibility.attachScrollHide(getActivity(), searchEdit, recyclerView);
    }

    /**
     * The title doubles as the search hint when one was given.
     */
    private void setupSearch() {
        if (title != null) searchEdit.setHint(title);
        searchEdit.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // Each change filters on the whole current text, and Android's Filter runs the
                // filtering asynchronously.
                adapter.getFilter().filter(editable.toString());
            }
        });

    }

    private void setupToolbar() {
        ToolbarUtils.setupToolbarWithDialog(getActivity(), toolbar, this);
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME with a full Holo Light theme makes the dialog fill the window with no
        // frame.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);

        readArguments();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The fade animation is set on the window's attributes before the dialog is returned, so
        // it applies to the dialog's show and hide.
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_quick_animation_fade;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before the setup calls, since each of them reads the bound fields.
        View v = inflater.inflate(R.layout.searchable_single_item_chooser_layout, container, false);

        bindViews(v);
        setupToolbar();
        setupSearch();
        setupRecyclerView();

        return v;
    }


    public RelativeLayout getEmptyViewLayout() {
        return emptyViewLayout;
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public Callback<Integer> getCallback() {
        return callback;
    }

    public EditText getSearchEdit() {
        return searchEdit;
    }

    /**
     * The fragment is built from arguments alone, so the system can re-create it with the same
     * list and title.
     */
    public static SearchableSingleChooserDialog newInstance(ArrayList<String> items, String title) {
        SearchableSingleChooserDialog fragment = new SearchableSingleChooserDialog();

        Bundle bundle = new Bundle();

        bundle.putStringArrayList("selection_list_key", items);
        bundle.putString("title", title);


        fragment.setArguments(bundle);
        return fragment;
    }

    private void bindViews(View v) {
        toolbar = (Toolbar) v.findViewById(R.id.main_toolbar);
        searchEdit = (EditText) v.findViewById(R.id.search_edit_text);
        recyclerView = (RecyclerView) v.findViewById(R.id.search_list);
        emptyViewLayout = (RelativeLayout)v.findViewById(R.id.empty_view_layout);
    }

    public void setCallback(Callback<Integer> callback) {
        this.callback = callback;
    }
}
