package app.ui.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * Watches a content view for the soft keyboard opening and closing, and hides the keyboard on
 * request. The keyboard counts as shown while it covers more than a quarter of the window.
 */
public class KeyboardVisibility implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyboardListener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }

    private final View contentView;
    private final KeyboardListener listener;
    private boolean keyboardShown;

    /**
     * Starts listening at once. The listener hears only changes, so nothing is called while the
     * keyboard stays closed.
     */
    public KeyboardVisibility(View contentView, KeyboardListener listener) {
        this.contentView = contentView;
        this.listener = listener;
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visibleFrame = new Rect();
        contentView.getWindowVisibleDisplayFrame(visibleFrame);
        int windowHeight = contentView.getRootView().getHeight();
        boolean shown = windowHeight - visibleFrame.height() > windowHeight / 4;
        if (shown != keyboardShown) {
            keyboardShown = shown;
            if (shown) {
                listener.onKeyboardShown();
            } else {
                listener.onKeyboardHidden();
            }
        }
    }

    /**
     * Hides the keyboard from the focused view, or from the window when nothing has focus.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideKeyboard(activity, view);
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Hides the keyboard as soon as the user starts dragging the list.
     */
    public static void attachScrollHide(final Activity activity, RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard(activity);
                }
            }
        });
    }

    /**
     * Like attachScrollHide(Activity, RecyclerView), for a keyboard opened by the given input
     * view.
     */
    public static void attachScrollHide(final Activity activity, final View inputView, RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard(activity, inputView);
                }
            }
        });
    }
}
