package com.taltator.vtsandroid.util.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Header row of a card: a title on the left and an action button on the right. Its two children
 * are created here, so it needs no layout of its own.
 */
public class CardHeader extends LinearLayout {

    private TextView titleView;
    private ImageButton actionButton;

    public CardHeader(Context context) {
        super(context);
        init(context);
    }

    public CardHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CardHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        int buttonSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                getResources().getDisplayMetrics());
        actionButton = new ImageButton(context);
        addView(actionButton, new LayoutParams(buttonSize, buttonSize));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setActionButtonBackground(Drawable background) {
        actionButton.setBackground(background);
    }

    /**
     * Takes a colour, so Color.TRANSPARENT (0) leaves the button blank.
     */
    public void setActionButtonBackground(int color) {
        actionButton.setBackgroundColor(color);
    }

    public void setActionButtonOnClickListener(OnClickListener listener) {
        actionButton.setOnClickListener(listener);
    }
}
