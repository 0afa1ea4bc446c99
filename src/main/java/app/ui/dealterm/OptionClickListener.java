/*
 * Click handler that opens a PropertyChooserDialog over the chooser's options and routes the pick
 * to an OptionPickedListener. It preselects the option that matches the view's current text.
 */
package app.ui.dealterm;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.taltator.vtsandroid.fragment.dialog.PropertyChooserDialog;

class OptionClickListener implements View.OnClickListener {

    final TextView valueView;
    final String title;
    /**
     * Held as Object; the raw OptionChooser passes it back to onOptionSelected and onCleared
     * without a type check.
     */
    final Object target;
    final Fragment fragment;
    final String tag;
    final OptionChooser chooser;

    OptionClickListener(OptionChooser chooser,
                        TextView valueView,
                        String title,
                        Object target,
                        Fragment fragment,
                        String tag) {
        this.chooser = chooser;
        this.valueView = valueView;
        this.title = title;
        this.target = target;
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        String value = valueView.getText().toString();

        PropertyChooserDialog dialog = PropertyChooserDialog.newInstance(chooser.options, title, "Generic Source");
        dialog.setListener(new OptionPickedListener(this));

        if (!TextUtils.isEmpty(value)) {
            // Text that matches no option makes indexOf return -1, which is passed on unchanged.
            int selected = chooser.options.indexOf(value);
            dialog.setSelectedIndex(selected);
        }

        // Needs the fragment to be attached, since getActivity returns null otherwise.
        dialog.show(fragment.getActivity().getSupportFragmentManager(), tag);
    }
}
