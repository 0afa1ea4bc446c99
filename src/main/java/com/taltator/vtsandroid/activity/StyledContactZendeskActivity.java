/*
 * Zendesk contact screen that tints its two action-bar icons blue. Resources are bound by
 * ButterKnife when the options menu is created, and the icons are replaced whenever the menu is
 * prepared.
 */
package com.taltator.vtsandroid.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuItemImpl;
import android.view.Menu;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.ButterKnife;

import com.taltator.vtsandroid.R;
import com.zendesk.sdk.feedback.ui.ContactZendeskActivity;

import java.util.List;

public class StyledContactZendeskActivity extends ContactZendeskActivity {
    @BindDrawable(R.drawable.ic_send_white_24dp)
    Drawable sendIcon;

    @BindDrawable(R.drawable.ic_attach_file_white_24dp)
    Drawable attachmentIcon;

    @BindColor(R.color.blue)
    int blue;


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Binding here runs before onPrepareOptionsMenu uses the drawables and color.
        ButterKnife.bind(this);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Assumes the menu is a MenuBuilder so its action items can be read.
        List<MenuItemImpl> menuItems = ((MenuBuilder) menu).getActionItems();

        // Only exactly two action items are restyled, taken as attach first and send second; any
        // other count leaves the menu unchanged.
        if(menuItems.size() == 2){
            MenuItemImpl attachItem = menuItems.get(0);
            // MULTIPLY on white icons gives icons in the blue color.
            attachmentIcon.setColorFilter(blue, PorterDuff.Mode.MULTIPLY);
            attachItem.setIcon(attachmentIcon);

            MenuItemImpl sendItem = menuItems.get(1);
            sendIcon.setColorFilter(blue, PorterDuff.Mode.MULTIPLY);
            sendItem.setIcon(sendIcon);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Builds an intent that opens this styled screen.
     */
    public static class IntentFactory {

        public Intent createIntent(Context context) {
            return new Intent(context, StyledContactZendeskActivity.class);
        }
    }
}
