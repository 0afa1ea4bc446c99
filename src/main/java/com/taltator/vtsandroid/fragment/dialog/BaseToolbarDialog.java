/*
 * Base for dialog fragments whose layout holds a Toolbar with a close item. A subclass calls
 * initToolbar with its inflated root view before inflateTitledView or getToolbar, because both use
 * the toolbar field that initToolbar sets. onCreateDialog lets an outside touch cancel the window
 * and applies the style from the overridable applyAnimation. onDestroyView tells an optional
 * DismissListener when the dialog really closes.
 */
package com.taltator.vtsandroid.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.common.BaseActivity;

public abstract class BaseToolbarDialog extends DialogFragment {
    private Toolbar toolbar;
    private DismissListener dismissListener;

    /**
     * Inflates the shared chooser menu into the toolbar found by id. Only close_activity is
     * consumed, and it dismisses the dialog; any other item returns false so it stays unhandled
     * here.
     */
    protected void initToolbar(Context context, int id,  View rootView) {
        toolbar = (Toolbar) rootView.findViewById(id);
        toolbar.inflateMenu(R.menu.menu_generic_chooser);

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                boolean handled = false;
                int id = menuItem.getItemId();
                if (id == R.id.close_activity) {
                    handled = true;
                    dismiss();
                }
                return handled;
            }
        });
    }
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            applyAnimation(dialog);
        }
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This runs on every view teardown, so a teardown caused by a configuration change is
        // skipped because the dialog stays open.
        DismissListener dismissListener = this.dismissListener;
        // A detached fragment has no activity, and that case counts as a real dismissal.
        boolean changingConfigurations = getActivity() != null && getActivity().isChangingConfigurations();
        if (dismissListener != null && !changingConfigurations) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Needs a BaseActivity context and a prior initToolbar. The panel is inflated with no parent,
     * its toolbar_title_txt gets the title, and it is appended to the toolbar and returned so
     * callers can reach its other views.
     */
    protected View inflateTitledView(Context context, int layoutId, String title) {
        View titlePanel = ((BaseActivity)context).getLayoutInflater().inflate(layoutId, null);
        TextView titleText = (TextView) titlePanel.findViewById(R.id.toolbar_title_txt);
        titleText.setText(title);
        toolbar.addView(titlePanel);
        return titlePanel;
    }

    /**
     * Subclasses override this to change the window animation style. It runs from onCreateDialog
     * before the window is shown.
     */
    public void applyAnimation(Dialog dialog) {
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation_fade;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface DismissListener {
        void onDismiss();
    }

    public interface LoadCondition {
        boolean isLoadRequired();
    }
}
