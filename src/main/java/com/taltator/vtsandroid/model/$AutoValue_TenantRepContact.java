/*
 * Holds the ten contact properties in final fields set once by the constructor, and exposes them
 * through accessors that Jackson maps to snake_case JSON keys. toString, equals and hashCode all
 * work from those property values. The nested Builder gathers values one setter at a time. Its
 * build() passes them to AutoValue_TenantRepContact, the Parcelable subclass, so every instance it
 * builds can also be written to a Parcel. The constructor takes the properties in one fixed order,
 * and both the subclass and the builder rely on that order.
 */
package com.taltator.vtsandroid.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Value type for a tenant representative contact. Every property may be null; equals and hashCode
 * treat two nulls as equal.
 */
abstract class $AutoValue_TenantRepContact extends TenantRepContact {

  /**
   * id is the only property that is not a String, and it is boxed so that it can be null, unlike
   * an int.
   */
  private final Integer id;
  private final String firstName;
  private final String lastName;
  private final String contactType;
  private final String companyName;
  private final String title;
  private final String phoneNumber;
  private final String phoneExtension;
  private final String email;
  private final String imageUrl;

  /**
   * Stores each argument as given, with no null checks and no copying. Arguments must come in the
   * declared order, because all but id are Strings and a swap of two of them would still compile.
   */
  $AutoValue_TenantRepContact(
      Integer id,
      String firstName,
      String lastName,
      String contactType,
      String companyName,
      String title,
      String phoneNumber,
      String phoneExtension,
      String email,
      String imageUrl) {
    this.id = id;
    this.firstName = firstName;
    this.lastName = lastName;
    this.contactType = contactType;
    this.companyName = companyName;
    this.title = title;
    this.phoneNumber = phoneNumber;
    this.phoneExtension = phoneExtension;
    this.email = email;
    this.imageUrl = imageUrl;
  }

  @JsonProperty(value = "id")
  @Override
  public Integer id() {
    return id;
  }

  @JsonProperty(value = "first_name")
  @Override
  public String firstName() {
    return firstName;
  }

  @JsonProperty(value = "last_name")
  @Override
  public String lastName() {
    return lastName;
  }

  @JsonProperty(value = "contact_type")
  @Override
  public String contactType() {
    return contactType;
  }

  @JsonProperty(value = "company_name")
  @Override
  public String companyName() {
    return companyName;
  }

  @JsonProperty(value = "title")
  @Override
  public String title() {
    return title;
  }

  /**
   * The JSON key here is "phone", so the accessor name and the key differ.
   */
  @JsonProperty(value = "phone")
  @Override
  public String phoneNumber() {
    return phoneNumber;
  }

  @JsonProperty(value = "phone_extension")
  @Override
  public String phoneExtension() {
    return phoneExtension;
  }

  @JsonProperty(value = "email")
  @Override
  public String email() {
    return email;
  }

  /**
   * Maps to the JSON key "photo", a name unrelated to the accessor's own.
   */
  @JsonProperty(value = "photo")
  @Override
  public String imageUrl() {
    return imageUrl;
  }

