package com.taltator.vtsandroid.model.validator;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.LinearLayout;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.model.Property;
import com.taltator.vtsandroid.viewbinder.QuickCreateDealViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/**
 * Quick-create refuses a deal without a property, or with a size range whose "to" is below
 * its "from".
 */
@RunWith(RobolectricTestRunner.class)
public class QuickCreateDealValidatorTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private QuickCreateDealViewHolder form(String rsfFrom, String rsfTo) {
        LinearLayout parent = new LinearLayout(context);
        MaterialEditText from = new MaterialEditText(context);
        from.setId(R.id.rsf_from_edit_text);
        from.setText(rsfFrom);
        parent.addView(from);
        MaterialEditText to = new MaterialEditText(context);
        to.setId(R.id.rsf_to_edit_text);
        to.setText(rsfTo);
        parent.addView(to);
        return new QuickCreateDealViewHolder(parent);
    }

    @Test
    public void needsAPropertyAndASizeRangeThatDoesNotRunBackwards() {
        List<Property> noProperty = Collections.emptyList();
        List<Property> oneProperty = Collections.singletonList(Property.builder().propertyId(7).build());
        String propertyError = context.getString(R.string.create_deal_add_deal_details_property_selected_error_message);
        String sizeError = context.getString(R.string.rsf_to_less_than_rsf_from);

        assertEquals(propertyError + ", " + sizeError,
                QuickCreateDealValidator.generateErrorMessage(form("5,000", "4,000"), noProperty));
        assertEquals(sizeError,
                QuickCreateDealValidator.generateErrorMessage(form("5,000", "4,999"), oneProperty));
        assertEquals(propertyError,
                QuickCreateDealValidator.generateErrorMessage(form("5,000", "12,000"), noProperty));

        // Equal bounds pass, and the range is only checked once both ends are filled in.
        assertEquals("", QuickCreateDealValidator.generateErrorMessage(form("5,000", "5,000"), oneProperty));
        assertEquals("", QuickCreateDealValidator.generateErrorMessage(form("5,000", ""), oneProperty));
    }
}
