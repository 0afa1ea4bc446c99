/*
 * Shows a platform AlertDialog inside a support DialogFragment, so the fragment manager owns its
 * lifecycle. Callers fill the nested Builder, which applies the StyledDialog theme and a custom
 * message layout, then pass it to the static show. show hands the inner AlertDialog.Builder to a
 * new fragment and commits it under a fixed tag, replacing any earlier dialog with that tag.
 * onCreateDialog creates the dialog from that builder and recolours the neutral button once the
 * dialog appears.
 */
package com.taltator.vtsandroid.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.application.VTS;

public class AlertDialogFragment extends DialogFragment {
    private AlertDialog.Builder builder;

    /**
     * Colouring waits for the show listener because the dialog's buttons are looked up only once
     * it is showing. getButton returns null when no neutral button was set, hence the check.
     */
    private void styleButtons(final AlertDialog dialog) {
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                Button button = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                if (button != null) {
                    button.setTextColor(ContextCompat.getColor(VTS.getContext(), R.color.slate_1));
                }
            }
        });
    }

    /**
     * The Builder's context must be an AppCompatActivity, or the cast throws. Removing the earlier
     * fragment in the same transaction keeps at most one alert under this tag. addToBackStack lets
     * Back pop the transaction, and show(ft, tag) adds the fragment and commits.
     */
    public static void show(Builder builder) {
        AlertDialogFragment fragment = new AlertDialogFragment();
        fragment.setBuilder(builder);
        FragmentManager fm = ((AppCompatActivity) builder.getContext()).getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("alert dialog");
        if (prev != null) {
            ft.remove(prev);
        }

        ft.addToBackStack(null);
        fragment.show(ft, "alert dialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setBuilder must have been called first; the builder lives only in this field, not in the
        // arguments. A fragment the system re-creates has none, so it closes again.
        if (builder == null) {
            setShowsDialog(false);
            dismiss();
            return null;
        }
        AlertDialog dialog = builder.create();
        styleButtons(dialog);

        return dialog;
    }

    /**
     * Only the wrapped AlertDialog.Builder is kept; the outer Builder and its context are dropped.
     */
    public void setBuilder(Builder builder) {
        this.builder = builder.builder;
    }

    /**
     * Each setter returns this, so calls chain before the Builder is handed to show.
     */
    public static class Builder {
        AlertDialog.Builder builder;
        private Context context;

        public Builder(Context context) {
            this.context = context;
            this.builder = new AlertDialog.Builder(context, R.style.StyledDialog);
        }

        /**
         * Inflating with a null parent drops the layout params of the layout's root view.
         */
        private View createMessageView(String message) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            View view = inflater.inflate(R.layout.dialog_message, null);

            TextView messageTxt = (TextView) view.findViewById(R.id.message_txt);
            messageTxt.setText(message);

            return view;
        }

        /**
         * The message goes in as the dialog's custom view, so a second call replaces the first
         * message.
         */
        public Builder setMessage(String message) {
            this.builder.setView(createMessageView(message));
            return this;
        }

        public Builder setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setNeutralButton(String text, final DialogInterface.OnClickListener onClickListener) {
            builder.setNeutralButton(text, onClickListener);
            return this;
        }

        public Builder setPositiveButton(String text, final DialogInterface.OnClickListener onClickListener) {
            builder.setPositiveButton(text, onClickListener);
            return this;
        }

        public Context getContext() {
            return context;
        }
    }
}
