package app.ui.view;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import app.util.CurrencyFormatter;

public class TextViewUtils {

    private static final String SAMPLE_CHARACTERS = "abcdefghijklmnopqrstuvwxyz";

    /**
     * How many characters of average width fit on one line of the view, measured with the view's
     * own paint. The view must be laid out; before that its width is 0 and so is the result.
     */
    public static int countCharsPerLine(TextView textView) {
        int lineWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        float charWidth = textView.getPaint().measureText(SAMPLE_CHARACTERS) / SAMPLE_CHARACTERS.length();
        if (lineWidth <= 0 || charWidth <= 0) {
            return 0;
        }
        return (int) (lineWidth / charWidth);
    }

    public static boolean isEmptyText(TextView textView) {
        return TextUtils.isEmpty(textView.getText());
    }

    /**
     * For a text watcher on a number field: regroups the typed number with commas, e.g. "1234567"
     * becomes "1,234,567", keeping typed decimals. The text is only replaced when the grouping
     * changes, so the watcher that calls this settles after one more pass. The cursor goes to the
     * end.
     */
    public static void formatTextWatcherInput(EditText editText, Editable input) {
        String typed = input.toString();
        String formatted = CurrencyFormatter.formatDecimalString(CurrencyFormatter.removeCommas(typed));
        if (!formatted.equals(typed)) {
            editText.setText(formatted);
            editText.setSelection(formatted.length());
        }
    }

    /**
     * Shows a plain number with grouping commas, e.g. "1200.5" as "1,200.5", with the cursor at
     * the end. Empty text leaves the field empty.
     */
    public static void setFormattedText(EditText editText, String number) {
        String formatted = TextUtils.isEmpty(number) ? "" : CurrencyFormatter.formatDecimalString(number);
        editText.setText(formatted);
        editText.setSelection(formatted.length());
    }
}
