package com.taltator.vtsandroid.util.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class ToggleRadioButton extends RadioButton {

    public ToggleRadioButton(Context context) {
        super(context);
    }

    public ToggleRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToggleRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The parent must be a RadioGroup, otherwise the cast throws.
     */
    @Override
    public void toggle() {
        // Tapping the checked button clears the group, so nothing stays checked. Any other button
        // is checked, which unchecks the rest of the group.
        if(isChecked())
        {
            ((RadioGroup)getParent()).clearCheck();
        }
        else
        {
            setChecked(true);
        }
    }

    }
