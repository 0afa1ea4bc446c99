/*
 * Lists a deal's documents under a "Documents" card header, each row showing the filename, the
 * date of the comment mapped to that document, a type icon and a download-on-tap action. The
 * header has no field of its own: an empty Document is inserted at index 0 of the list itself, and
 * getItemViewType and onBindViewHolder recognise it by position 0 plus equality with a new
 * Document. Tapping a row logs an analytics event, downloads the file through FileDownloader with
 * the session, and drives that row's progress bar and date view from the download callbacks.
 */
package com.taltator.vtsandroid.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.application.Session;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.application.analytics.AnalyticsManager;
import com.taltator.vtsandroid.model.Comment;
import com.taltator.vtsandroid.model.Document;
import com.taltator.vtsandroid.model.view.CommentViewModel;
import com.taltator.vtsandroid.model.view.DocumentViewModel;
import com.taltator.vtsandroid.util.widget.CardHeader;

import app.ui.util.FileDownloader;
import app.util.CurrencyFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DocumentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the caller's list when one is given, so inserting the header placeholder also changes
     * that list.
     */
    private final List<Document> documents;

    private final Map<Document, Comment> commentsByDocument;

    private final AnalyticsManager analyticsTracker;

    private final Session authSession;

    /**
     * Adds the placeholder only to a non-empty list whose first entry is not already empty, so a
     * list that already holds it gets no second header, and an empty list gets no header at all.
     */
    private void addHeaderPlaceholder () {

        // The Document List is modified to include an empty Document Object
        // to be later identified as the Header Item
        if (documents.size() > 0 && !documents.get(0).equals(new Document())) {
            documents.add(0, new Document());
        }
    }

    public DocumentListAdapter(List<Document> documents, Map<Document, Comment> commentsByDocument,
                               AnalyticsManager analyticsTracker, Session authSession) {
        this.analyticsTracker = analyticsTracker;
        this.authSession = authSession;
        if (documents != null) {
            this.documents = documents;
        } else {
            this.documents = new ArrayList<>();
        }

        addHeaderPlaceholder();

        this.commentsByDocument = commentsByDocument;
    }

    private boolean isHeaderPosition(int position, Document document) {

        // The first item on this adapter is a Header Item
        // It is decided based on the Document object being empty
        return (position == 0 && document.equals(new Document()));
    }

    @Override
    public int getItemViewType(int position) {

        // getItemViewType and onBindViewHolder run the same header test, so the header layout and
        // CardHeaderViewHolder pair up.
        Document document = documents.get(position);

        if (isHeaderPosition(position, document)){
            return R.layout.fragment_deal_details_documents_section_card_header_cell;
        }

        return R.layout.fragment_deal_details_documents_section_document_cell;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View child = inflater.inflate(viewType, parent, false);

        // Any view type other than the header layout yields a document holder.
        if (viewType == R.layout.fragment_deal_details_documents_section_card_header_cell) {
            return new CardHeaderViewHolder(child);
        } else {
            return new DocumentViewHolder(child);
        }
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    private void bindCardHeader(CardHeaderViewHolder holder){
        // The title is a literal string set on every bind.
        holder.getCardHeader().setTitle("Documents");

        // Set the Action Button Background to Transparent
        holder.getCardHeader().setActionButtonBackground(Color.TRANSPARENT);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Document document = documents.get(position);

        if (isHeaderPosition(position, document)){
            bindCardHeader((CardHeaderViewHolder) holder);
        } else {
            bindDocumentCell((DocumentViewHolder)holder, position, document);
        }

    }

    private boolean isLastItem(int position) {
        // Only the final row gets rounded bottom corners; with the header at index 0 and three
        // documents that is index 3.
        return hasDocuments() && position == documents.size() -1 ;
    }

    private void bindDocumentCell(DocumentViewHolder holder, int position, Document document) {
        holder.getFilenameView().setText(DocumentViewModel.getFilename(document));
        // The date shown is that of the comment stored for this exact document, using the document
        // as the map key.
        holder.getCommentedOnDateView().setText(CommentViewModel.getCommentDate("MMMM dd, yyyy", commentsByDocument.get(document)));
        holder.getIconView().setImageResource(DocumentViewModel.getDocumentIconResource(document));
        // The listener keeps this holder so download progress updates the row that was tapped.
        holder.getLayout().setOnClickListener(new DocumentClickListener(holder, documents.get(position), analyticsTracker, authSession));

        if (isLastItem(position)) {
            holder.getLayout().setBackgroundResource(R.drawable.selector_bottom_rounded_white_gray_3);
        } else {
            // Recycled holders may still carry the rounded background from an earlier last-row
            // bind, so every other row restores the background captured when the holder was
            // created.
            holder.getLayout().setBackgroundDrawable(holder.defaultBackground);
        }
    }

    private boolean hasDocuments() {
        return !documents.isEmpty();
    }

    public class DocumentViewHolder extends RecyclerView.ViewHolder {

        private ViewGroup layout;

        private TextView commentedOnDateView;

        private TextView filenameView;

        private ImageView iconView;

        private ProgressBar progressBar;

        /**
         * Background of the layout as first inflated, kept so rows can be reset after being drawn
         * as the last item.
         */
        private Drawable defaultBackground;

        public DocumentViewHolder(View itemView) {
            super(itemView);
            setLayout((ViewGroup) itemView.findViewById(R.id.fragment_deal_details_document_section_document_cell_layout));
            // Captured right after the layout is found and before any bind changes it.
            defaultBackground = layout.getBackground();
            setCommentedOnDateView((TextView) itemView.findViewById(R.id.fragment_deal_details_document_section_document_cell_commented_on_date_text_view));
            setFilenameView((TextView) itemView.findViewById(R.id.fragment_deal_details_document_section_document_cell_filename_text_view));
            setIconView((ImageView) itemView.findViewById(R.id.fragment_deal_details_document_section_document_cell_icon_image_view));
            setProgressBar((ProgressBar) itemView.findViewById(R.id.file_loading_progress_bar));
        }

        public void setCommentedOnDateView(TextView commentedOnDateView) {
            this.commentedOnDateView = commentedOnDateView;
        }

        public void setFilenameView(TextView filenameView) {
            this.filenameView = filenameView;
        }

        public TextView getCommentedOnDateView() {
            return commentedOnDateView;
        }

        public ImageView getIconView() {
            return iconView;
        }

        public ProgressBar getProgressBar() {
            return progressBar;
        }

        public TextView getFilenameView() {
            return filenameView;
        }

        public ViewGroup getLayout() {
            return layout;
        }

        public void setLayout(ViewGroup layout) {
            this.layout = layout;
        }

        public void setProgressBar(ProgressBar progressBar) {
            this.progressBar = progressBar;
        }

        public void setIconView(ImageView iconView) {
            this.iconView = iconView;
        }
    }
    /**
     * Handles a row tap by recording the analytics event and then starting the download of that
     * row's document.
     */
    private class DocumentClickListener implements View.OnClickListener{

        private DocumentViewHolder holder;

        private Document document;

        private final AnalyticsManager analyticsTracker;

        private final Session authSession;

        public DocumentClickListener(DocumentViewHolder holder, Document document, AnalyticsManager analyticsTracker, Session authSession) {
            this.holder = holder;
            this.document = document;
            this.analyticsTracker = analyticsTracker;
            this.authSession = authSession;
        }

        @Override
        public void onClick(View v) {
            analyticsTracker.track("DealAttachmentTapped");
            downloadDocument(v);
        }

        /**
         * Saves the file under a name carrying the document id: replaceLast is given "." and "_" +
         * id + ".", so for "lease.pdf" and id 42, replacing the last dot yields "lease_42.pdf".
         * The download URL is the app base URL joined to the document's relative link.
         */
        private void downloadDocument(View v){
            String formattedFileName  = CurrencyFormatter.replaceLast(document.getFilename(), ".", "_" + document.getId() + ".");

            FileDownloader.downloadAndOpen(v.getContext(), authSession, VTS.getBaseUrl() + document.getRelativeLink(), formattedFileName, new FileDownloader.DownloadCallback() {
                @Override
                public void onProgress(Integer progress) {
                    Log.e("DealDetailsDocument...", "Document Download Progress = " + progress.toString() + "%");

                    // Progress above 97 is treated as finished, bringing back the date view and
                    // hiding the bar; lower values only advance the bar.
                    if(progress > 97 ){
                        holder.getCommentedOnDateView().setVisibility(View.VISIBLE);
                        holder.getProgressBar().setVisibility(View.GONE);
                    } else {
                        holder.getProgressBar().setProgress(progress);
                    }
                }

                @Override
                public void onLengthKnown(final boolean complete) {
                    // Posting to the main looper makes these view changes run on the UI thread,
                    // whichever thread delivers the callback.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // When complete is true the bar replaces the date view; otherwise the
                            // date stays and the bar is hidden.
                            holder.getCommentedOnDateView().setVisibility(complete ? View.GONE : View.VISIBLE);
                            holder.getProgressBar().setVisibility(complete ? View.VISIBLE : View.GONE);
                        }
                    });
                }
            });
        }
    }

    public class CardHeaderViewHolder extends RecyclerView.ViewHolder {

        private CardHeader cardHeader;

        public CardHeaderViewHolder(View itemView) {
            super(itemView);
            // Looks up the card header widget once so bindCardHeader can set its title and button
            // background.
            setCardHeader((CardHeader) itemView.findViewById(R.id.fragment_deal_details_comments_section_card_header));
        }

        public void setCardHeader(CardHeader cardHeader) {
            this.cardHeader = cardHeader;
        }

        public CardHeader getCardHeader() {
            return cardHeader;
        }
    }
}