  @Override
  public String toString() {
    // Null properties print as the word null through string concatenation, e.g. a contact with
    // only id 7 set starts "TenantRepContact{id=7, firstName=null".
    return "TenantRepContact{"
        + "id=" + id + ", "
        + "firstName=" + firstName + ", "
        + "lastName=" + lastName + ", "
        + "contactType=" + contactType + ", "
        + "companyName=" + companyName + ", "
        + "title=" + title + ", "
        + "phoneNumber=" + phoneNumber + ", "
        + "phoneExtension=" + phoneExtension + ", "
        + "email=" + email + ", "
        + "imageUrl=" + imageUrl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any TenantRepContact, not just this class, and reads the other side through its
    // accessors, so instances of other subclasses also compare by value.
    if (o instanceof TenantRepContact) {
      TenantRepContact that = (TenantRepContact) o;
      // Fields are compared in declaration order, and the && chain stops at the first mismatch.
      return ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()))
          && ((this.firstName == null) ? (that.firstName() == null) : this.firstName.equals(that.firstName()))
          && ((this.lastName == null) ? (that.lastName() == null) : this.lastName.equals(that.lastName()))
          && ((this.contactType == null) ? (that.contactType() == null) : this.contactType.equals(that.contactType()))
          && ((this.companyName == null) ? (that.companyName() == null) : this.companyName.equals(that.companyName()))
          && ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
          && ((this.phoneNumber == null) ? (that.phoneNumber() == null) : this.phoneNumber.equals(that.phoneNumber()))
          && ((this.phoneExtension == null) ? (that.phoneExtension() == null) : this.phoneExtension.equals(that.phoneExtension()))
          && ((this.email == null) ? (that.email() == null) : this.email.equals(that.email()))
          && ((this.imageUrl == null) ? (that.imageUrl() == null) : this.imageUrl.equals(that.imageUrl()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in turn, multiplies by 1000003 and then XORs in that field's
    // hash, using 0 for null; int overflow simply wraps. Reordering these steps changes the hash
    // values but keeps them consistent with equals.
    int h = 1;
    h *= 1000003;
    h ^= (id == null) ? 0 : this.id.hashCode();
    h *= 1000003;
    h ^= (firstName == null) ? 0 : this.firstName.hashCode();
    h *= 1000003;
    h ^= (lastName == null) ? 0 : this.lastName.hashCode();
    h *= 1000003;
    h ^= (contactType == null) ? 0 : this.contactType.hashCode();
    h *= 1000003;
    h ^= (companyName == null) ? 0 : this.companyName.hashCode();
    h *= 1000003;
    h ^= (title == null) ? 0 : this.title.hashCode();
    h *= 1000003;
    h ^= (phoneNumber == null) ? 0 : this.phoneNumber.hashCode();
    h *= 1000003;
    h ^= (phoneExtension == null) ? 0 : this.phoneExtension.hashCode();
    h *= 1000003;
    h ^= (email == null) ? 0 : this.email.hashCode();
    h *= 1000003;
    h ^= (imageUrl == null) ? 0 : this.imageUrl.hashCode();
    return h;
  }

  /**
   * Mutable and unchecked: any property left unset reaches build() as null, which the value class
   * accepts.
   */
  static final class Builder implements TenantRepContact.Builder {
    private Integer id;
    private String firstName;
    private String lastName;
    private String contactType;
    private String companyName;
    private String title;
    private String phoneNumber;
    private String phoneExtension;
    private String email;
    private String imageUrl;
    Builder() {
    }
    /**
     * Starts from an existing contact's values, so a caller can change a few properties and build
     * a new instance without touching the source.
     */
    Builder(TenantRepContact source) {
      this.id = source.id();
      this.firstName = source.firstName();
      this.lastName = source.lastName();
      this.contactType = source.contactType();
      this.companyName = source.companyName();
      this.title = source.title();
      this.phoneNumber = source.phoneNumber();
      this.phoneExtension = source.phoneExtension();
      this.email = source.email();
      this.imageUrl = source.imageUrl();
    }
    /**
     * Each setter returns this so calls can be chained, and a later call for the same property
     * overwrites the earlier value.
     */
    @Override
    public TenantRepContact.Builder id(Integer id) {
      this.id = id;
      return this;
    }
    @Override
    public TenantRepContact.Builder firstName(String firstName) {
      this.firstName = firstName;
      return this;
    }
    @Override
    public TenantRepContact.Builder lastName(String lastName) {
      this.lastName = lastName;
      return this;
    }
    @Override
    public TenantRepContact.Builder contactType(String contactType) {
      this.contactType = contactType;
      return this;
    }
    @Override
    public TenantRepContact.Builder companyName(String companyName) {
      this.companyName = companyName;
      return this;
    }
    @Override
    public TenantRepContact.Builder title(String title) {
      this.title = title;
      return this;
    }
    @Override
    public TenantRepContact.Builder phoneNumber(String phoneNumber) {
      this.phoneNumber = phoneNumber;
      return this;
    }
    @Override
    public TenantRepContact.Builder phoneExtension(String phoneExtension) {
      this.phoneExtension = phoneExtension;
      return this;
    }
    @Override
    public TenantRepContact.Builder email(String email) {
      this.email = email;
      return this;
    }
    @Override
    public TenantRepContact.Builder imageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
      return this;
    }
    @Override
    public TenantRepContact build() {
      // Builds the Parcelable subclass, so the result can be written to a Parcel. Calling build()
      // twice gives two distinct instances that are equal.
      return new AutoValue_TenantRepContact(
          this.id,
          this.firstName,
          this.lastName,
          this.contactType,
          this.companyName,
          this.title,
          this.phoneNumber,
          this.phoneExtension,
          this.email,
          this.imageUrl);
    }
  }

}
