/*
 * Builds the body for posting a stage change to an activity log. The constructor fills the
 * resource path pattern with the activity log id in two places. getRequest hands the path and the
 * stage to a new PostStageParams. That class copies the stage's status, time and first comment at
 * construction and nests them under "activity_log_iteration".
 */
package app.api.request;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.Stage;

import java.util.HashMap;
import java.util.Map;

public class PostStageRequest {
    private Stage stage;
    private String path;

    public PostStageRequest(Stage stage, String activityLogId) {
        this.stage = stage;
        // The id is passed twice to fill two placeholders in the resource pattern.
        path = VTS.getAppResources().getString(R.string.post_stage_request_path,
                activityLogId, activityLogId);
    }

    public PostStageParams getRequest() {
        return new PostStageParams(path, stage);
    }

    /**
     * Static nested class with its own path field, which getPath and setPath use instead of the
     * parent's.
     */
    public static class PostStageParams extends PathRequest {
        private String path;
        private String status;
        private String iterationTime;
        private String comment;

        /**
         * The stage and its comments list must be non-null, since both are read here.
         */
        public PostStageParams(String path, Stage stage) {
            this.path = path;
            status = stage.getStatus();
            iterationTime = stage.getIterationTime();
            // Only the first comment's message is kept, or null if there are none.
            comment = stage.getCommentsList().size() > 0 ? stage.getCommentsList().get(0).getMessage() : null;
        }

        /**
         * Status is always put. Iteration time is put only when non-null. The comments attributes
         * are always added, even when there is no comment, which gives {"0": {"comment": null}}.
         */
        private Map<String, Object> buildIterationMap() {
            Map<String, Object> iterationMap = new HashMap<String, Object>();
            iterationMap.put("status", status);

            if(iterationTime != null) {
                iterationMap.put("iteration_time", iterationTime);
            }

            iterationMap.put("activity_log_iteration_comments_attributes", buildCommentsAttributes(comment));
            return iterationMap;
        }

        @Override
        public String getPath() {
            return path;
        }

        /**
         * Wraps the iteration map under "activity_log_iteration", the single top-level key.
         */
        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> paramsMap = new HashMap<String, Object>();
            paramsMap.put("activity_log_iteration", buildIterationMap());
            return paramsMap;
        }

        @Override
        public void setPath(String path) {
            this.path = path;
        }

        /**
         * Wraps a single comment message as the nested comments attributes, keyed "0".
         */
        private HashMap<String, HashMap<String, String>> buildCommentsAttributes(String message) {
            HashMap<String, HashMap<String, String>> commentsAttributesMap = new HashMap<String, HashMap<String, String>>();
            HashMap<String, String> messageMap = new HashMap<String, String>();
            messageMap.put("comment", message);
            commentsAttributesMap.put("0", messageMap);
            return commentsAttributesMap;
        }
    }
}
