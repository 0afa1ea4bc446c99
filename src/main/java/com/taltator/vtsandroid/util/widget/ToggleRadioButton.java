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
        // If any button in the group is checked, the whole group is cleared, so this button ends
        // up unchecked. It is checked only when nothing in the group was checked.
        if(((RadioGroup)getParent()).getCheckedRadioButtonId() != -1)
        {
            ((RadioGroup)getParent()).clearCheck();
        }
        else
        {
            setChecked(true);
        }
    }

    }
