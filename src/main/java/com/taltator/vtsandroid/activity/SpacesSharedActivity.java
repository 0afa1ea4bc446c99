/*
 * Confirmation screen shown after spaces are shared. It reads the property, spaces and selected
 * brokers from the intent and shows a count of the shared spaces. It offers either finishing or
 * moving on to QuickCreateDealActivity with the same data.
 */
package com.taltator.vtsandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.common.BaseActivity;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.Broker;
import com.taltator.vtsandroid.model.Property;
import com.taltator.vtsandroid.model.Space;

import java.util.ArrayList;
import java.util.List;

public class SpacesSharedActivity extends BaseActivity {

    private Property property;
    private List<Space> spaces;
    private List<Broker> brokers;

    private TextView spaceCountView;

    private Button logDealButton;
    private Button doneButton;

    /**
     * Count plus singular or plural title; e.g. 1 space gives "1 " plus the singular string, 3
     * spaces give "3 " plus the plural one.
     */
    private String buildSpaceCountText() {
        final int spaceCount = spaces.size();
        // Build space count confirmation string
        return String.valueOf(spaces.size()) + " " +
                ((spaceCount == 1) ?
                        getResources().getString(R.string.activity_property_spaces_page_title_singular)
                        : getResources().getString(R.string.activity_property_spaces_page_title));
    }

    /**
     * Uses the same extra keys that SpaceShareActivity.onComplete writes.
     */
    private void readIntentExtras() {
        property = getIntent().getParcelableExtra("SELECTED_PROPERTY_KEY");
        spaces = getIntent().getParcelableArrayListExtra("SELECTED_SPACE_LIST_KEY");
        brokers = getIntent().getParcelableArrayListExtra("SELECTED_BROKER_KEY");

    }

    /**
     * Log deal forwards all three extras plus the property's units label, finishes this screen,
     * and slides the new one in from the right.
     */
    private void setupButtons() {
        logDealButton = (Button) findViewById(R.id.activity_spaces_shared_log_deal_button);
        logDealButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VTS.getAnalytics().trackEvent("DealCreateFabTapped"); // Track event
                Intent i = new Intent(SpacesSharedActivity.this, QuickCreateDealActivity.class);
                i.putExtra("SELECTED_PROPERTY_KEY", property);
                // The casts hold because both lists were read with getParcelableArrayListExtra,
                // which returns ArrayLists.
                i.putExtra("SELECTED_SPACE_LIST_KEY", (ArrayList<Space>) spaces);
                i.putExtra("SELECTED_BROKER_KEY", (ArrayList<Broker>) brokers);
                i.putExtra("UNITS_LABEL", property.unitsLabel());
                i.putExtra("VERTICAL_ANIMATION", false);
                startActivity(i);
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        doneButton = (Button) findViewById(R.id.activity_spaces_shared_done_button);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * With a null space list the count text is left as the layout defines it. Otherwise the count
     * phrase fills the confirmation format string.
     */
    private void updateSpaceCount() {
        if(spaces != null) {
            spaceCountView = (TextView) findViewById(R.id.activity_spaces_shared_num_spaces_textview);
            spaceCountView.setText(getResources().getString(R.string.spaces_shared_count_confirmation,
                    buildSpaceCountText()));
       }
    }

    /**
     * Back only closes this screen.
     */
    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spaces_shared);

        readIntentExtras();
        setupButtons();
        updateSpaceCount();
    }
}
