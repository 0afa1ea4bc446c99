package app.ui.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ViewClickUtils {

    /**
     * What a tap on a field's icon or label does to the field itself.
     */
    public enum ClickAction {
        /**
         * The field is clicked, so its own click listener runs (pickers, dialogs).
         */
        TOUCH_VIEW,
        /**
         * The field takes focus and the keyboard opens for typing into it.
         */
        FOCUS_ON_VIEW
    }

    /**
     * Makes taps on the trigger act on the target as the action says.
     */
    public static void bindClickAction(View trigger, final View target, final ClickAction action) {
        trigger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (action) {
                    case TOUCH_VIEW:
                        target.performClick();
                        break;
                    case FOCUS_ON_VIEW:
                        if (target.requestFocus()) {
                            InputMethodManager inputMethodManager = (InputMethodManager)
                                    target.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT);
                        }
                        break;
                }
            }
        });
    }
}
