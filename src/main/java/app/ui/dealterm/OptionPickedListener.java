/*
 * Receives the dialog's pick, looks the option up by index in the chooser's list, shows it in the
 * value view and then notifies the chooser.
 */
package app.ui.dealterm;

import com.taltator.vtsandroid.fragment.dialog.PropertyChooserDialog;

class OptionPickedListener implements PropertyChooserDialog.SelectionListener<Integer> {
    final OptionClickListener clickListener;

    OptionPickedListener(OptionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSelected(Integer selectedItem, String selectedValue) {
        String picked = (String) clickListener.chooser.options.get(selectedItem);
        clickListener.valueView.setText(picked);

        clickListener.chooser.onOptionSelected(clickListener.target, picked);
        // Runs after onOptionSelected, so validation inside onCleared sees the updated target.
        clickListener.chooser.onCleared(clickListener.target);
    }
}
