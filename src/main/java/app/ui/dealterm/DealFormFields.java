/*
 * Wires the deal-creation form's stage, industry and type fields to chooser dialogs and keeps the
 * chosen index for each. Stage names arrive through a status-cache callback, and industry names
 * arrive through a tenant-industry request. Type names are computed at once from the properties
 * and spaces selected on the home screen. onChooserSelected applies a stage or type choice,
 * picking the field by the source string given to the dialog. Industry choices return through a
 * chain of nested callbacks that reach this object by explicit references. The type index is kept
 * on the activity, while the stage and industry indexes live here.
 */
package app.ui.dealterm;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.QuickCreateDealActivity;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.fragment.dialog.PropertyChooserDialog;
import com.taltator.vtsandroid.fragment.dialog.SearchableSingleChooserDialog;
import com.taltator.vtsandroid.model.Industry;
import com.taltator.vtsandroid.model.TenantIndustries;
import com.taltator.vtsandroid.model.provider.ListDataProvider;

import app.api2.TenantIndustryRequests;
import b.f.a.deals.DealStatusCache;
import app.renewal.RenewalUtils;
import app.ui.view.ViewClickUtils;

import java.util.ArrayList;
import java.util.List;

public class DealFormFields {
    QuickCreateDealActivity activity;
    ArrayList<String> industryNames = new ArrayList<>();
    /**
     * -1 means no industry is chosen. loadIndustries sets it when the deal's tenant industry name
     * matches a fetched name. The industry chooser callback overwrites it with whatever index the
     * dialog returns, even one out of range.
     */
    int selectedIndustryIndex = -1;
    private ArrayList<String> stageNames;
    private ArrayList<String> typeNames;
    /**
     * Stays -1 until the stage names load. It is then set to the cache's initial status index and
     * replaced by each stage choice in onChooserSelected.
     */
    private int selectedStageIndex = -1;

    public DealFormFields(QuickCreateDealActivity activity) {
        this.activity = activity;
    }

