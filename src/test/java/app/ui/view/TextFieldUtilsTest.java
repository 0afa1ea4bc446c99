/*
 * Checks the static placeholder helpers of TextFieldUtils and its instance method bindText under
 * Robolectric, so the real string resources are loaded. setUp calls TextFieldUtils.init() before
 * any test reads the static defaultEmptyText. The tests expect that field to equal the placeholder
 * string, which setUp also reads straight from resources for comparison.
 */
package app.ui.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.taltator.vtsandroid.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Placeholders for missing values and the joins the view models and the contact screen build.
 */
@RunWith(RobolectricTestRunner.class)
public class TextFieldUtilsTest {

    private Context context;
    private String placeholder;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        TextFieldUtils.init();
        placeholder = context.getString(R.string.view_util_default_empty_field_string);
    }

    @Test
    public void missingValuesShowThePlaceholderAndPresentOnesAreJoined() {
        assertEquals(placeholder, TextFieldUtils.defaultEmptyText);
        // Null and the empty string are both treated as missing and give the placeholder.
        assertEquals(placeholder, TextFieldUtils.orDefaultText(null));
        assertEquals(placeholder, TextFieldUtils.orDefaultText(""));
        assertEquals("Suite 200", TextFieldUtils.orDefaultText("Suite 200"));

        // The value is wrapped as prefix + value + suffix, and a null prefix or suffix adds
        // nothing: "12.50" with "$" and no suffix gives "$12.50".
        assertEquals("$12.50", TextFieldUtils.joinNonEmpty("12.50", "$", null));
        assertEquals("3 months", TextFieldUtils.joinNonEmpty("3", null, " months"));
        // Without a value neither prefix nor suffix is shown.
        assertEquals(placeholder, TextFieldUtils.joinNonEmpty(null, "$", "%"));
        assertEquals(placeholder, TextFieldUtils.joinNonEmpty("", "$", null));
        // orZero turns a null into a Long zero. Long.valueOf is needed because
        // assertEquals(Object, Object) would never match an Integer zero against a Long.
        assertEquals(Long.valueOf(0), TextFieldUtils.orZero(null));
    }

    @Test
    public void bindTextUsesOneOrTwoValueFormatsAndTheEmptyMode() {
        TextFieldUtils formatter = new TextFieldUtils(context.getResources());
        TextView view = new TextView(context);

        // With both values present, the two-argument format resource is filled with both.
        formatter.bindText(view, "Ada", "Lovelace", R.string.contact_activity_full_name,
                R.string.contact_activity_partial_name, TextFieldUtils.EmptyDisplayMode.EMPTY);
        assertEquals(context.getString(R.string.contact_activity_full_name, "Ada", "Lovelace"), view.getText().toString());

        // A null first value falls back to the one-argument format, filled with the second value
        // alone.
        formatter.bindText(view, null, "Lovelace", R.string.contact_activity_full_name,
                R.string.contact_activity_partial_name, TextFieldUtils.EmptyDisplayMode.EMPTY);
        assertEquals(context.getString(R.string.contact_activity_partial_name, "Lovelace"), view.getText().toString());

        // With neither value present (an empty string counts as missing), EMPTY mode clears the
        // text and leaves the view visible.
        formatter.bindText(view, "", null, R.string.contact_activity_full_name,
                R.string.contact_activity_partial_name, TextFieldUtils.EmptyDisplayMode.EMPTY);
        assertEquals("", view.getText().toString());
        assertEquals(View.VISIBLE, view.getVisibility());

        // GONE mode hides the view when both values are missing.
        formatter.bindText(view, null, null, R.string.contact_activity_role_and_company,
                R.string.contact_activity_role_or_company, TextFieldUtils.EmptyDisplayMode.GONE);
        assertEquals(View.GONE, view.getVisibility());

        // Binding present values again makes the same view visible, so GONE does not stick across
        // binds.
        formatter.bindText(view, "CEO", "Acme", R.string.contact_activity_role_and_company,
                R.string.contact_activity_role_or_company, TextFieldUtils.EmptyDisplayMode.GONE);
        assertEquals(View.VISIBLE, view.getVisibility());
    }
}
