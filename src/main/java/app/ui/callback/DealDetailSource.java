/*
 * Supplies a deal detail view with a deal, its comments, its stage and each comment's stage.
 */
package app.ui.callback;

import com.taltator.vtsandroid.model.Comment;
import com.taltator.vtsandroid.model.Deal;
import com.taltator.vtsandroid.model.Stage;

import java.util.List;
import java.util.Map;

public interface DealDetailSource {
  Deal getDeal();
  List<Comment> getComments();

  Stage getStage();

  Map<Comment, Stage> getCommentStages();
}
