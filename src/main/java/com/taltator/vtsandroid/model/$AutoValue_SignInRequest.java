/*
 * Immutable sign-in payload of email, password and vendor id. The accessors carry Jackson names,
 * so it serializes as an object with keys email, password and vendor_id. Construction rejects any
 * null field, and the builder collects all unset fields into one message.
 */
package com.taltator.vtsandroid.model;

import com.fasterxml.jackson.annotation.JsonProperty;

abstract class $AutoValue_SignInRequest extends SignInRequest {

  private final String email;
  private final String password;
  private final String vendorId;

  $AutoValue_SignInRequest(
      String email,
      String password,
      String vendorId) {
    // Checks run in field order, so a request missing both email and vendorId fails naming only
    // email.
    if (email == null) {
      throw new NullPointerException("Null email");
    }
    this.email = email;
    if (password == null) {
      throw new NullPointerException("Null password");
    }
    this.password = password;
    if (vendorId == null) {
      throw new NullPointerException("Null vendorId");
    }
    this.vendorId = vendorId;
  }

  @JsonProperty(value = "email")
  @Override
  public String email() {
    return email;
  }

  @JsonProperty(value = "password")
  @Override
  public String password() {
    return password;
  }

  /**
   * The JSON key differs from the Java name: a vendorId of "v1" is written as "vendor_id": "v1".
   */
  @JsonProperty(value = "vendor_id")
  @Override
  public String vendorId() {
    return vendorId;
  }

  @Override
  public String toString() {
    return "SignInRequest{"
        + "email=" + email + ", "
        + "password=" + password + ", "
        + "vendorId=" + vendorId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any SignInRequest is compared through its accessors; all three strings must match exactly,
    // case included.
    if (o instanceof SignInRequest) {
      SignInRequest that = (SignInRequest) o;
      return (this.email.equals(that.email()))
          && (this.password.equals(that.password()))
          && (this.vendorId.equals(that.vendorId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same multiply-by-1000003 and XOR scheme over the three fields; field order matters, so
    // swapping the email and password values usually gives a different hash.
    int h = 1;
    h *= 1000003;
    h ^= this.email.hashCode();
    h *= 1000003;
    h ^= this.password.hashCode();
    h *= 1000003;
    h ^= this.vendorId.hashCode();
    return h;
  }

  static final class Builder implements SignInRequest.Builder {
    private String email;
    private String password;
    private String vendorId;
    Builder() {
    }
    Builder(SignInRequest source) {
      this.email = source.email();
      this.password = source.password();
      this.vendorId = source.vendorId();
    }
    @Override
    public SignInRequest.Builder email(String email) {
      this.email = email;
      return this;
    }
    @Override
    public SignInRequest.Builder password(String password) {
      this.password = password;
      return this;
    }
    @Override
    public SignInRequest.Builder vendorId(String vendorId) {
      this.vendorId = vendorId;
      return this;
    }
    @Override
    public SignInRequest build() {
      // Unlike the constructor, this lists every unset field, for example "Missing required
      // properties: email vendorId" when only the password was set.
      String missing = "";
      if (this.email == null) {
        missing += " email";
      }
      if (this.password == null) {
        missing += " password";
      }
      if (this.vendorId == null) {
        missing += " vendorId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SignInRequest(
          this.email,
          this.password,
          this.vendorId);
    }
  }

}
