package app.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Shows a text followed by a suffix, e.g. "Suite 100 & 2 Others", on one line of the given number
 * of characters: when it does not fit, the text is cut and ends in "..." so the suffix stays
 * whole. With no line length (0), the text is shown whole.
 */
public class TruncateTextTask extends AsyncTask<Void, Void, String> {

    private static final String SEPARATOR = " & ";
    private static final String ELLIPSIS = "...";

    private final WeakReference<Context> contextReference;
    private final WeakReference<TextView> textViewReference;
    private final String text;
    private final String suffix;
    private final int charsPerLine;

    public TruncateTextTask(Context context, TextView textView, String text, String suffix, int charsPerLine) {
        this.contextReference = new WeakReference<>(context);
        this.textViewReference = new WeakReference<>(textView);
        this.text = text == null ? "" : text;
        this.suffix = suffix;
        this.charsPerLine = charsPerLine;
    }

    @Override
    protected String doInBackground(Void... params) {
        String full = text + SEPARATOR + suffix;
        int textRoom = charsPerLine - SEPARATOR.length() - suffix.length() - ELLIPSIS.length();
        if (charsPerLine <= 0 || full.length() <= charsPerLine || textRoom <= 0) {
            return full;
        }
        return text.substring(0, textRoom).trim() + ELLIPSIS + SEPARATOR + suffix;
    }

    @Override
    protected void onPostExecute(String result) {
        Context context = contextReference.get();
        TextView textView = textViewReference.get();
        // Skipped when the screen has gone away in the meantime.
        if (textView == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        textView.setText(result);
    }
}
