/*
 * Exercises the quick-create form's pickers: the property selector activity, the space chooser
 * dialog and the tenant picker dialog. The form is opened and its properties are picked through
 * QuickCreateDealTest's helpers, the dialogs are found by fragment tag, and Host.await waits for
 * lists that load from the stub server while settle lets posted UI work run. The selector runs as
 * a separate activity, so its result is handed back to the form by hand, and each test checks the
 * values the form holds afterwards.
 */
package com.taltator.vtsandroid.jobs;

import static com.taltator.vtsandroid.jobs.QuickCreateDealTest.openForm;
import static com.taltator.vtsandroid.jobs.QuickCreateDealTest.pickProperties;
import static com.taltator.vtsandroid.jobs.QuickCreateDealTest.tapSpaceField;
import static com.taltator.vtsandroid.jobs.TestSupport.dialog;
import static com.taltator.vtsandroid.jobs.TestSupport.findText;
import static com.taltator.vtsandroid.jobs.TestSupport.row;
import static com.taltator.vtsandroid.jobs.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.PropertySelectorActivity;
import com.taltator.vtsandroid.activity.QuickCreateDealActivity;
import com.taltator.vtsandroid.model.Property;
import com.taltator.vtsandroid.model.Space;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import host.Host;

/** Picking properties and spaces for a deal; picking or naming its tenant. */
@RunWith(RobolectricTestRunner.class)
public class DealPickersTest {

    @Before
    public void setUp() {
        Host.bindSpiceService();
        Host.signIn("alice@leasing.example", "alice-pass-1");
    }

    /**
     * Reduces properties to their names so the assertions can compare plain strings.
     */
    private static List<String> names(List<Property> properties) {
        List<String> names = new ArrayList<>();
        for (Property property : properties) {
            names.add(property.propertyName());
        }
        return names;
    }

