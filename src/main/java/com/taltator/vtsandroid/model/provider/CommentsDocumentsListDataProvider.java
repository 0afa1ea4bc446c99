/*
 * Flattens a list of stages into all their comments and all of those comments' documents. It also
 * records which stage each comment came from and which comment each document came from.
 * setStageList does the whole rebuild, then posts two events through VTS.getDefaultConfig(): one
 * carries the comments and the comment-to-stage map, the other the documents and the
 * document-to-comment map. The constructor runs the same rebuild, so construction posts these
 * events too.
 */
package com.taltator.vtsandroid.model.provider;

import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.broadcast.CommentStageEvent;
import com.taltator.vtsandroid.broadcast.DocumentCommentEvent;
import com.taltator.vtsandroid.model.Comment;
import com.taltator.vtsandroid.model.Document;
import com.taltator.vtsandroid.model.Stage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CommentsDocumentsListDataProvider {
    private List<Comment> mCommentList;
    private Map<Comment, Stage> mCommentStageMap;
    private Map<Document, Comment> mDocumentCommentMap;
    private List<Document> mDocumentList;
    private List<Stage> mStageList;

    public CommentsDocumentsListDataProvider(List<Stage> list) {
        List<Stage> arrayList;
        // A null list becomes an empty one, so construction still posts two events, with empty
        // lists and null maps.
        if (list == null) {
            arrayList = new ArrayList();
        } else {
            arrayList = list;
        }
        setStageList(arrayList);
    }

    /**
     * Creates the map only on the first insert, so a map stays null when no entry was added.
     */
    private <K, V> Map<K, V> lazyMapPut(Map<K, V> map, K k, V v) {
        if (map == null) {
            map = new HashMap();
        }
        map.put(k, v);
        return map;
    }

    private void postDataAvailable() {
        VTS.getDefaultConfig().post(new CommentStageEvent(this.mCommentList, this.mCommentStageMap));
        VTS.getDefaultConfig().post(new DocumentCommentEvent(this.mDocumentList, this.mDocumentCommentMap));
    }

    public List<Comment> getCommentList() {
        return this.mCommentList;
    }

    public Map<Comment, Stage> getCommentStageMap() {
        // Returns a new empty map when none was built; that map is not stored, so entries put into
        // it are lost.
        return this.mCommentStageMap == null ? new HashMap() : this.mCommentStageMap;
    }

    public Map<Document, Comment> getDocumentCommentMap() {
        return this.mDocumentCommentMap == null ? new HashMap() : this.mDocumentCommentMap;
    }

    public List<Document> getDocumentList() {
        return this.mDocumentList;
    }

    public List<Stage> getStageList() {
        return this.mStageList == null ? new ArrayList() : this.mStageList;
    }

    /**
     * Lists and the two maps are rebuilt on each call. Entries from earlier calls do not
     * remain.
     */
    public void setStageList(List<Stage> list) {
        // Stores a copy, so later changes to the caller's list do not show here.
        this.mStageList = new ArrayList(list);
        this.mDocumentList = new ArrayList();
        this.mCommentList = new ArrayList();
        this.mCommentStageMap = null;
        this.mDocumentCommentMap = null;
        for (Stage stage : list) {
            List commentsList = stage.getCommentsList();
            this.mCommentList.addAll(commentsList);
            Iterator it = commentsList.iterator();
            while (it.hasNext()) {
                Comment comment = (Comment) it.next();
                // Keys use Comment equality, so a comment that appears under two stages maps to
                // the later stage, while the comment list keeps both entries.
                this.mCommentStageMap = lazyMapPut(this.mCommentStageMap, comment, stage);
                List documentList = comment.getDocumentList();
                this.mDocumentList.addAll(documentList);
                Iterator it2 = documentList.iterator();
                while (it2.hasNext()) {
                    Document document = (Document) it2.next();
                    this.mDocumentCommentMap = lazyMapPut(this.mDocumentCommentMap, document, comment);
                }
            }
        }
        postDataAvailable();
    }
}