    /**
     * This method attaches the stage field's chooser click listener only inside the callback,
     * after the display names arrive. Before that, it sets neither the field's text nor that
     * listener.
     */
    public void bindStage() {
        final MaterialEditText stageEdit = activity.getViewHolder().getStageEditText();
        DealStatusCache.getInstance().loadDisplayNames(new Callback<List<String>>() {
            @Override
            public void onCallback(List<String> data) {
                // Copying the list means later changes to the cache's list do not alter the names
                // this chooser shows and onChooserSelected indexes into.
                DealFormFields.this.stageNames = new ArrayList<>(data);
                selectedStageIndex = DealStatusCache.getInstance().indexOfInitialStatus(); // start off with default selected
                stageEdit.setText(DealStatusCache.getInstance().getDisplayNameAt(selectedStageIndex));
                stageEdit.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        VTS.getInstanceAnalytics().track("DealCreateStageTapped");
                        // selectedStageIndex is read at tap time, so a reopened dialog preselects
                        // the latest choice. The "stage_source" tag is routed to the stage branch
                        // because onChooserSelected treats every source other than "deal_source"
                        // as a stage choice.
                        PropertyChooserDialog dialog = PropertyChooserDialog.newInstance(stageNames, VTS.getAppResources().getString(R.string.deal_type_title_txt), "stage_source");
                        dialog.setSelectedIndex(selectedStageIndex);
                        dialog.setMultiSelect(true);
                        dialog.show(activity.getSupportFragmentManager(), "GENERIC_CHOOSER_DIALOG_FRAGMENT_TAG");
                    }
                });
            }
        }, activity.getNetworkManager(), activity);
        ViewClickUtils.bindClickAction(activity.getViewHolder().getStageLogo(), stageEdit, ViewClickUtils.ClickAction.TOUCH_VIEW);
    }

    /**
     * IndustryCallback handles the response: it fills industryNames, shows the deal's industry if
     * one matches, and attaches the chooser listener to the field.
     */
    public void bindIndustry() {
        MaterialEditText industryEdit = activity.getViewHolder().getIndustryEditText();
        TextView industryArrow = activity.getViewHolder().getIndustryLogo();

        Callback callback = new IndustryCallback(this, industryEdit);
        TenantIndustryRequests.fetchTenantIndustries(activity, activity.getNetworkManager(), callback);

        ViewClickUtils.bindClickAction(industryArrow, industryEdit, ViewClickUtils.ClickAction.TOUCH_VIEW);
    }

    public void bindType() {
        final EditText typeEdit = activity.getViewHolder().getTypeEditText();
        ListDataProvider dataProvider = activity.getDataProvider();
        typeNames = RenewalUtils.getDealTypes(dataProvider.retrieveSelectedProperties(), dataProvider.retrieveSelectedSpaces()); // only show types that apply to the current context chosen on the home screen
        typeEdit.setText(typeNames.get(0));  // make the first type in the list selected by default
        // typeEdit now holds typeNames.get(0), so indexOf returns 0 here. The type index lives on
        // the activity, where the type chooser and onChooserSelected read and write it.
        activity.setSelectedIndex(typeNames.indexOf(typeEdit.getText().toString()));
        typeEdit.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                VTS.getInstanceAnalytics().track("DealCreateTypeTapped");
                PropertyChooserDialog dialog = PropertyChooserDialog.newInstance(typeNames, VTS.getAppResources().getString(R.string.deal_type_title_txt), "deal_source");
                dialog.setSelectedIndex(activity.getSelectedIndex());
                dialog.setMultiSelect(true);
                dialog.show(activity.getSupportFragmentManager(), "GENERIC_CHOOSER_DIALOG_FRAGMENT_TAG");
            }
        });
        ViewClickUtils.bindClickAction(activity.getViewHolder().getTypeLogo(), typeEdit, ViewClickUtils.ClickAction.TOUCH_VIEW);
    }

    /**
     * Rebuilds industryNames in the same order as the fetched list, so one index refers to the
     * same industry in both; IndustryChooserCallback relies on this. A null list leaves names and
     * selection untouched. When no name matches, selectedIndustryIndex keeps its previous value.
     */
    public void loadIndustries(List<Industry> tenantIndustries) {
        if (tenantIndustries != null) {
            industryNames.clear();
            for (int i = 0; i < tenantIndustries.size(); i++) {
                Industry tenantIndustry = tenantIndustries.get(i);
                industryNames.add(tenantIndustry.getName());
                // If several industries share the deal's name, the last match wins. For example,
                // matches at positions 2 and 5 leave index 5 and that industry's id as the tenant
                // id.
                if (activity.getDeal().getTenantIndustryName() != null) {
                    if (activity.getDeal().getTenantIndustryName().equals(tenantIndustry.getName())) {
                        selectedIndustryIndex = i;
                        activity.setTenantId(tenantIndustry.getId());
                    }
                }
            }
        }
    }

    /**
     * A null-safe bounds check against the current names. For example, with 3 names, 0 to 2 pass
     * while null, -1 and 3 fail.
     */
    public boolean isValidIndustryIndex(Integer which) {
        return which != null && which >= 0 && which < industryNames.size();
    }

    /**
     * The index is stored even when out of range; in that case the field is cleared. For example,
     * -1 leaves an empty field and an index of -1.
     */
    public void onChooserSelected(Integer which, String source) {
        if (source.equals("deal_source")) {
            EditText propertyEdit = activity.getViewHolder().getTypeEditText();
            activity.setSelectedIndex(which);
            if (which >= 0 && which < typeNames.size()) {
                propertyEdit.setText(typeNames.get(which));
            }
            else {
                propertyEdit.setText("");
            }
        }
        else {
            EditText propertyEdit = activity.getViewHolder().getStageEditText();
            selectedStageIndex = which;
            if (which >= 0 && which < stageNames.size()) {
                propertyEdit.setText(stageNames.get(which));
            }
            else {
                propertyEdit.setText("");
            }
        }
    }

    /**
     * Loads the fetched industries into the form and shows the deal's industry if one matched. It
     * then attaches the listener that opens the industry chooser.
     */
    static class IndustryCallback implements Callback {
        final DealFormFields dealFormFields;
        final MaterialEditText industryEdit;

        IndustryCallback(DealFormFields dealFormFields, final MaterialEditText industryEdit) {
            this.dealFormFields = dealFormFields;
            this.industryEdit = industryEdit;
        }

        /**
         * The cast requires the response data to be TenantIndustries. If the list inside is null,
         * the listener gets null, and taps show the not-available toast instead of a chooser.
         */
        @Override public void onCallback(Object data) {
            final List<Industry> tenantIndustries = ((TenantIndustries) data).getTenantIndustryList();
            dealFormFields.loadIndustries(tenantIndustries);
            if (dealFormFields.selectedIndustryIndex != -1) {
                industryEdit.setText(tenantIndustries.get(dealFormFields.selectedIndustryIndex).getName());
            }

            industryEdit.setOnClickListener(new IndustryClickListener(this, tenantIndustries));
        }
    }

    /**
     * Opens a searchable chooser over the form's current industryNames, preselecting
     * selectedIndustryIndex. The pick returns through IndustryChooserCallback.
     */
    static class IndustryClickListener implements View.OnClickListener {
        final IndustryCallback industryCallback;
        final List industries;

        IndustryClickListener(IndustryCallback industryCallback, List tenantIndustries) {
            this.industryCallback = industryCallback;
            this.industries = tenantIndustries;
        }

        @Override public void onClick(View v) {
            VTS.getInstanceAnalytics().track("DealCreateIndustryTapped");
            if (industries != null) {
                SearchableSingleChooserDialog dialog = SearchableSingleChooserDialog.newInstance(industryCallback.dealFormFields.industryNames,
                        industryCallback.dealFormFields.activity.getResources().getString(R.string.dialog_search_title));
                dialog.setCallback(new IndustryChooserCallback(this));
                dialog.setSelectedIndex(industryCallback.dealFormFields.selectedIndustryIndex);
                dialog.show(industryCallback.dealFormFields.activity.getSupportFragmentManager(), "searchable single item chooser");
            }
            else {
                Toast.makeText(industryCallback.dealFormFields.activity, R.string.tenant_industries_not_available, Toast.LENGTH_SHORT).show();
            }
        }
    }

    static class IndustryChooserCallback implements Callback<Integer> {
        final IndustryClickListener clickListener;

        IndustryChooserCallback(IndustryClickListener clickListener) {
            this.clickListener = clickListener;
        }

        /**
         * The index is stored before validation. For a valid index, the field shows the name and
         * the tenant id comes from the industry at the same position in the listener's list.
         * Otherwise the field is cleared and the tenant id is set to null.
         */
        @Override public void onCallback(Integer which) {
            clickListener.industryCallback.dealFormFields.selectedIndustryIndex = which;
            if (clickListener.industryCallback.dealFormFields.isValidIndustryIndex(which)) {
                clickListener.industryCallback.industryEdit.setText(clickListener.industryCallback.dealFormFields.industryNames.get(which));
                clickListener.industryCallback.dealFormFields.activity.setTenantId(((Industry) clickListener.industries.get(which)).getId());
            }
            else {
                clickListener.industryCallback.industryEdit.setText("");
                clickListener.industryCallback.dealFormFields.activity.setTenantId(null);
            }
        }
    }
}
