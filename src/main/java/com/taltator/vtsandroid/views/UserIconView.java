package com.taltator.vtsandroid.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;
import app.ui.view.TextFieldUtils;

import com.taltator.vtsandroid.R;

/**
 * A person's round avatar. It shows the photo when there is a URL, and otherwise the person's
 * initials on a round placeholder. Exactly one of the two is visible.
 */
public class UserIconView extends FrameLayout {

    private ImageView photoView;
    private TextView initialsView;

    public UserIconView(Context context) {
        super(context);
        init(context);
    }

    public UserIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UserIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        photoView = new ImageView(context);
        addView(photoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        initialsView = new TextView(context);
        initialsView.setGravity(Gravity.CENTER);
        initialsView.setBackgroundResource(R.drawable.pill_slate_3);
        initialsView.setTextColor(ContextCompat.getColor(context, R.color.white));
        addView(initialsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The initials are the first letters of the two names, upper-cased; a missing name adds
     * nothing, and with neither the default empty-field text is shown.
     */
    public void showUser(String firstName, TextFieldUtils textFormatter, String lastName, String avatarUrl) {
        boolean hasPhoto = !TextUtils.isEmpty(avatarUrl);
        photoView.setVisibility(hasPhoto ? VISIBLE : GONE);
        initialsView.setVisibility(hasPhoto ? GONE : VISIBLE);

        if (hasPhoto) {
            ImageLoader.loadCircle(photoView, avatarUrl, R.drawable.pill_slate_3);
        } else {
            initialsView.setText(TextFieldUtils.orDefaultText(initial(firstName) + initial(lastName)));
        }
    }

    private static String initial(String name) {
        return TextUtils.isEmpty(name) ? "" : name.substring(0, 1).toUpperCase();
    }
}
