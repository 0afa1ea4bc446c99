package com.taltator.vtsandroid.util.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import com.taltator.vtsandroid.R;

/**
 * The deal's brokers, one row each, followed by a button to add a broker. The rows are laid out
 * by a NoSwipeRecyclerView, because the broker rows are inflated straight into their parent.
 */
public class BrokerListSegment extends LinearLayout {

    private NoSwipeRecyclerView brokerListView;
    private Button addBrokerButton;

    public BrokerListSegment(Context context) {
        super(context);
        init(context);
    }

    public BrokerListSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BrokerListSegment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);

        brokerListView = new NoSwipeRecyclerView(context);
        addView(brokerListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        addBrokerButton = new Button(context);
        addBrokerButton.setText(R.string.add_broker_activity_title);
        addView(addBrokerButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Every row is rebuilt from the given adapter.
     */
    public void setBrokerListRecyclerViewAdapter(RecyclerView.Adapter adapter) {
        brokerListView.setAdapter(adapter);
    }

    public void setAddBrokerOnClickListener(OnClickListener listener) {
        addBrokerButton.setOnClickListener(listener);
    }
}
