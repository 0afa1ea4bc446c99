/*
 * Base for picking a string option for a target object. setup copies the options and installs an
 * OptionClickListener on the value view, which shows the dialog. OptionPickedListener then calls
 * onOptionSelected and onCleared on the subclass, in that order.
 */
package app.ui.dealterm;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import app.ui.view.ViewClickUtils;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class OptionChooser<Type> {

    /**
     * Package-visible so that both listeners can read it. Indices chosen in the dialog map
     * straight into this list.
     */
    ArrayList<String> options;

    public OptionChooser(String[] options,
                         TextView valueView,
                         TextView trigger,
                         String title,
                         Type target,
                         Fragment fragment,
                         String dialogTag,
                         ViewClickUtils.ClickAction action) {
        setup(options, valueView, trigger, title, target, fragment, dialogTag, action);
    }

    public void setup(String[] options,
                      TextView valueView,
                      TextView trigger,
                      String title,
                      Type target,
                      Fragment fragment,
                      String dialogTag,
                      ViewClickUtils.ClickAction action) {

        // Only the first setup copies the options. Later calls rebind the listeners but keep the
        // original list.
        if (this.options == null) {
            this.options = new ArrayList<>(Arrays.asList(options));
        }

        valueView.setOnClickListener(new OptionClickListener(this, valueView, title, target, fragment, dialogTag));

        // The trigger is optional; when it is null, only valueView opens the chooser.
        if (trigger != null) {
            ViewClickUtils.bindClickAction(trigger, valueView, action);
        }
    }

    public abstract void onOptionSelected(Type target, String option);
    public abstract void onCleared(Type target);
}
