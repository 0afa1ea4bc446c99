package com.taltator.vtsandroid.util.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The picker rows (brokers, tenants, spaces, attachments): a tap flips the row before its click
 * listener runs, and the row's check box shows the row's state.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckableRelativeLayoutTest {

    @Test
    public void aTapFlipsTheRowBeforeTheListenerReadsIt() {
        final CheckableRelativeLayout row = new CheckableRelativeLayout(RuntimeEnvironment.getApplication());
        CheckBox box = new CheckBox(RuntimeEnvironment.getApplication());
        row.addView(box);
        final StringBuilder seen = new StringBuilder();
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seen.append(row.isChecked()).append(' ');
            }
        });

        row.performClick();
        assertTrue(row.isChecked());
        assertTrue(box.isChecked());

        row.performClick();
        assertFalse(row.isChecked());
        assertFalse(box.isChecked());
        assertEquals("true false ", seen.toString());

        row.setChecked(true);
        assertTrue(box.isChecked());
    }
}
