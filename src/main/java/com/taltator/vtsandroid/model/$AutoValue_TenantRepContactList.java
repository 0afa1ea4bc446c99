/*
 * Wraps the list of contacts found under the JSON key "contacts", with value-based equals and
 * hashCode, and a builder that may leave the list null.
 */
package com.taltator.vtsandroid.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

abstract class $AutoValue_TenantRepContactList extends TenantRepContactList {

  private final List<TenantRepContact> contacts;

  $AutoValue_TenantRepContactList(
      List<TenantRepContact> contacts) {
    // Keeps the caller's list reference, so later changes to that list show through contacts().
    this.contacts = contacts;
  }

  @JsonProperty(value = "contacts")
  @Override
  public List<TenantRepContact> contacts() {
    return contacts;
  }

  @Override
  public String toString() {
    return "TenantRepContactList{"
        + "contacts=" + contacts
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TenantRepContactList) {
      TenantRepContactList that = (TenantRepContactList) o;
      // Delegates to List.equals, so both lists must hold equal contacts in the same order.
      return ((this.contacts == null) ? (that.contacts() == null) : this.contacts.equals(that.contacts()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With a null list the result is 1000003; with an empty list, whose hash is 1, it is 1000003 ^
    // 1 = 1000002.
    int h = 1;
    h *= 1000003;
    h ^= (contacts == null) ? 0 : this.contacts.hashCode();
    return h;
  }

  static final class Builder implements TenantRepContactList.Builder {
    private List<TenantRepContact> contacts;
    Builder() {
    }
    Builder(TenantRepContactList source) {
      this.contacts = source.contacts();
    }
    @Override
    public TenantRepContactList.Builder contacts(List<TenantRepContact> contacts) {
      this.contacts = contacts;
      return this;
    }
    @Override
    public TenantRepContactList build() {
      return new AutoValue_TenantRepContactList(
          this.contacts);
    }
  }

}