    @Test
    public void propertiesAreSearchedAsTypedAndTheChosenOnesGoBackToTheForm() {
        QuickCreateDealActivity form = openForm();
        pickProperties(form, "Harbor Point Tower");

        // Opened again, the selector starts from the form's properties.
        form.getViewHolder().getPropertyEditText().performClick();
        // Taking the intent here also gives receiveResult the request that the selector's result
        // answers.
        Intent intent = shadowOf(form).getNextStartedActivity();
        PropertySelectorActivity selector = Robolectric.buildActivity(PropertySelectorActivity.class, intent).setup().get();
        RecyclerView list = selector.findViewById(R.id.property_selector_recycler_view);
        TextView title = selector.findViewById(R.id.property_selector_title);
        // The selector starts from the form's one pick, but the check waits until an unpicked
        // property shows so it knows the full list has loaded.
        Host.await(() -> findText(list, "Market Street Plaza") != null);
        assertEquals("1 Building Selected", title.getText().toString());
        assertTrue(((CheckBox) row(list, "Harbor Point Tower").findViewById(R.id.property_selector_checkbox)).isChecked());

        EditText query = selector.findViewById(R.id.property_selector_query);
        query.setText("plaza");
        // The lowercase query still matches a capitalized name, and the filter leaves a single
        // row.
        Host.await(() -> findText(list, "Harbor Point Tower") == null);
        assertEquals(1, list.getChildCount());
        row(list, "Market Street Plaza").performClick();
        // The earlier pick still counts while it is filtered out of view, so the title reaches
        // two.
        assertEquals("2 Buildings Selected", title.getText().toString());

        selector.findViewById(R.id.property_selector_clear_query).performClick();
        assertEquals("", query.getText().toString());
        // Clearing the query empties the field and brings the unfiltered list back.
        Host.await(() -> findText(list, "Harbor Point Tower") != null);

        selector.findViewById(R.id.property_selector_done).performClick();
        assertTrue(selector.isFinishing());
        shadowOf(form).receiveResult(intent, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
        settle();
        List<String> picked = names(form.getProperties());
        assertEquals(2, picked.size());
        // Order is not asserted; the message prints the list if either name is missing.
        assertTrue(picked.toString(), picked.contains("Harbor Point Tower") && picked.contains("Market Street Plaza"));
    }

    /** The space chooser that the form's space field opens once the property is picked. */
    private static View spaceChooser(QuickCreateDealActivity form, String property) {
        pickProperties(form, property);
        tapSpaceField(form);
        return dialog(form, "SPACE_CHOOSER_DIALOG_FRAGMENT_TAG").getView();
    }

    @Test
    public void spacesOfThePickedPropertiesAreCheckedClearedAndTaken() {
        QuickCreateDealActivity form = openForm();
        View chooser = spaceChooser(form, "Lakeview Office Park");
        RecyclerView spaces = chooser.findViewById(R.id.space_list);
        TextView count = chooser.findViewById(R.id.num_selected_txt);
        Host.await(() -> findText(spaces, "150") != null);
        // Nothing starts checked when the form has no spaces yet.
        assertEquals("0", count.getText().toString());

        row(spaces, "150").performClick();
        assertEquals("1", count.getText().toString());
        // Clear unchecks every row and resets the count; settle lets the rebind run before the row
        // state is read.
        chooser.findViewById(R.id.clear_button).performClick();
        settle();
        assertEquals("0", count.getText().toString());
        assertFalse(((Checkable) row(spaces, "150")).isChecked());

        row(spaces, "150").performClick();
        chooser.findViewById(R.id.done_button).performClick();
        settle();
        // Done dismisses the chooser, so no fragment remains under its tag.
        assertNull(dialog(form, "SPACE_CHOOSER_DIALOG_FRAGMENT_TAG"));
        List<Space> picked = form.getSpaces();
        assertEquals(1, picked.size());
        assertEquals(11, (int) picked.get(0).id());
        // The form's space field summarises the pick, including a comma-grouped figure.
        assertTrue(form.getViewHolder().getSpaceEditText().getText().toString().contains("5,000"));
    }

    @Test
    public void spacesCheckedOnTheAvailableAndTheOccupiedListAreAllTaken() {
        QuickCreateDealActivity form = openForm();
        View chooser = spaceChooser(form, "Harbor Point Tower");
        RecyclerView spaces = chooser.findViewById(R.id.space_list);
        Host.await(() -> findText(spaces, "1200") != null);
        row(spaces, "1200").performClick();

        ((RadioGroup) chooser.findViewById(R.id.occupied_chooser)).getChildAt(1).performClick();
        Host.await(() -> findText(spaces, "1100") != null);
        row(spaces, "1100").performClick();
        // RecyclerView only binds rows near the visible area, so scrolling is needed before the
        // third row can be found and clicked.
        spaces.scrollToPosition(2);
        Host.await(() -> findText(spaces, "1000") != null);
        row(spaces, "1000").performClick();
        // The count adds picks from both lists: one available plus two occupied.
        assertEquals("3", ((TextView) chooser.findViewById(R.id.num_selected_txt)).getText().toString());
        chooser.findViewById(R.id.done_button).performClick();
        settle();
        assertEquals(3, form.getSpaces().size());
    }

    /** The tenant picker as the form's tenant field opens it. */
    private static View openTenantPicker(QuickCreateDealActivity form) {
        form.getViewHolder().getTenantEditText().performClick();
        settle();
        return dialog(form, "tenant picker").getView();
    }

    @Test
    public void aTypedTenantNameIsTakenAsTypedAndClearsTheIndustry() {
        QuickCreateDealActivity form = openForm();
        View picker = openTenantPicker(form);
        ((EditText) picker.findViewById(R.id.search_edittext)).setText("legal");
        RecyclerView tenants = picker.findViewById(R.id.tenant_names_recyclerview);
        Host.await(() -> findText(tenants, "Fabrikam Legal") != null && findText(tenants, "Northbridge Legal") != null);
        // The query matches exactly two tenants.
        assertEquals(2, tenants.getChildCount());
        row(tenants, "Fabrikam Legal").performClick();
        settle();
        // Picking a listed tenant also fills the industry field from that tenant.
        assertEquals("Legal", form.getViewHolder().getIndustryEditText().getText().toString());

        // Opened again, the picker searches the name the field holds.
        picker = openTenantPicker(form);
        EditText search = picker.findViewById(R.id.search_edittext);
        // Reopened, the picker pre-fills its search with the name the field holds and searches it
        // again.
        assertEquals("Fabrikam Legal", search.getText().toString());
        RecyclerView again = picker.findViewById(R.id.tenant_names_recyclerview);
        Host.await(() -> findText(again, "Fabrikam Legal") != null);

        search.setText("Fabrikam Legal West");
        picker.findViewById(R.id.done_button).performClick();
        settle();
        assertEquals("Fabrikam Legal West", form.getViewHolder().getTenantEditText().getText().toString());
        // Done with a name not in the list takes the text as typed and clears the industry that
        // the earlier pick had set.
        assertEquals("", form.getViewHolder().getIndustryEditText().getText().toString());
    }

    @Test
    public void undisclosedIsAChoiceAndNeitherItNorAnEmptyNameStartsASearch() {
        QuickCreateDealActivity form = openForm();
        View picker = openTenantPicker(form);
        View progress = picker.findViewById(R.id.material_progress_bar);
        RecyclerView tenants = picker.findViewById(R.id.tenant_names_recyclerview);
        assertEquals(View.GONE, progress.getVisibility());
        ((EditText) picker.findViewById(R.id.search_edittext)).setText("   ");
        // A whitespace-only query does not start a search, so the progress bar stays hidden.
        assertEquals(View.GONE, progress.getVisibility());
        ((EditText) picker.findViewById(R.id.search_edittext)).setText("wing");
        // A real query shows the progress bar right away, before any results arrive.
        assertEquals(View.VISIBLE, progress.getVisibility());
        Host.await(() -> findText(tenants, "Wingtip Toys") != null);

        picker.findViewById(R.id.checkable_undisclosed_layout).performClick();
        settle();
        // Undisclosed fills the tenant field with a fixed label rather than a searched name.
        assertEquals("Undisclosed Tenant", form.getViewHolder().getTenantEditText().getText().toString());

        picker = openTenantPicker(form);
        assertTrue(((Checkable) picker.findViewById(R.id.checkable_undisclosed_layout)).isChecked());
        assertEquals("", ((EditText) picker.findViewById(R.id.search_edittext)).getText().toString());
        assertEquals(View.GONE, picker.findViewById(R.id.material_progress_bar).getVisibility());
        // Reopened in the undisclosed state, the picker shows an empty search and no progress, and
        // its list has no items.
        assertEquals(0, ((RecyclerView) picker.findViewById(R.id.tenant_names_recyclerview)).getAdapter().getItemCount());
    }
}
