package com.taltator.vtsandroid.util.widget.rangebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Text field for one end of a RangeBar. Closing the keyboard with back also gives up focus, so the
 * screen's focus listener applies the typed value to the bar as it does when focus moves on.
 */
public class RangeBarEditText extends MaterialEditText {

    public RangeBarEditText(Context context) {
        super(context);
    }

    public RangeBarEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RangeBarEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            clearFocus();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
