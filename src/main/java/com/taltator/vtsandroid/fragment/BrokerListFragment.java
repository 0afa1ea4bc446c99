/*
 * Reads the broker list passed in the activity's intent under broker_list_key and hands it to the
 * parent page. It then collects the non-empty ids of the non-null brokers and passes that id list
 * to setBrokerNames.
 */
package com.taltator.vtsandroid.fragment;

import android.content.Context;
import android.text.TextUtils;

import com.taltator.vtsandroid.model.Broker;

import java.util.ArrayList;
import java.util.List;

public class BrokerListFragment extends AddBrokerPageFragment {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ArrayList<Broker> brokers = getActivity().getIntent().getParcelableArrayListExtra("broker_list_key");
        setBrokers(brokers);
        List<String> idList = new ArrayList<>();
        // A missing extra gives null brokers; the id list then stays empty instead of failing.
        if (brokers != null) {
            for (Broker broker : brokers) {
                if (broker != null && !TextUtils.isEmpty(broker.getId())) {
                    idList.add(broker.getId());
                }
            }
        }
        setBrokerNames(idList);
    }
}
