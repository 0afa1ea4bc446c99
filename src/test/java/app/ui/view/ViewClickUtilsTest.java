/*
 * Checks the two ClickAction modes of ViewClickUtils.bindClickAction by tapping an icon bound to
 * an edit field, then watching that field's click counter and focus. setUp adds a second field to
 * the layout and gives it the focus first, so a passing focus check means the focus really moved.
 * A listener on the target field counts its clicks.
 */
package app.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A tap on a field's icon either clicks the field (pickers) or moves the focus into it (typing).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewClickUtilsTest {

    private TextView icon;
    private EditText field;
    private EditText other;
    /**
     * JUnit makes a new test instance for each test, so this counter starts at zero every time.
     */
    private int fieldClicks;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout layout = new LinearLayout(activity);
        icon = new TextView(activity);
        field = new EditText(activity);
        other = new EditText(activity);
        // other is added only to hold the initial focus, away from field.
        layout.addView(other);
        layout.addView(icon);
        layout.addView(field);
        activity.setContentView(layout);
        field.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fieldClicks++;
            }
        });
        other.requestFocus();
    }

    @Test
    public void touchViewClicksTheFieldWithoutFocusingIt() {
        ViewClickUtils.bindClickAction(icon, field, ViewClickUtils.ClickAction.TOUCH_VIEW);
        icon.performClick();
        assertEquals(1, fieldClicks);
        // TOUCH_VIEW forwards the tap as a click on the field and leaves the focus on the other
        // field.
        assertFalse(field.hasFocus());
    }

    @Test
    public void focusOnViewMovesTheFocusWithoutClickingTheField() {
        ViewClickUtils.bindClickAction(icon, field, ViewClickUtils.ClickAction.FOCUS_ON_VIEW);
        icon.performClick();
        assertTrue(field.hasFocus());
        // FOCUS_ON_VIEW only requests focus, so the field's own click listener never fires.
        assertEquals(0, fieldClicks);
    }
}
