/*
 * Parcelable contract exposing full, first and last name, email, and a reassignable string id.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcelable;

public interface Nameable extends Parcelable {
    String getFullName();
    String getEmail();
    String getFirstName();
    String getLastName();
    String getId();
    void setId(String id);
}
