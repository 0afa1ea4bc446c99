/*
 * A named ArrayList of Broker entries with no added behavior.
 */
package com.taltator.vtsandroid.model;

import java.util.ArrayList;

public class BrokerList extends ArrayList<Broker> {
}
