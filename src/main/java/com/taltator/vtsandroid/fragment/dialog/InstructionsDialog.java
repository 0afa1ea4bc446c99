/*
 * Shows a list of instructions from the string array whose id arrives in the arguments. When no
 * arguments are set, it falls back to the notification settings instructions. The toolbar gets a
 * rounded gray background and a white close icon. Each resume sizes the window to nine tenths of
 * the screen in both directions, and the dialog slides in instead of the base fade.
 */
package com.taltator.vtsandroid.fragment.dialog;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.ui.util.ScreenUtils;
import app.ui.util.SdkVersion;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.adapter.InstructionAdapter;
import com.taltator.vtsandroid.util.widget.NoSwipeRecyclerView;

public class InstructionsDialog extends BaseToolbarDialog {

    @TargetApi(16)
    private void configureToolbar(View rootView) {
        // initToolbar must come first: it sets the toolbar that inflateTitledView adds to and
        // inflates the menu that holds close_activity.
        initToolbar(getActivity(), R.id.top_toolbar, rootView);

        View titlePanel = inflateTitledView(getActivity(), R.layout.instructions_title, getActivity().getResources().getString(R.string.instructions_panel_title));
        // Both branches apply the same drawable; only the call differs by SDK level.
        if (SdkVersion.isLollipopOrAbove()) {
            getToolbar().setBackground(getResources().getDrawable(R.drawable.rect_rounded_top_gray_1));
        } else {
            getToolbar().setBackgroundResource(R.drawable.rect_rounded_top_gray_1);
        }
        getToolbar().getMenu().findItem(R.id.close_activity).setIcon(R.drawable.ic_close_white);
    }

    @Deprecated
    public InstructionsDialog() {
    }

    /**
     * Stores the array id under array_id_key, which onCreateView reads back.
     */
    public static InstructionsDialog newInstance(int arrayId) {
        InstructionsDialog f = new InstructionsDialog();
        Bundle args = new Bundle();
        args.putInt("array_id_key", arrayId);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_instructions_dialog, container, false);

        configureToolbar(rootView);

        Bundle bundle = getArguments();
        int arrayId = R.array.notification_settings_instructions;

        if(bundle != null) {
            // If arguments exist but lack the key, getInt returns 0 rather than the default above.
            arrayId = bundle.getInt("array_id_key");
        }

        NoSwipeRecyclerView noSwipeRecyclerView = (NoSwipeRecyclerView) rootView.findViewById(R.id.instructions_dialog_noswiperecyclerview);

        noSwipeRecyclerView.setAdapter(new InstructionAdapter(arrayId));

        // Remove dialog window title
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        Point size = ScreenUtils.getScreenSize(getActivity());
        // Integer math multiplies before dividing. For example, a 1080 by 1920 screen gives a
        // window of 972 by 1728.
        window.setLayout(size.x * 9 / 10, size.y * 9 / 10);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void applyAnimation(Dialog dialog) {
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation_slide;
    }
}
