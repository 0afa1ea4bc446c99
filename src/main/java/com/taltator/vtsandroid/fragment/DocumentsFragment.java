/*
 * Shows a deal's documents in a RecyclerView, each paired with an optional comment from a map.
 * Data comes either from the hosting context, which must implement DocumentSource, at view
 * creation, or from a DocumentCommentEvent on the app bus. Both paths store the data with setData
 * and then call bindAdapter. bindAdapter builds a new DocumentListAdapter and shows the empty view
 * when that adapter has no items. The progress bar shows while the host's documents are null and
 * is hidden when an event arrives. The bus registration lasts from onCreate to onDestroy.
 */
package com.taltator.vtsandroid.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.adapter.DocumentListAdapter;
import com.taltator.vtsandroid.application.Session;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.application.analytics.AnalyticsManager;
import com.taltator.vtsandroid.broadcast.DocumentCommentEvent;
import com.taltator.vtsandroid.model.Comment;
import com.taltator.vtsandroid.model.Document;
import com.taltator.vtsandroid.util.widget.MaterialProgressBar;

import app.ui.callback.DocumentSource;

import java.util.List;
import java.util.Map;

public class DocumentsFragment extends Fragment {

    private RecyclerView recyclerView;
    private List<Document> documents;
    /**
     * Maps each document to its comment and is passed to DocumentListAdapter together with the
     * document list.
     */
    private Map<Document, Comment> commentsByDocument;
    private MaterialProgressBar progressBar;
    private View emptyView;
    private DocumentSource host;
    private Session application;
    private AnalyticsManager analytics;

    private void initRecyclerView(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.fragment_deal_details_documents_section_recycler_view);
    }
    private void initProgressBar(ViewGroup rootView) {
        progressBar =  (MaterialProgressBar) rootView.findViewById(R.id.fragment_deal_details_documents_section_progress_bar);
    }
    /**
     * A null list from the host means the documents are not loaded yet; this drives both the
     * adapter setup and the progress bar.
     */
    private boolean hasDocuments() {
        return host.getDocuments() != null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the context does not implement DocumentSource.
        host = (DocumentSource) context;
        VTS vtsApp = (VTS)context.getApplicationContext();
        application = vtsApp.getSession();
        analytics = vtsApp.getAnalyticsManager();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VTS.getDefaultConfig().register(this);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_deal_details_documents_section, container, false);

        initProgressBar(rootView);
        initRecyclerView(rootView);
        initEmptyView(rootView);
        // initEmptyView must run before this, because bindAdapter may call setEmptyVisible, which
        // uses emptyView.
        setupRecyclerView(recyclerView);
        updateProgressBar(progressBar);

        return rootView;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        VTS.getDefaultConfig().unregister(this);
    }
    /**
     * Stores the event's data even without views, but binds only when both the list and the empty
     * view exist.
     */
    public void onEvent(DocumentCommentEvent event) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        setData(event.getDocuments(), event.getCommentByDocument());
        if (recyclerView != null && emptyView != null) {
            bindAdapter(recyclerView);
        }
    }

    private void initEmptyView(ViewGroup rootView) {
        emptyView = rootView.findViewById(R.id.fragment_deal_details_documents_section_empty_view_layout);
    }
    private void bindAdapter(RecyclerView recyclerView) {
        DocumentListAdapter adapter = new DocumentListAdapter(documents, commentsByDocument, analytics, application);
        recyclerView.setAdapter(adapter);
        // An adapter with 0 items makes the empty view VISIBLE; any items hide it.
        setEmptyVisible(adapter.getItemCount() == 0);
    }
    private void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // With null documents no adapter is set here; a later DocumentCommentEvent binds one.
        if (hasDocuments()) {
            setData(host.getDocuments(), host.getDocumentComments());
            bindAdapter(recyclerView);
        }
    }
    private void setData(List<Document> documents, Map<Document, Comment> comments) {
        this.documents = documents;
        this.commentsByDocument = comments;
    }
    private void setEmptyVisible(boolean emptyVisible) {
        emptyView.setVisibility(emptyVisible ? View.VISIBLE : View.GONE);
    }
    private void updateProgressBar(MaterialProgressBar progressBar) {
        // Visible only while the host returns null documents.
        progressBar.setVisibility(hasDocuments() ? View.GONE : View.VISIBLE);
    }
}
