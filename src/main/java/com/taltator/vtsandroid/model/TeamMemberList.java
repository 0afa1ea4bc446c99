package com.taltator.vtsandroid.model;

import java.util.ArrayList;

/**
 * List of TeamMember objects
 */
public class TeamMemberList extends ArrayList<TeamMember> {
}
