/*
 * Event that carries a list of documents together with a map from each document to a comment. Both
 * are stored and returned as the references that were passed in.
 */
package com.taltator.vtsandroid.broadcast;

import com.taltator.vtsandroid.model.Comment;
import com.taltator.vtsandroid.model.Document;

import java.util.List;
import java.util.Map;

public class DocumentCommentEvent {

    private List<Document> documents;

    /**
     * Keyed by Document, so lookups rely on Document's equals and hashCode.
     */
    private Map<Document, Comment> commentByDocument;

    public DocumentCommentEvent(List<Document> documents, Map<Document, Comment> commentByDocument) {
        this.documents = documents;
        this.commentByDocument = commentByDocument;
    }

    public Map<Document, Comment> getCommentByDocument() {
        return commentByDocument;
    }

    public List<Document> getDocuments() {
        return documents;
    }
}
