/*
 * Formats a comment's timestamp, in a caller-chosen date format, and its message, each passed
 * through orDefaultText.
 */
package com.taltator.vtsandroid.model.view;

import com.taltator.vtsandroid.model.Comment;

import static app.util.date.DateHelper.reformatDate;
import static app.ui.view.TextFieldUtils.orDefaultText;

public class CommentViewModel {

    public static String getCommentDate(String dateFormat, Comment comment) {
        // A null comment gives reformatDate an empty string instead of being dereferenced. The
        // input pattern expects a literal T separator and a literal trailing Z.
        final String commentDateRaw = (comment == null) ? "" : comment.getCommentDate();
        final String commentDate = reformatDate("yyyy-MM-dd'T'HH:mm:ss'Z'", commentDateRaw, dateFormat);
        return orDefaultText(commentDate);
    }

    public static String getMessage(Comment comment) {
        return orDefaultText(comment.getMessage());
    }
}
