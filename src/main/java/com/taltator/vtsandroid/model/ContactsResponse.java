/*
 * Holds the contacts and brokers lists of a contacts reply, deserialized by Jackson from the
 * contacts and brokers keys.
 */
package com.taltator.vtsandroid.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ContactsResponse {

    private BrokerList mContacts;
    private BrokerList mBrokers;

    /**
     * Both lists start empty, so a reply that lacks either key still gives non-null lists, unless
     * a setter receives null.
     */
    @JsonCreator
    public ContactsResponse() {
        mContacts = new BrokerList();
        mBrokers = new BrokerList();
    }

    public BrokerList getBrokers() {
        return mBrokers;
    }

    public BrokerList getContacts() {
        return mContacts;
    }

    @JsonProperty("brokers")
    public void setBrokers(BrokerList brokers) {
        mBrokers = brokers;
    }

    @JsonProperty("contacts")
    public void setContacts(BrokerList contacts) {
        mContacts = contacts;
    }
}
