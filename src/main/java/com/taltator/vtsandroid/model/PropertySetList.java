/*
 * A concrete list type, so a JSON array of PropertySet can be read without a generic type
 * reference.
 */
package com.taltator.vtsandroid.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PropertySetList extends ArrayList<PropertySet> {
}
