/*
 * Lists the floor plans, space flyers and building flyers of the spaces passed in, lets the user
 * choose among them, and opens the share screen with the choices grouped by space. onCreate binds
 * the views, reads the spaces and property from the intent, and injects the collections and
 * adapter. If no property was given, it logs an error, finishes, and skips all setup. Every file
 * found is added both to the list and to the selection, so everything starts selected. The adapter
 * reports taps through onAttachmentSelected and asks isChecked for each row's state. The screen
 * also closes when a BooleanEvent arrives on the bus.
 */
package com.taltator.vtsandroid.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.di.component.AttachmentsSelectionComponent2;
import app.di.component.AttachmentsSelectionModule;
import app.di.component.PropertySelectorModule;
import app.ui.view.ToolbarUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.common.BaseActivity;
import com.taltator.vtsandroid.adapter.AttachmentDetailAdapter;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.broadcast.BooleanEvent;
import com.taltator.vtsandroid.model.DocumentOptions;
import com.taltator.vtsandroid.model.Property;
import com.taltator.vtsandroid.model.Space;
import com.taltator.vtsandroid.model.SpaceAttachment;
import com.taltator.vtsandroid.model.model_enum.SpaceAttachmentType;
import com.taltator.vtsandroid.model.view.SpaceViewModel;
import com.taltator.vtsandroid.model.view.SpacesViewModel;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import logging.core.ErrorLogger;

public class AttachmentsSelectionActivity extends BaseActivity implements AttachmentDetailAdapter.AttachmentSelectionListener, AttachmentDetailAdapter.AttachmentSelectionChecker {
    @BindView(R.id.activity_attachments_toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_selections_num_selected_txt)
    TextView toolbarNumSelectedTextView;
    @BindView(R.id.toolbar_selections_title_txt)
    TextView toolbarTitleTextView;
    @BindView(R.id.padding_view_with_home_as_up)
    View toolbarPaddingForHomeAsUp;
    @BindView(R.id.attachments_recyclerview)
    RecyclerView attachmentsRecyclerView;
    @BindView(R.id.next_share_button)
    Button nextShareButton;

    /**
     * Holds the current choices. Its size drives the toolbar count, and it is what the share
     * button turns into document options.
     */
    @Inject
    Set<SpaceAttachment> selectedAttachments;
    /**
     * The full list the adapter shows. collectDefaultAttachments fills it after injection, and
     * bindAttachments then hands it to the adapter.
     */
    @Inject
    List<SpaceAttachment> attachments;
    @Inject
    LinearLayoutManager layoutManager;
    @Inject
    AttachmentDetailAdapter adapter;

    protected Property property;
    protected ArrayList<Space> spaces;

    @Deprecated
    public static void start(Activity activity, List<Space> spaceList, Property property) {
        activity.startActivity(createIntent(activity, spaceList, property));
    }

    public static Intent createIntent(Context context, List<Space> spaceList, Property property) {
        // The list is copied into an ArrayList so readIntentExtras can read it back with
        // getParcelableArrayListExtra under the same key.
        ArrayList<Space> spaces = new ArrayList<>(spaceList);
        Intent intent = new Intent(context, AttachmentsSelectionActivity.class);
        intent.putExtra("SELECTED_SPACE_LIST_KEY", spaces);
        intent.putExtra("SELECTED_PROPERTY_KEY", property);
        return intent;
    }

    /**
     * Collects attachment types by space id. For example, picks (7, FLOOR_PLAN), (7, SPACE_FLYER)
     * and (9, BUILDING_FLYER) give {7: [FLOOR_PLAN, SPACE_FLYER], 9: [BUILDING_FLYER]}.
     */
    private Map<Integer, List<SpaceAttachmentType>> groupBySpace(Set<SpaceAttachment> selectedAttachments) {
        Map<Integer, List<SpaceAttachmentType>> spaceGroups = new HashMap<>();
        for (SpaceAttachment attachment : selectedAttachments) {
                addTypeToSpace(attachment.spaceId(), attachment.spaceAttachmentType(), spaceGroups);
        }
        return spaceGroups;
    }

    private void readIntentExtras() {
        spaces = getIntent().getParcelableArrayListExtra("SELECTED_SPACE_LIST_KEY");
        property = getIntent().getParcelableExtra("SELECTED_PROPERTY_KEY");
    }

    private void bindAttachments() {
        adapter.setAttachments(attachments);
    }

