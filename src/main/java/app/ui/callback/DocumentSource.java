/*
 * Supplies a document list and a map from documents to comments.
 */
package app.ui.callback;

import com.taltator.vtsandroid.model.Comment;
import com.taltator.vtsandroid.model.Document;

import java.util.List;
import java.util.Map;

public interface DocumentSource {
  List<Document> getDocuments();

  Map<Document, Comment> getDocumentComments();
}
