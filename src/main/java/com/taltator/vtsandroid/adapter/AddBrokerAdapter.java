/*
 * Drives a RecyclerView that lists the brokers entered so far, followed by one form cell for
 * typing a new broker and one button cell that adds it. The adapter owns the broker list and the
 * suggestion list. The form's view holder is captured when RecyclerView binds the form cell, and
 * adding, clearing and updating suggestions all work through that captured holder. Adding reads
 * the six form fields into a Broker, rejects blank or already-listed entries, appends the broker
 * just before the form, and clears the form. Autocomplete on three form fields offers suggested
 * brokers, and picking one fills every field.
 */
package com.taltator.vtsandroid.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.Broker;
import com.taltator.vtsandroid.model.view.NameableViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

import static app.ui.view.ViewClickUtils.ClickAction.FOCUS_ON_VIEW;
import static app.ui.view.ViewClickUtils.bindClickAction;

public class AddBrokerAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Both listeners belong to this adapter instance. Setting one affects only this adapter.
     */
    private CellFocusListener focusListener;
    /**
     * Called from the add button before the form is read, with the clicked view and the position
     * the button cell was bound at.
     */
    private CellClickListener clickListener;
    /**
     * Brokers already added. It is never null after construction, and its size decides where the
     * form row and button row sit.
     */
    private List<Broker> brokers;
    /**
     * Suggestions handed to each new form holder. It is replaced only through setSuggestedBrokers,
     * which turns null into an empty list.
     */
    private List<Broker> suggestedBrokers;
    /**
     * Set only when RecyclerView binds the form cell, so it is null until then. addFormBroker,
     * clearForm and setSuggestedBrokers all go through it.
     */
    private BrokerFormHolder formHolder;

    public AddBrokerAdapter(List<Broker> brokers, List<Broker> suggestedBrokers) {
        // Routed through the setter so a null list becomes an empty one. formHolder is still null
        // at this point, so no holder is touched.
        setSuggestedBrokers(suggestedBrokers);

        this.brokers = brokers;
        // A null list is replaced with a new empty list, so counts and contains checks need no
        // null guards.
        if(this.brokers == null) {
            this.brokers = new ArrayList<>();
        }
    }

    public void setSuggestedBrokers(List<Broker> suggestedBrokers) {
        if(suggestedBrokers == null) {
            suggestedBrokers = new ArrayList<>();
        }
        this.suggestedBrokers = suggestedBrokers;
        // If the form is already bound, its autocomplete adapters are rebuilt so the new list
        // takes effect. Otherwise the list is picked up when the form holder is created.
        if(formHolder != null) {
            formHolder.setSuggestedBrokers(suggestedBrokers);
        }
    }

    /**
     * Adds silently: blank or duplicate input is dropped without a warning. The form cell must
     * already be bound, because the form is read through formHolder.
     */
    public void addFormBroker() {
        addBrokerFromForm(formHolder, false);
    }

    public void clearForm() {
        // Before the form cell is bound there is nothing to clear, so the call does nothing.
        if (formHolder != null) {
            formHolder.getEmailEdit().setText(null);
            formHolder.getFirmEdit().setText(null);
            formHolder.getFirstNameEdit().setText(null);
            formHolder.getLastNameEdit().setText(null);
            formHolder.getPhoneNumberEdit().setText(null);
            formHolder.getPhoneExtensionEdit().setText(null);
        }
    }

    public List<Broker> getBrokers() {
        return brokers;
    }

    /**
     * For two brokers the count is 4: positions 0 and 1 are broker rows, 2 is the form and 3 is
     * the add button. With no brokers the form is at 0 and the button at 1.
     */
    @Override
    public int getItemCount() {
        // brokers, then the form cell, then the add button cell
        return brokers.size() + 1 + 1;
    }

    /**
     * Layout resource ids double as view types, so onCreateViewHolder can inflate the type
     * directly and createHolder can switch on it.
     */
    @Override
    public int getItemViewType(int position) {
        if(brokers.size() > 0 && position < brokers.size()){
            return R.layout.fragment_add_broker_broker_cell;
        } else if (position == brokers.size()){
            return R.layout.fragment_add_broker_form_cell;
        } else {
            return R.layout.fragment_add_broker_new_broker_cell;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class that createHolder built for the view type.
        if(holder instanceof AddBrokerButtonHolder) {
            bindAddButton((AddBrokerButtonHolder) holder, formHolder, position);
        } else if(holder instanceof BrokerRowHolder) {
            bindBrokerRow((BrokerRowHolder) holder, position);
        } else {
            // The form holder is remembered rather than filled in. Its fields keep whatever the
            // user typed, and later adds read from this reference.
            formHolder = (BrokerFormHolder) holder;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(viewType, parent, false);
        return createHolder(viewType, view);
    }

    /**
     * Maps each of the three layouts to its holder. An unknown type logs a warning and returns
     * null.
     */
    private RecyclerView.ViewHolder createHolder(int viewType, final View view) {
        switch (viewType) {
            case R.layout.fragment_add_broker_form_cell:
                return new BrokerFormHolder(view, suggestedBrokers);
            case R.layout.fragment_add_broker_new_broker_cell:
                return new AddBrokerButtonHolder(view);
            case R.layout.fragment_add_broker_broker_cell:
                return new BrokerRowHolder(view);
            default:
                Timber.w("cell type not found in add broker fragment");
        }
        return null;
    }

    /**
     * The click listener captures the form holder and the position as they are at bind time.
     */
    private void bindAddButton(AddBrokerButtonHolder holder, final BrokerFormHolder brokerFormHolder, final int position) {
        holder.getAddButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The external click listener runs first, then the add runs with warnings enabled.
                if (clickListener != null) {
                    clickListener.onCellClick(view, position);
                }
                addBrokerFromForm(brokerFormHolder, true);
            }
        });
    }

    /**
     * Chooses one of three outcomes. With warnings on, a blank form shows a no-fields toast and a
     * broker already in the list shows an already-exists toast, and nothing is added in either
     * case. A non-blank broker not yet in the list is appended. With warnings off, blank or
     * duplicate input falls through all branches and has no effect.
     */
    private void addBrokerFromForm(BrokerFormHolder brokerFormHolder, boolean displayWarningMessages) {
        Broker formBroker = readBrokerFromForm(brokerFormHolder);
        // Blank means null or Broker.isEmpty(). Duplicates are found with contains, so they depend
        // on Broker's equality.
        boolean isFormEmpty = isBlankBroker(formBroker);

        if(isFormEmpty && displayWarningMessages) {
            Toast.makeText(VTS.getContext(),
                VTS.getAppResources().getString(R.string.fragment_add_broker_no_fields_warning_message),
                Toast.LENGTH_LONG)
                .show();
        } else if (brokers.contains(formBroker) && displayWarningMessages) {
            Toast.makeText(VTS.getContext(),
                VTS.getAppResources().getString(R.string.fragment_add_broker_broker_already_exists_warning_message),
                Toast.LENGTH_LONG)
                .show();
        } else if(!isFormEmpty && !brokers.contains(formBroker)) {
            // The broker goes to the last broker row, just before the form. With two brokers the
            // new one lands at index 2, and the form and button shift to 3 and 4.
            brokers.add(formBroker);
            notifyItemInserted(brokers.size() - 1);
            // The form is emptied only after a successful add, so a rejected entry stays editable.
            clearForm();
        }
    }

    private boolean isBlankBroker(Broker broker) {
        return broker == null || broker.isEmpty();
    }

    /**
     * Puts each field's current text under a fixed key and builds the Broker from that map. An
     * empty field gives an empty string, not a missing key.
     */
    private Broker readBrokerFromForm(BrokerFormHolder brokerFormHolder){
        Map<String, String> brokerData = new HashMap<>();

        brokerData.put("email", brokerFormHolder.getEmailEdit().getText().toString());
        brokerData.put("firm", brokerFormHolder.getFirmEdit().getText().toString());
        brokerData.put("firstName", brokerFormHolder.getFirstNameEdit().getText().toString());
        brokerData.put("lastName", brokerFormHolder.getLastNameEdit().getText().toString());
        brokerData.put("phoneNumber", brokerFormHolder.getPhoneNumberEdit().getText().toString());
        brokerData.put("phoneExtension", brokerFormHolder.getPhoneExtensionEdit().getText().toString());

        return new Broker(brokerData);
    }

    private void bindBrokerRow(BrokerRowHolder holder, int position) {
        final Broker broker = brokers.get(position);
        // The name and email views are each hidden when their value is empty, so a broker with
        // only one of them shows no blank line.
        if(TextUtils.isEmpty(NameableViewModel.getName(broker))) {
            holder.getNameText().setVisibility(View.GONE);
        } else {
            holder.getNameText().setVisibility(View.VISIBLE);
            holder.getNameText().setText(NameableViewModel.getName(broker));
        }

        if(TextUtils.isEmpty(NameableViewModel.getEmail(broker))) {
            holder.getEmailText().setVisibility(View.GONE);
        } else {
            holder.getEmailText().setVisibility(View.VISIBLE);
            holder.getEmailText().setText(NameableViewModel.getEmail(broker));
        }

        holder.getRemoveButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The broker is looked up again at click time instead of using the bound position,
                // because earlier removals shift positions. The index is taken before removal so
                // the correct row is animated out; indexOf finds the first equal broker.
                int position = brokers.indexOf(broker);
                brokers.remove(broker);
                notifyItemRemoved(position);
            }
        });
    }

    /**
     * Writes this adapter's field and affects only this instance.
     */
    public void setFocusListener(CellFocusListener focusListener) {
        this.focusListener = focusListener;
    }

    public void setClickListener(CellClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Holds the add button of the last cell.
     */
    public class AddBrokerButtonHolder extends RecyclerView.ViewHolder{
        private Button addButton;

        public AddBrokerButtonHolder(View itemView) {
            super(itemView);
            setAddButton((Button) itemView.findViewById(R.id.add_broker_btn));
        }

        public void setAddButton(Button addButton) {
            this.addButton = addButton;
        }

        public Button getAddButton() {
            return addButton;
        }
    }

    /**
     * Holds the name, email and remove views of one listed broker.
     */
    public class BrokerRowHolder extends RecyclerView.ViewHolder{
        private TextView nameText;
        private TextView emailText;
        private ImageButton removeButton;

        public BrokerRowHolder(View itemView) {
            super(itemView);
            TextView nameText = (TextView) itemView.findViewById(R.id.fragment_add_broker_cell_name_text_view);
            TextView emailText = (TextView) itemView.findViewById(R.id.fragment_add_broker_cell_email_text_view);
            ImageButton removeButton = (ImageButton) itemView.findViewById(R.id.fragment_add_broker_cell_remove_broker_image_button);

            setNameText(nameText);
            setEmailText(emailText);
            setRemoveButton(removeButton);
        }

        public void setEmailText(TextView emailText) {
            this.emailText = emailText;
        }

        public void setNameText(TextView nameText) {
            this.nameText = nameText;
        }

        public TextView getEmailText() {
            return emailText;
        }

        public TextView getNameText() {
            return nameText;
        }

        public ImageButton getRemoveButton() {
            return removeButton;
        }

        public void setRemoveButton(ImageButton removeButton) {
            this.removeButton = removeButton;
        }
    }

    /**
     * Holds the six input fields of the form cell and reports focus gains to the adapter's focus
     * listener.
     */
    public class BrokerFormHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener {
        private MaterialAutoCompleteTextView emailEdit;
        private EditText firmEdit;
        private MaterialAutoCompleteTextView firstNameEdit;
        private MaterialAutoCompleteTextView lastNameEdit;
        private EditText phoneNumberEdit;
        private EditText phoneExtensionEdit;
        /**
         * Suggestion list used whenever an autocomplete adapter is built; replaced by
         * setSuggestedBrokers.
         */
        private List<Broker> suggestedBrokers;

        public BrokerFormHolder(View itemView, List<Broker> suggestedBrokers) {
            super(itemView);
            // Assigned before setupAutoComplete runs below, since that method reads it.
            this.suggestedBrokers = suggestedBrokers;

            LinearLayout rootLayout = (LinearLayout) itemView.findViewById(R.id.dummy_layout);
            MaterialAutoCompleteTextView emailEdit = (MaterialAutoCompleteTextView) itemView.findViewById(R.id.fragment_add_broker_email_edit_text);
            emailEdit.setHintTextColor(ContextCompat.getColor(VTS.getContext(), R.color.gray_1));
            setupAutoComplete(emailEdit);
            // Focus is reported only for the email, firm and first name fields; the other three
            // fields register no focus listener.
            emailEdit.setOnFocusChangeListener(this);

            EditText firmEdit = (EditText) itemView.findViewById(R.id.fragment_add_broker_firm_edit_text);
            firmEdit.setHintTextColor(ContextCompat.getColor(VTS.getContext(), R.color.gray_1));
            firmEdit.setOnFocusChangeListener(this);

            MaterialAutoCompleteTextView firstNameEdit = (MaterialAutoCompleteTextView) itemView.findViewById(R.id.fragment_add_broker_first_name_edit_text);
            firstNameEdit.setHintTextColor(ContextCompat.getColor(VTS.getContext(), R.color.gray_1));
            setupAutoComplete(firstNameEdit);
            firstNameEdit.setOnFocusChangeListener(this);

            MaterialAutoCompleteTextView lastNameEdit = (MaterialAutoCompleteTextView) itemView.findViewById(R.id.fragment_add_broker_last_name_edit_text);
            lastNameEdit.setHintTextColor(ContextCompat.getColor(VTS.getContext(), R.color.gray_1));
            setupAutoComplete(lastNameEdit);

            EditText phoneNumberEdit = (EditText) itemView.findViewById(R.id.fragment_add_broker_phone_number_edit_text);
            phoneNumberEdit.setHintTextColor(ContextCompat.getColor(VTS.getContext(), R.color.gray_1));

            EditText phoneExtensionEdit = (EditText) itemView.findViewById(R.id.fragment_add_broker_phone_extension_edit_text);
            phoneExtensionEdit.setHintTextColor(ContextCompat.getColor(VTS.getContext(), R.color.gray_1));

            TextView emailClick = (TextView) itemView.findViewById(R.id.email_logo);
            // Each label view is bound to its input with FOCUS_ON_VIEW. The phone extension field
            // has no label binding.
            bindClickAction(emailClick, emailEdit, FOCUS_ON_VIEW);

            TextView firmClick = (TextView) itemView.findViewById(R.id.firm_logo);
            bindClickAction(firmClick, firmEdit, FOCUS_ON_VIEW);

            TextView firstNameClick = (TextView) itemView.findViewById(R.id.first_name_logo);
            bindClickAction(firstNameClick, firstNameEdit, FOCUS_ON_VIEW);

            TextView lastNameClick = (TextView) itemView.findViewById(R.id.last_name_logo);
            bindClickAction(lastNameClick, lastNameEdit, FOCUS_ON_VIEW);

            TextView phoneTextClick = (TextView) itemView.findViewById(R.id.phone_logo);
            bindClickAction(phoneTextClick, phoneNumberEdit, FOCUS_ON_VIEW);

            setRootLayout(rootLayout);
            // Fields are stored only after setup, so the getters return null while the constructor
            // runs. The item-click listeners call the getters only later, when a suggestion is
            // picked.
            setEmailEdit(emailEdit);
            setFirmEdit(firmEdit);
            setFirstNameEdit(firstNameEdit);
            setLastNameEdit(lastNameEdit);
            setPhoneNumberEdit(phoneNumberEdit);
            setPhoneExtensionEdit(phoneExtensionEdit);
        }

        /**
         * Builds a new BrokerSearchAdapter over the current suggestions and installs it.
         * BrokerSearchAdapter copies the list when it is created, so a changed suggestion list
         * needs a new adapter.
         */
        private void setupAutoComplete(MaterialAutoCompleteTextView autoCompleteTextView) {
            BrokerSearchAdapter searchAdapter = new BrokerSearchAdapter(itemView.getContext(),
                    R.layout.fragment_add_broker_auto_complete_cell,
                    suggestedBrokers);
            // Suggestions appear from the first typed character.
            autoCompleteTextView.setThreshold(1);
            searchAdapter.setNotifyOnChange(true);
            autoCompleteTextView.setAdapter(searchAdapter);
            // Choosing a suggestion in any of the three fields overwrites all six fields with that
            // broker's data.
            autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    getEmailEdit().setText(((Broker) adapterView.getItemAtPosition(i)).getEmail());
                    getFirmEdit().setText(((Broker) adapterView.getItemAtPosition(i)).getFirm());
                    getFirstNameEdit().setText(((Broker) adapterView.getItemAtPosition(i)).getFirstName());
                    getLastNameEdit().setText(((Broker) adapterView.getItemAtPosition(i)).getLastName());
                    getPhoneNumberEdit().setText(((Broker) adapterView.getItemAtPosition(i)).getPhoneNumber());
                    getPhoneExtensionEdit().setText(((Broker)adapterView.getItemAtPosition(i)).getPhoneExtension());
                }
            });
        }

        /**
         * Rebuilds the three autocomplete adapters so they filter the new list.
         */
        public void setSuggestedBrokers(List<Broker> suggestedBrokers) {
            this.suggestedBrokers = suggestedBrokers;
            setupAutoComplete(emailEdit);
            setupAutoComplete(firstNameEdit);
            setupAutoComplete(lastNameEdit);
        }

        public void setFirstNameEdit(MaterialAutoCompleteTextView firstNameEdit) {
            this.firstNameEdit = firstNameEdit;
        }

        public void setLastNameEdit(MaterialAutoCompleteTextView lastNameEdit) {
            this.lastNameEdit = lastNameEdit;
        }

        public void setRootLayout(LinearLayout rootLayout) {

        }

        public MaterialAutoCompleteTextView getEmailEdit() {
            return emailEdit;
        }

        public EditText getFirmEdit() {
            return firmEdit;
        }

        public MaterialAutoCompleteTextView getFirstNameEdit() {
            return firstNameEdit;
        }

        public MaterialAutoCompleteTextView getLastNameEdit() {
            return lastNameEdit;
        }

        public EditText getPhoneExtensionEdit() {
            return phoneExtensionEdit;
        }

        public EditText getPhoneNumberEdit() {
            return phoneNumberEdit;
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus){
            // Only gaining focus is forwarded, together with the holder's adapter position.
            if (hasFocus && focusListener != null) {
                focusListener.onCellFocus(view, getPosition());
            }
        }

        public void setPhoneExtensionEdit(EditText phoneExtensionEdit) {
            this.phoneExtensionEdit = phoneExtensionEdit;
        }

        public void setPhoneNumberEdit(EditText phoneNumberEdit) {
            this.phoneNumberEdit = phoneNumberEdit;
        }

        public void setEmailEdit(MaterialAutoCompleteTextView emailEdit) {
            this.emailEdit = emailEdit;
        }

        public void setFirmEdit(EditText firmEdit) {
            this.firmEdit = firmEdit;
        }
    }

    /**
     * Receives the field that gained focus and the form cell's position.
     */
    public interface CellFocusListener {
        void onCellFocus(View v, int position);
    }

    /**
     * Receives the add button view and the button cell's bound position.
     */
    public interface CellClickListener {
        void onCellClick(View v, int position);
    }
}
