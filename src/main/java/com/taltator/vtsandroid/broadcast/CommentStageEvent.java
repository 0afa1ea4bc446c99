/*
 * Event that carries a list of comments together with a map from each comment to its stage. Both
 * are stored and returned as the references that were passed in.
 */
package com.taltator.vtsandroid.broadcast;

import com.taltator.vtsandroid.model.Comment;
import com.taltator.vtsandroid.model.Stage;

import java.util.List;
import java.util.Map;

public class CommentStageEvent {

    private List<Comment> comments;

    /**
     * Keyed by Comment, so lookups depend on Comment's equals and hashCode.
     */
    private Map<Comment, Stage> stageByComment;

    public CommentStageEvent(List<Comment> comments, Map<Comment, Stage> stageByComment) {
        this.comments = comments;
        this.stageByComment = stageByComment;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public Map<Comment, Stage> getStageByComment() {
        return stageByComment;
    }
}
