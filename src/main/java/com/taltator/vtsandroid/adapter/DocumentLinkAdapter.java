/*
 * Lists document attachments as tappable links, each showing the file name and document type.
 * Tapping a link records an analytics event and then uses FileDownloader with the session to
 * download and open the file. The download address is the base URL followed by the document's
 * relative link. While the download runs, the link is disabled once progress exceeds 97 and
 * enabled again when onLengthKnown is called.
 */
package com.taltator.vtsandroid.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.application.Session;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.application.analytics.AnalyticsManager;
import com.taltator.vtsandroid.model.Document;
import com.taltator.vtsandroid.model.view.DocumentViewModel;
import com.taltator.vtsandroid.util.widget.DocumentLink;

import java.util.List;

import app.ui.util.FileDownloader;
import app.util.CurrencyFormatter;

public class DocumentLinkAdapter
    extends RecyclerView.Adapter<DocumentLinkAdapter.DocumentViewHolder> {

    /**
     * Package-visible and kept as given. The item count and binding read it directly.
     */
    List<Document> documents;
    private final AnalyticsManager analytics;
    private final Session downloadHelper;

    public DocumentLinkAdapter(List<Document> documents, AnalyticsManager analytics,
                               Session downloadHelper) {
        this.documents = documents;
        this.analytics = analytics;
        this.downloadHelper = downloadHelper;
    }

    @Override
    public void onBindViewHolder(DocumentLinkAdapter.DocumentViewHolder holder, int position) {
        Document document = documents.get(position);
        holder.getDocumentLink().setFilename(DocumentViewModel.getFilename(document));
        holder.getDocumentLink().setDocumentType(DocumentViewModel.getDocumentType(document));
        // A fresh listener is attached on every bind, so it refers to the document this holder
        // currently shows.
        holder.getDocumentLink().setOnClickListener(new DocumentClickListener(holder, document, analytics, downloadHelper));
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    @Override
    public DocumentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.fragment_deal_details_comments_section_document_link_cell, parent, true);
        return new DocumentViewHolder(itemView);
    }

    public class DocumentViewHolder extends RecyclerView.ViewHolder {
        DocumentLink documentLink;

        public DocumentViewHolder(View itemView) {
            super(itemView);
            DocumentLink documentLink = (DocumentLink) itemView.findViewById(R.id.fragment_deal_details_comments_section_document_link_cell_document_link);
            setDocumentLink(documentLink);
        }

        public void setDocumentLink(DocumentLink documentLink) {
            this.documentLink = documentLink;
        }

        public DocumentLink getDocumentLink() {
            return documentLink;
        }
    }

    /**
     * Keeps the holder as well as the document, so download callbacks can change the link's
     * enabled state.
     */
    private class DocumentClickListener implements View.OnClickListener{
        private Document document;
        private DocumentViewHolder holder;
        private final AnalyticsManager analytics;
        private final Session downloadHelper;

        public DocumentClickListener(DocumentViewHolder holder, Document document,
                                     AnalyticsManager analytics, Session downloadHelper) {
            this.holder = holder;
            this.document = document;
            this.analytics = analytics;
            this.downloadHelper = downloadHelper;
        }

        @Override
        public void onClick(View view) {
            // The analytics event is sent on every tap, before the download starts.
            analytics.track("DealCommentAttachmentTapped");
            downloadDocument(view);
        }

        private void downloadDocument(View view) {
            // The document id is passed along with the filename. For filename lease.pdf and id 42,
            // the arguments are lease.pdf, "." and "_42.".
            String fileName = CurrencyFormatter.buildFileName(document.getFilename(), ".", "_" + document.getId() + ".");

            FileDownloader.downloadAndOpen(view.getContext(), downloadHelper, VTS.getBaseUrl() + document.getRelativeLink(), fileName, new FileDownloader.DownloadCallback() {
                @Override
                public void onProgress(Integer progress) {
                    // The link is disabled only while it is still enabled, so progress updates
                    // after it is disabled leave it alone.
                    if(progress > 97 & holder.getDocumentLink().isLinkEnabled()) {
                        holder.getDocumentLink().setLinkEnabled(false);
                    }
                }

                @Override
                public void onLengthKnown(boolean success) {
                    holder.getDocumentLink().setLinkEnabled(true);
                }
            });
        }
    }
}
