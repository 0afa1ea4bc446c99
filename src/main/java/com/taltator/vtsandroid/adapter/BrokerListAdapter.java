/*
 * Lists a deal's brokers with name, firm and phone, plus email and call buttons. Tapping a row
 * opens the broker edit screen. The context is captured from the parent in onCreateViewHolder and
 * then used by every click listener, so it is null until the first holder is created, and it must
 * be an Activity for the edit screen to start for a result. The broker list is kept by reference
 * and is sent whole to the edit screen, along with the tapped index and the deal id.
 */
package com.taltator.vtsandroid.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.EditBrokerActivity;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.Broker;
import com.taltator.vtsandroid.model.view.NameableViewModel;

import java.util.ArrayList;
import java.util.List;

public class BrokerListAdapter extends RecyclerView.Adapter<BrokerListAdapter.BrokerViewHolder> {

    /**
     * Set in onCreateViewHolder. The listeners read it when clicked, not when bound.
     */
    private Context context;
    /**
     * The caller's list, held without copying. Changes to it appear only after the adapter is
     * notified.
     */
    private List<Broker> brokers;
    private String dealId;

    public BrokerListAdapter(List<Broker> brokers, String dealId) {
        this.brokers = brokers;
        this.dealId = dealId;
    }

    @Override
    public int getItemCount() {
        return brokers.size();
    }

    @Override
    public void onBindViewHolder(BrokerViewHolder holder, final int position) {
        final Broker broker = brokers.get(position);
        // Shows the name when one is available, and also when there is no email to fall back on.
        // The email takes the name's place only when the name is missing and an email exists.
        if (NameableViewModel.isBrokerNameAvailable(broker) || TextUtils.isEmpty(broker.getEmail())) {
            holder.nameView.setText(NameableViewModel.getName(broker));
        } else {
            holder.nameView.setText(broker.getEmail());
        }
        holder.firmView.setText(NameableViewModel.getFirm(broker));
        holder.phoneView.setText(NameableViewModel.getPhoneNumberWithExtension(broker));

        if (TextUtils.isEmpty(broker.getEmail())) {
            // INVISIBLE rather than GONE keeps the button's space, so rows stay aligned whether or
            // not a broker has an email.
            holder.emailButton.setVisibility(View.INVISIBLE);
        } else {
            holder.emailButton.setVisibility(View.VISIBLE);
            // A new listener is made on each bind, so the button always targets the broker now
            // shown in this recycled row.
            holder.emailButton.setOnClickListener(new EmailClickListener(broker));
        }

        if (TextUtils.isEmpty(broker.getPhoneNumber())) {
            holder.phoneButton.setVisibility(View.INVISIBLE);
        } else {
            holder.phoneButton.setVisibility(View.VISIBLE);
            holder.phoneButton.setOnClickListener(new PhoneClickListener(broker));
        }

        holder.layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VTS.getInstanceAnalytics().trackEvent("DealBrokerEditTapped");

                Intent intent = new Intent(context, EditBrokerActivity.class);
                // The raw cast requires the constructor's list to be an ArrayList of parcelable
                // brokers. Any other List type throws ClassCastException on tap.
                intent.putParcelableArrayListExtra("broker_list_key", (ArrayList)brokers);
                // The index is the position at bind time. The edit screen uses it to find the
                // broker in the list sent with it.
                intent.putExtra("broker_index", position);
                intent.putExtra("deal_id", dealId);

                // 51 is the request code for the edit broker page
                ((Activity)context).startActivityForResult(intent, 51);
            }
        });
    }

    @Override
    public BrokerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // viewType holds the layout resource id itself, as returned by getItemViewType, so it can
        // be inflated directly.
        View view = LayoutInflater.from(context).inflate(viewType, parent, true);
        return new BrokerViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout. Returning the layout id as the view type lets
        // onCreateViewHolder inflate it without a lookup.
        return R.layout.component_broker_list_segment;
    }

    /**
     * Looks up the row's views by id once per holder, so binding only sets their values.
     */
    public static class BrokerViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout layoutView;
        private TextView nameView;
        private TextView firmView;
        private TextView phoneView;
        private Button emailButton;
        private Button phoneButton;

        public BrokerViewHolder(View itemView) {
            super(itemView);

            RelativeLayout layout = (RelativeLayout) itemView.findViewById(R.id.component_broker_list_segment_layout);
            TextView name = (TextView) itemView.findViewById(R.id.fragment_deal_profile_info_card_broker_cell_name_text_view);
            TextView phone = (TextView) itemView.findViewById(R.id.fragment_deal_profile_info_card_broker_cell_phone_number_text_view);
            TextView firm = (TextView) itemView.findViewById(R.id.fragment_deal_profile_info_card_broker_cell_firm_text_view);
            Button email_button = (Button) itemView.findViewById(R.id.fragment_deal_profile_info_card_broker_cell_email_button);
            Button phone_button = (Button) itemView.findViewById(R.id.fragment_deal_profile_info_card_broker_cell_phone_button);

            setLayoutView(layout);
            setNameView(name);
            setPhoneView(phone);
            setFirmView(firm);
            setEmailButton(email_button);
            setPhoneButton(phone_button);
        }

        public void setLayoutView(RelativeLayout layoutView) { this.layoutView = layoutView; }
        public void setFirmView(TextView firmView) { this.firmView = firmView; }
        public void setNameView(TextView nameView) {
            this.nameView = nameView;
        }
        public void setPhoneView(TextView phoneView) {
            this.phoneView = phoneView;
        }
        public void setPhoneButton(Button phoneButton) {
            this.phoneButton = phoneButton;
        }
        public void setEmailButton(Button emailButton) {
            this.emailButton = emailButton;
        }
    }

    /**
     * Bound to one broker when the row is bound, so the email goes to that broker's address.
     */
    private class EmailClickListener implements View.OnClickListener {

        Broker broker;

        public EmailClickListener(Broker broker) {
            this.broker = broker;
        }

        @Override
        public void onClick(View view) {
            sendEmail();
        }

        private void sendEmail() {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            // The intent does not have a URI, so a MIME type is declared
            emailIntent.setType("plain/text");
            // EXTRA_EMAIL takes an array of addresses. Here it has one recipient.
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{broker.getEmail()}); // recipients
            // The chooser lets the user pick which app sends the message.
            context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        }
    }

    private class PhoneClickListener implements View.OnClickListener {
        Broker broker;
        public PhoneClickListener(Broker broker) {
            this.broker = broker;
        }

        @Override
        public void onClick(View view) {
            dial();
        }

        private void dial() {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            // Builds a tel: URI from the stored number as-is. For example, a number 5551234
            // becomes "tel:5551234".
            callIntent.setData(Uri.parse("tel:"+broker.getPhoneNumber()));
            context.startActivity(callIntent);
        }
    }
}
