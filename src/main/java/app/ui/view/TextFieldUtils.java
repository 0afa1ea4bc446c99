package app.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.util.CurrencyFormatter;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.application.VTS;

/**
 * Fallbacks and joins for text shown in fields. Missing text is shown as defaultEmptyText, which
 * init() reads from the app resources when the application starts.
 */
public class TextFieldUtils {

    /**
     * How bindText shows a field when both values are missing.
     */
    public enum EmptyDisplayMode {
        EMPTY, GONE
    }

    public static String defaultEmptyText;

    private final Resources resources;

    public TextFieldUtils(Resources resources) {
        this.resources = resources;
    }

    public static void init() {
        defaultEmptyText = VTS.getAppResources().getString(R.string.view_util_default_empty_field_string);
    }

    /**
     * Null or empty text gives defaultEmptyText; any other text is returned as it is.
     */
    public static String orDefaultText(String text) {
        return TextUtils.isEmpty(text) ? defaultEmptyText : text;
    }

    /**
     * The value between its prefix and suffix, either of which may be null. A null or empty value
     * gives defaultEmptyText alone, without prefix or suffix: "12.50" with prefix "$" gives
     * "$12.50", and "3" with suffix " months" gives "3 months".
     */
    public static String joinNonEmpty(String value, String prefix, String suffix) {
        if (TextUtils.isEmpty(value)) {
            return defaultEmptyText;
        }
        return (prefix == null ? "" : prefix) + value + (suffix == null ? "" : suffix);
    }

    public static Long orZero(Long value) {
        return value == null ? 0L : value;
    }

    /**
     * Converts density-independent pixels to whole pixels for the device's screen density.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Removes the grouping commas from the field so the raw digits can be edited, and puts the
     * cursor at the end.
     */
    public static void stripCommas(Context context, EditText editText) {
        editText.setText(CurrencyFormatter.removeCommas(editText.getText().toString()));
        editText.setSelection(editText.length());
    }

    /**
     * Shows two values through string resources: both present use the two-value format, one
     * present uses the one-value format with that value. With neither, EMPTY shows an empty
     * field and GONE hides the view.
     */
    public void bindText(TextView textView, String first, String second, int bothFormatRes,
                         int oneFormatRes, EmptyDisplayMode emptyDisplayMode) {
        boolean hasFirst = !TextUtils.isEmpty(first);
        boolean hasSecond = !TextUtils.isEmpty(second);
        if (!hasFirst && !hasSecond) {
            textView.setText("");
            if (emptyDisplayMode == EmptyDisplayMode.GONE) {
                textView.setVisibility(View.GONE);
            }
            return;
        }
        textView.setVisibility(View.VISIBLE);
        if (hasFirst && hasSecond) {
            textView.setText(resources.getString(bothFormatRes, first, second));
        } else {
            textView.setText(resources.getString(oneFormatRes, hasFirst ? first : second));
        }
    }
}