    private void setupShareButton() {
        nextShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing space list is replaced by an empty one before starting the share
                // screen.
                ArrayList<Space> spaceList = spaces == null ? new ArrayList<Space>() : spaces;
                ArrayList<DocumentOptions> documents = buildDocumentOptions(selectedAttachments);
                SpaceShareActivity.start(AttachmentsSelectionActivity.this, spaceList, documents, property);
            }
        });
    }

    private void setupRecyclerView() {
        attachmentsRecyclerView.setLayoutManager(layoutManager);
        attachmentsRecyclerView.setAdapter(adapter);
        // The adapter also supplies the sticky section headers.
        attachmentsRecyclerView.addItemDecoration(new StickyRecyclerHeadersDecoration(adapter));
    }

    private void setupToolbar() {
        toolbarPaddingForHomeAsUp.setVisibility(View.VISIBLE);
        ToolbarUtils.setBackNavigation(this, toolbar);
        updateSelectionCount();
    }

    private void updateSelectionCount() {
        int selectionCount = selectedAttachments.size();
        Resources resources = getResources();
        // The title's plural form is chosen from the count; for example, 1 and 3 selections pick
        // different forms of share_attachments_title.
        toolbarTitleTextView.setText(resources.getQuantityString(R.plurals.share_attachments_title, selectionCount));
        toolbarNumSelectedTextView.setText(String.valueOf(selectionCount));
    }
    //======================================= Attachment Collection =================================================================

    protected void collectDefaultAttachments() {
        // Each space is checked for three file names, and a null or empty name is skipped. This
        // must run after injection, because it writes into the injected list and set.
        if (spaces != null) {
            for (Space space : spaces) {
                if (!TextUtils.isEmpty(space.floorPlanFileName())) {
                    addAttachment(space, SpaceAttachmentType.FLOOR_PLAN, space.floorPlanFileName());
                }
                if (!TextUtils.isEmpty(space.spaceFlyerFileName())) {
                    addAttachment(space, SpaceAttachmentType.SPACE_FLYER, space.spaceFlyerFileName());
                }
                if (!TextUtils.isEmpty(space.buildingFlyerFileName())) {
                    addAttachment(space, SpaceAttachmentType.BUILDING_FLYER, space.buildingFlyerFileName());
                }
            }
        }
    }

    public Set<SpaceAttachment> getSelectedAttachments() {
        return selectedAttachments;
    }

    protected ArrayList<DocumentOptions> buildDocumentOptions(Set<SpaceAttachment> selectedAttachments) {
        return buildOptionsList(groupBySpace(selectedAttachments));
    }

    //======================================= Injection ======================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attachments_selection);
        // Views are bound before anything reads them; the injected fields are filled later by
        // injectDependencies.
        ButterKnife.bind(this);
        readIntentExtras();
        // This must follow readIntentExtras, because the injection module needs the property.
        injectDependencies();
        // Without a property the screen has already finished and nothing was injected.
        if (isFinishing()) {
            return;
        }
        setupRecyclerView();
        collectDefaultAttachments();
        setupToolbar();
        bindAttachments();
        setupShareButton();

        // The screen registers for bus events only after setup is complete; onDestroy unregisters
        // it.
        VTS.getDefaultConfig().register(this);
    }

    @Override
    protected void onDestroy() {
        VTS.getDefaultConfig().unregister(this);
        super.onDestroy();
    }

    protected void injectDependencies() {
        if (property != null) {
            AttachmentsSelectionComponent2.builder()
                    .appModule(new PropertySelectorModule(this))
                    .appComponent(new AttachmentsSelectionModule(this, property))
                    .build().inject(this);
        } else {
            ErrorLogger.error("Property not provided to AttachmentsSelectionActivity");
            finish();
        }
    }

    //======================================= Events ======================================================

    public void onEvent(BooleanEvent boolEvent) {
        // close this screen when the event is posted to the event bus
        finish();
    }

    //======================================= Listeners ======================================================

    protected void addAttachment(Space space, SpaceAttachmentType attachmentType, String filename) {
        SpaceAttachment attachment = SpaceAttachment.builder().spaceId(space.id())
                .suiteName(SpaceViewModel.getSuite(space))
                .spaceAttachmentType(attachmentType)
                .fileType(SpacesViewModel.getFileTypeFromName(filename))
                .fileName(filename).build();
        // Every collected file goes into both collections, which is why everything starts
        // selected.
        attachments.add(attachment);
        selectedAttachments.add(attachment);
    }

    @Override
    public void onAttachmentSelected(SpaceAttachment attachment, boolean isSelected) {
        if (isSelected) {
            selectedAttachments.add(attachment);
        } else {
            selectedAttachments.remove(attachment);
        }
        // The toolbar title and count refresh on every toggle.
        updateSelectionCount();
    }

    @Override
    public boolean isChecked(SpaceAttachment attachment) {
        return getSelectedAttachments().contains(attachment);
    }

    private void addTypeToSpace(Integer spaceId, SpaceAttachmentType type, Map<Integer, List<SpaceAttachmentType>> spaceGroups) {
        // The first type seen for a space creates that space's list, and later types are appended
        // to it.
        if (spaceGroups.containsKey(spaceId)) {
            spaceGroups.get(spaceId).add(type);
        } else {
            List<SpaceAttachmentType> attachmentTypes = new ArrayList<>();
            attachmentTypes.add(type);
            spaceGroups.put(spaceId, attachmentTypes);
        }
    }

    private ArrayList<DocumentOptions> buildOptionsList(Map<Integer, List<SpaceAttachmentType>> spaceGroups) {
        ArrayList<DocumentOptions> options = new ArrayList<>();
        // HashMap key order is not defined, so the options are not ordered by space id.
        for (Integer spaceId : spaceGroups.keySet()) {
            options.add(createDocumentOptions(spaceId, spaceGroups.get(spaceId)));
        }
        return options;
    }

    private DocumentOptions createDocumentOptions(Integer spaceId, List<SpaceAttachmentType> types) {
        // Each flag is true when its type appears in the list. For example, [FLOOR_PLAN,
        // SPACE_FLYER] sets floor plan and space flyer to true and building flyer to false.
        return DocumentOptions.builder()
                .spaceId(spaceId)
                .containsBuildingFlyer(types.contains(SpaceAttachmentType.BUILDING_FLYER))
                .containsFloorPlan(types.contains(SpaceAttachmentType.FLOOR_PLAN))
                .containsSpaceFlyer(types.contains(SpaceAttachmentType.SPACE_FLYER)).build();
    }
}
