/*
 * Shows a deal's comments in a RecyclerView grouped under sticky stage headers, with a card header
 * row and an inline form for writing a new comment. One list holds the real comments plus two
 * singleton placeholder comments: the card header at index 0 and, while the form is open, the form
 * at index 1. View types, binding and sticky header ids are all chosen by which kind of item sits
 * at a position, and a shared comment-to-stage map supplies each row's header. Submitting turns
 * the form slot into a new comment and reports it through the comment callback, while cancelling
 * removes the form and reports through the remove callback.
 */
package com.taltator.vtsandroid.adapter;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.adapter.viewholder.AddCommentViewHolder;
import com.taltator.vtsandroid.adapter.viewholder.CardHeaderViewHolder;
import com.taltator.vtsandroid.adapter.viewholder.CommentViewHolder;
import com.taltator.vtsandroid.adapter.viewholder.StageHeaderViewHolder;
import com.taltator.vtsandroid.application.Session;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.application.analytics.AnalyticsManager;
import com.taltator.vtsandroid.model.Comment;
import com.taltator.vtsandroid.model.Stage;
import com.taltator.vtsandroid.model.UserProfile;
import com.taltator.vtsandroid.model.view.CommentViewModel;
import com.taltator.vtsandroid.model.view.StageViewModel;
import com.taltator.vtsandroid.model.view.UserProfileViewModel;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import app.ui.dealterm.Callback;
import app.util.date.DateHelper;
import app.ui.util.KeyboardVisibility;
import app.ui.pager.SimpleAnimationListener;
import app.core.common.util.text.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DealDetailsCommentRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<StageHeaderViewHolder> {

    private final AnalyticsManager documentLoader;
    private final List<Comment> comments;
    private final Session appContext;
    /**
     * Shared with the caller and written to by getHeaderId and by submitting the form, so new
     * comments and the form placeholder get the current stage's header.
     */
    private final Map<Comment, Stage> commentStages;
    /**
     * Stage that the form placeholder and every comment added through the form are filed under.
     */
    private final Stage stage;
    /**
     * When true, ensurePlaceholders changes the list without calling notifyDataSetChanged.
     */
    private boolean deferNotify;

    public void setCommentCallback(Callback<Comment> callback) {
        commentCallback = callback;
    }

    private Callback<Comment> commentCallback;
    /**
     * Invoked with null after the form is cancelled; must be set before the cancel button can be
     * tapped.
     */
    private Callback<Void> removeCallback;

    public DealDetailsCommentRecyclerViewAdapter(Session appContext, AnalyticsManager documentLoader, List<Comment> comments, Map<Comment, Stage> commentStages, Stage stage) {
        this.appContext = appContext;
        this.documentLoader = documentLoader;

        // The caller's list is copied, so the placeholders inserted below never show up in it.
        this.comments = comments == null ? new ArrayList<>() : new ArrayList<>(comments);
        // Adds the header placeholder only when there is at least one comment; an empty list stays
        // empty until ensurePlaceholders runs.
        prependHeaderPlaceholder(this.comments);
        this.commentStages = commentStages;
        this.stage = stage;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns a layout resource id as the view type, so onCreateViewHolder can inflate it
        // directly.
        return comments.get(position) instanceof HeaderPlaceholderComment ?
                R.layout.fragment_deal_details_comments_section_card_header_cell :
                comments.get(position) instanceof AddCommentFormPlaceholderComment ?
                    R.layout.fragment_deal_details_comments_section_add_comment_form_cell :
                    R.layout.fragment_deal_details_comments_section_comment_cell;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Comment comment = comments.get(position);

        // Header placeholder rows match neither check and are left unbound, since their layout
        // needs no data.
        if (isCommentCell(holder, comment)) {
            bindCommentCell((CommentViewHolder) holder, comment);
        } else if (isAddCommentForm(holder, comment)) {
            setupAddCommentForm((AddCommentViewHolder) holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(viewType, parent, false);
        switch (viewType) {
            case R.layout.fragment_deal_details_comments_section_card_header_cell:
                return new CardHeaderViewHolder(view);
            case R.layout.fragment_deal_details_comments_section_comment_cell:
                return new CommentViewHolder(view);
            case R.layout.fragment_deal_details_comments_section_add_comment_form_cell:
            // Any type other than the header and comment layouts falls through to the form holder.
            default:
                return new AddCommentViewHolder(view);
        }
    }

    /**
     * Both the holder type and the item are checked, so a placeholder never reaches
     * bindCommentCell even if a holder of the wrong kind is handed in.
     */
    private boolean isCommentCell(RecyclerView.ViewHolder holder, Comment comment) {
        return holder instanceof CommentViewHolder && !(
            comment.equals(HeaderPlaceholderComment.getInstance()) ||
            comment.equals(AddCommentFormPlaceholderComment.getInstance())
        );
    }

    private boolean isAddCommentForm(RecyclerView.ViewHolder holder, Comment comment) {
        return holder instanceof AddCommentViewHolder && comment.equals(AddCommentFormPlaceholderComment.getInstance());
    }

    private void bindFormLabels(AddCommentViewHolder holder) {
        holder.getFullNameText().setText(VTS.getInstance().getString(R.string.fragment_deal_details_comments_section_add_comment_form_cell_full_name));
        holder.getInitialsText().setText(VTS.getInstance().getString(R.string.fragment_deal_details_comments_section_add_comment_form_cell_initials));
    }

    private void setRemoveListener(final AddCommentViewHolder holder) {
        holder.getCancelButton().setOnClickListener(v -> {
            // A negative adapter position means the holder is no longer attached to a row, so the
            // tap is ignored.
            if (holder.getAdapterPosition() < 0)
                return;
            holder.getMessageEdit().setText("");
            // Removes the form row at its current position, normally index 1.
            comments.remove(holder.getAdapterPosition());
            removeCallback.onCallback(null);

            // Only the header placeholder is left, drop it as well
            if (getItemCount() == 1) {
                // For example, [header, form] becomes [header] after the line above and then []
                // here, so the card header is not shown with no comments under it.
                comments.remove(0);
            }

            // A full refresh is used because one or two rows may have been removed.
            notifyDataSetChanged();
            KeyboardVisibility.hideKeyboard(v.getContext(), v);
        });
    }

    /**
     * Runs on every bind of the form row, so listeners and labels are set again each time the
     * holder is reused.
     */
    private void setupAddCommentForm(final AddCommentViewHolder holder) {
        bindFormLabels(holder);
        attachFormListeners(holder);
        setRemoveListener(holder);
        setupSubmitButton(holder);
    }

    private void attachFormListeners(final AddCommentViewHolder holder) {
        // The add button is enabled at full opacity only while the message is non-empty, and fades
        // to half opacity when it is emptied.
        holder.getMessageEdit().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    holder.getAddButton().setEnabled(true);
                    holder.getAddButton().animate().alpha(1).setDuration(250);
                } else {
                    holder.getAddButton().setEnabled(false);
                    holder.getAddButton().animate().alpha(0.5f).setDuration(250);
                }
            }
        });

        // Asks the input method service to show the keyboard for the message field after 200 ms,
        // giving the freshly bound view time to be attached.
        new Handler().postDelayed(() -> ((InputMethodManager) VTS.getAppContext().getSystemService("input_method"))
                .showSoftInput(holder.getMessageEdit(), InputMethodManager.SHOW_IMPLICIT), 200);
    }

    // Sticky header id: the id of the comment's stage, -1 for no header
    @Override
    public long getHeaderId(int position) {
        Comment comment = comments.get(position);

        if (comment instanceof HeaderPlaceholderComment) {
            return -1;
        } else if (comment instanceof AddCommentFormPlaceholderComment) {
            // Records the form placeholder under the current stage, so onBindHeaderViewHolder can
            // find a stage for the form row too.
            commentStages.put(comment, stage);
            // Stage ids are parsed as long, so they must be numeric strings or this throws
            // NumberFormatException.
            return Long.parseLong(stage.getId());
        } else {
            Stage stage = commentStages.get(comment);
            // A comment with no mapped stage gets -1 and shows no sticky header.
            return stage != null ? Long.parseLong(stage.getId()) : -1;
        }
    }

    private boolean isHeaderPosition(int position) {
        // Only the header placeholder sitting at index 0 counts; any other item at position 0 does
        // not.
        return position == 0 && comments.get(position).equals(HeaderPlaceholderComment.getInstance());
    }

    private void setStageHeaderVisibility(StageHeaderViewHolder stageHeaderViewHolder, int visibility) {
        stageHeaderViewHolder.getIterationTimeText().setVisibility(visibility);
        stageHeaderViewHolder.getStatusText().setVisibility(View.VISIBLE);
    }

    /**
     * Returns a new list; each remove drops at most one occurrence of a placeholder, which is
     * enough because each is inserted once.
     */
    public List<Comment> getCommentsWithoutPlaceholders() {
        List<Comment> result = new ArrayList<>();
        result.addAll(this.comments);
        result.remove(HeaderPlaceholderComment.getInstance());
        result.remove(AddCommentFormPlaceholderComment.getInstance());
        return result;
    }

    @Override
    public StageHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.fragment_deal_details_comments_section_stage_header_cell, parent, false);
        return new StageHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(StageHeaderViewHolder stageHeaderViewHolder, int position) {
        // At the card header position the iteration time is hidden, while the status text is made
        // visible in every case.
        setStageHeaderVisibility(stageHeaderViewHolder, isHeaderPosition(position) ? View.GONE : View.VISIBLE);

        Comment comment = comments.get(position);
        Stage stage = commentStages.get(comment);

        // Rows with no mapped stage keep whatever text the reused header view already held.
        if (stage != null) {
            stageHeaderViewHolder.getIterationTimeText().setText(StageViewModel.getIterationTime(stage));
            stageHeaderViewHolder.getStatusText().setText(StageViewModel.getStatusDisplayName(stage));
        }
    }

    private void setupSubmitButton(final AddCommentViewHolder holder) {
        // Starts the button disabled and dimmed, matching the empty-message state of the text
        // watcher.
        holder.getAddButton().setEnabled(false);
        holder.getAddButton().setAlpha(0.5f);
        holder.getAddButton().setOnClickListener(v -> {
            KeyboardVisibility.hideKeyboard(v.getContext(), v);

            // The new comment is built only once the collapse animation ends, so the message is
            // read before resetForm clears it.
            Animation anim = holder.createCollapseAnimation();
            anim.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    Comment newComment = buildComment(holder);
                    insertComment(newComment);
                    holder.resetForm();
                }

                private Comment buildComment(AddCommentViewHolder holder) {
                    Comment newComment = new Comment();

                    UserProfile userProfile = new UserProfile();
                    // The author is a local profile whose first name comes from the form's
                    // full-name string resource and whose last name is empty, not the signed-in
                    // user's profile.
                    userProfile.setFirstName(VTS.getAppContext().getString(R.string.fragment_deal_details_comments_section_add_comment_form_cell_full_name));
                    userProfile.setLastName("");

                    newComment.setMessage(holder.getMessageEdit().getText().toString());
                    newComment.setUserProfile(userProfile);
                    // The date is set to the current time as an ISO timestamp string, and the
                    // document list starts empty.
                    newComment.setCommentDate(DateHelper.getCurrentIsoTimestamp());
                    newComment.setDocumentList(new ArrayList<>());

                    return newComment;
                }

                // Replaces the add-comment form placeholder at index 1 with the new comment
                private void insertComment(Comment comment) {
                    Stage myStage = DealDetailsCommentRecyclerViewAdapter.this.stage;
                    commentStages.put(comment, myStage);
                    // Assumes the form placeholder is still at index 1; for example, [header,
                    // form, A] becomes [header, new, A].
                    DealDetailsCommentRecyclerViewAdapter.this.comments.remove(1);
                    DealDetailsCommentRecyclerViewAdapter.this.comments.add(1, comment);
                    // The adapter does not notify here; redrawing the list is left to the comment
                    // callback, which must have been set.
                    commentCallback.onCallback(comment);
                }
            });
            holder.startAnimation(anim);
        });
    }

    /**
     * Fills the row from view-model formatters, with the date in month.day.year form.
     */
    private void bindCommentCell(CommentViewHolder holder, Comment comment) {
        UserProfile userProfile = comment.getUserProfile();
        holder.getInitialsText().setText(UserProfileViewModel.getInitials(userProfile));
        holder.getFullNameText().setText(UserProfileViewModel.getFullName(userProfile));
        holder.getDateText().setText(CommentViewModel.getCommentDate("MM.dd.yyyy", comment));
        holder.getMessageText().setText(CommentViewModel.getMessage(comment));
        // A new document adapter is built on every bind, so recycled rows never show the previous
        // comment's documents.
        holder.getDocumentsRecyclerView().setAdapter(new DocumentLinkAdapter(comment.getDocumentList(), documentLoader, appContext));
    }

    public void showPlaceholders() {
        ensurePlaceholders();
    }

    /**
     * Each call inserts another form placeholder at index 1; nothing here checks whether one is
     * already present.
     */
    private void ensurePlaceholders() {
        // An empty list first gets the header placeholder, so index 1 is a valid insert position,
        // giving [header, form].
        if (comments.size() == 0) {
            comments.add(HeaderPlaceholderComment.getInstance());
        }

        comments.add(1, AddCommentFormPlaceholderComment.getInstance());

        if (!deferNotify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Mutates and returns the same list; a list that already starts with the header placeholder is
     * left unchanged.
     */
    private List<Comment> prependHeaderPlaceholder(List<Comment> comments) {
        if (comments.size() > 0 && !comments.get(0).equals(HeaderPlaceholderComment.getInstance())) {
            comments.add(0, HeaderPlaceholderComment.getInstance());
        }

        return comments;
    }

    /**
     * Setting true also inserts the placeholders at once, without a refresh; setting false only
     * clears the flag.
     */
    public void setDeferNotify(boolean deferNotify) {
        this.deferNotify = deferNotify;

        if (deferNotify) {
            ensurePlaceholders();
        }
    }

    public void setRemoveCallback(Callback<Void> removeCallback) {
        this.removeCallback = removeCallback;
    }

    /**
     * Singleton marker for the card header row; only this one instance is ever placed in the list.
     */
    private static class HeaderPlaceholderComment extends Comment {

        private static HeaderPlaceholderComment INSTANCE = new HeaderPlaceholderComment();

        public static HeaderPlaceholderComment getInstance() {
            return INSTANCE;
        }

    }

    /**
     * Singleton marker for the add-comment form row, kept at index 1 while the form is open.
     */
    private static class AddCommentFormPlaceholderComment extends Comment {

        private static AddCommentFormPlaceholderComment INSTANCE = new AddCommentFormPlaceholderComment();

        public static AddCommentFormPlaceholderComment getInstance() {
            return INSTANCE;
        }

    }

}
