package app.shared.ui.util.input;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.widget.EditText;

import app.core.common.util.text.SimpleTextWatcher;

import com.taltator.vtsandroid.R;

/**
 * Watches one field that edits a part of a model (the target). Every change is passed to
 * onTextChanged at once; onUpdated follows once typing has paused for end_of_typing_to_request_delay,
 * which is when callers save the finished edit.
 */
public abstract class InputWatcher<T> extends SimpleTextWatcher {

    private final EditText editText;
    private final T target;
    private final Context context;
    private final Handler handler = new Handler();
    private final Runnable updatedRunnable = new Runnable() {
        @Override
        public void run() {
            onUpdated(editText);
        }
    };

    public InputWatcher(EditText editText, T target, Context context) {
        this.editText = editText;
        this.target = target;
        this.context = context;
    }

    public T getTarget() {
        return target;
    }

    @Override
    public void afterTextChanged(Editable s) {
        onTextChanged(editText);
        // Each change restarts the wait, so onUpdated runs once per pause in typing.
        handler.removeCallbacks(updatedRunnable);
        handler.postDelayed(updatedRunnable,
                context.getResources().getInteger(R.integer.end_of_typing_to_request_delay));
    }

    public abstract void onTextChanged(EditText editText);

    public abstract void onUpdated(EditText editText);

    /**
     * Clears any error shown on the field.
     */
    protected void markValid(EditText editText) {
        editText.setError(null);
    }
}
