/*
 * A named ArrayList of TeamMember entries with no added behavior.
 */
package com.taltator.vtsandroid.model;

import java.util.ArrayList;

public class BrokerLeadList extends ArrayList<TeamMember> {

}
