/*
 * Event that carries a list of brokers, returned as the same list reference it was built with.
 */
package com.taltator.vtsandroid.broadcast;

import com.taltator.vtsandroid.model.Broker;

import java.util.List;

public class BrokerListEvent {
    private List<Broker> brokers;

    public BrokerListEvent(List<Broker> brokers) {
        this.brokers = brokers;
    }

    public List<Broker> getBrokers() {
        return brokers;
    }
}
