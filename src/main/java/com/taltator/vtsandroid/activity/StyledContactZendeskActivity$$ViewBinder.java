/*
 * Fills the send and attachment icon drawables and the blue color of StyledContactZendeskActivity
 * from resources using the activity's theme. It binds no views, so it returns Unbinder.EMPTY.
 */
package com.taltator.vtsandroid.activity;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.taltator.vtsandroid.R;

public class StyledContactZendeskActivity$$ViewBinder<T extends com.taltator.vtsandroid.activity.StyledContactZendeskActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        Context context = finder.getContext(source);
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        target.attachmentIcon = Utils.getDrawable(res, theme, R.drawable.ic_attach_file_white_24dp);
        target.sendIcon = Utils.getDrawable(res, theme, R.drawable.ic_send_white_24dp);
        target.blue = Utils.getColor(res, theme, R.color.blue);
        return Unbinder.EMPTY;
    }
}
