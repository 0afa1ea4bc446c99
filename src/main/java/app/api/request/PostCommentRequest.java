/*
 * Builds the body for posting a comment on an activity log. The path is read from resources once
 * and shared by every instance. Each getRequest creates a new PostCommentParams with the stored
 * id, comment and path. The comment is read only when getParams runs.
 */
package app.api.request;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.Comment;

import java.util.HashMap;
import java.util.Map;

public class PostCommentRequest {
    private Comment comment;
    private String activityLogId;
    private String path;

    private static final String postCommentPath = VTS.getAppResources()
            .getString(R.string.post_comment_request_path);

    public PostCommentRequest(String activityLogId, Comment comment) {
        this.path = postCommentPath;
        this.comment = comment;
        this.activityLogId = activityLogId;
    }

    /**
     * A new params object is returned on each call, so changing the path on one does not affect
     * another.
     */
    public PostCommentParams getRequest() {
        PostCommentParams mParams = new PostCommentParams(this.activityLogId, this.comment);
        mParams.setPath(this.path);

        return mParams;
    }

    public class PostCommentParams extends PathRequest {
        private Comment comment;
        private String activityLogId;

        public PostCommentParams(String activityLogId, Comment comment) {
            this.comment = comment;
            this.activityLogId = activityLogId;
        }

        @Override
        public String getPath() {
            return super.getPath();
        }

        /**
         * The comment must be non-null, since its message is read here. The date is added only
         * when present. The result looks like {"activity_log_iteration_comment": {"comment": ...,
         * "activity_log_id": ..., "comment_date": ...}}.
         */
        @Override
        public Map<String, ?> getParams() {
            Map<String, Object> commentParams = new HashMap<String, Object>();
            commentParams.put("comment", comment.getMessage());
            commentParams.put("activity_log_id", activityLogId);

            if(comment.getCommentDate() != null)
                commentParams.put("comment_date", comment.getCommentDate());

            Map<String, Object> mParams = new HashMap<String, Object>();
            mParams.put("activity_log_iteration_comment", commentParams);
            return mParams;
        }

        @Override
        public void setPath(String path) {
            super.setPath(path);
        }
    }
}
