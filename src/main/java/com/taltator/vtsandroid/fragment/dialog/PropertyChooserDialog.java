/*
 * Full-screen dialog for picking one entry from a list of strings passed in the arguments, with a
 * title and a Done button. The adapter reports each pick through a callback that updates
 * selectedIndex. Done passes that index and the source tag to the listener, then dismisses. The
 * listener comes from setListener, or from onAttach when the host implements SelectionListener,
 * and onDestroy clears it.
 */
package com.taltator.vtsandroid.fragment.dialog;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.ui.dealterm.Callback;
import app.ui.util.SdkVersion;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.adapter.chooser.GenericChooserAdapter;
import com.taltator.vtsandroid.util.recyclerview.decorator.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PropertyChooserDialog extends BaseToolbarDialog {
    private RecyclerView recyclerView;
    private String title;
    private List<String> items;
    private String source;
    private SelectionListener<Integer> listener;
    private TextView countText;
    /**
     * -1 means nothing is chosen, and Done passes -1 when the user picked nothing. The adapter
     * reads this only when the view is built, so a preselection must be set before that.
     */
    private int selectedIndex = -1;
    /**
     * Forwarded to the adapter, but the dialog itself still keeps only one index.
     */
    private boolean multiSelect = false;

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof SelectionListener) {
            // Overrides any listener given earlier by setListener whenever the host implements the
            // interface. The raw cast assumes the host's listener takes Integer indexes.
            listener = (SelectionListener) context;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless in both cases: the Material theme on Lollipop and above, Holo Light below.
        if (SdkVersion.isLollipopOrAbove()) {
            setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Material);
        }
        else {
            setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
        }
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View rootView = inflater.inflate(R.layout.fragment_choose_property, container, false);

        initToolbar(getActivity(), R.id.top_toolbar, rootView);

        View titlePanel = inflateTitledView(getActivity(), R.layout.toolbar_title_w_subtitle, getActivity().getResources().getString(R.string.choose_space_title));

        TextView titleText = (TextView) titlePanel.findViewById(R.id.toolbar_title_txt);
        // The title argument replaces the resource string that inflateTitledView just set.
        titleText.setText(title);

        countText = (TextView) titlePanel.findViewById(R.id.num_selected_txt);
        // The count badge is made transparent and hidden, because a single index needs no count.
        countText.setBackgroundColor(0);
        countText.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.property_list);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.recycler_divider), false, true));
        recyclerView.setAdapter(new GenericChooserAdapter(items, selectedIndex, multiSelect, new Callback<Integer>() {
            @Override
            public void onCallback(Integer value) {
                selectedIndex = value;
            }
        }));

        View bottomPanel = rootView.findViewById(R.id.bottom_panel);

        Button doneButton = (Button)bottomPanel.findViewById(R.id.done_button);

        doneButton.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null) {
                        listener.onSelected(selectedIndex, source);
                    }
                    dismiss();
                }
            }
        );

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listener = null;
    }

    /**
     * Caches title, source and items the moment arguments arrive, so onCreateView can use them.
     * args must not be null, since getArguments is dereferenced straight away.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        title = (String) getArguments().get("title");
        source = (String) getArguments().get("source");
        items = getArguments().getStringArrayList("selection_list_key");
    }

    /**
     * The keys written here must match the ones read in setArguments.
     */
    public static PropertyChooserDialog newInstance(ArrayList<String> items, String title, String source) {
        PropertyChooserDialog f = new PropertyChooserDialog();

        Bundle args = new Bundle();
        args.putStringArrayList("selection_list_key", items);
        args.putString("title", title);
        args.putString("source", source);
        f.setArguments(args);

        return f;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public interface SelectionListener<T> {
        void onSelected(T value, String source);
    }

    public void setListener(SelectionListener<Integer> listener) {
        this.listener = listener;
    }
}
