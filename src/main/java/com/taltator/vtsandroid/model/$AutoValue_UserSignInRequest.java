/*
 * Wraps a SignInRequest under the JSON key "user" and requires it to be present. The builder
 * reports a missing user with an IllegalStateException, before the constructor's
 * NullPointerException check is reached.
 */
package com.taltator.vtsandroid.model;

import com.fasterxml.jackson.annotation.JsonProperty;

abstract class $AutoValue_UserSignInRequest extends UserSignInRequest {

  private final SignInRequest user;

  $AutoValue_UserSignInRequest(
      SignInRequest user) {
    // This check keeps user non-null for the life of the object, which is why equals and hashCode
    // call it without null guards.
    if (user == null) {
      throw new NullPointerException("Null user");
    }
    this.user = user;
  }

  @JsonProperty(value = "user")
  @Override
  SignInRequest user() {
    return user;
  }

  @Override
  public String toString() {
    return "UserSignInRequest{"
        + "user=" + user
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UserSignInRequest) {
      UserSignInRequest that = (UserSignInRequest) o;
      return (this.user.equals(that.user()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // The result is 1000003 XOR the user's hash.
    h ^= this.user.hashCode();
    return h;
  }

  static final class Builder implements UserSignInRequest.Builder {
    private SignInRequest user;
    Builder() {
    }
    Builder(UserSignInRequest source) {
      this.user = source.user();
    }
    @Override
    public UserSignInRequest.Builder user(SignInRequest user) {
      this.user = user;
      return this;
    }
    @Override
    public UserSignInRequest build() {
      // Collects the name of each absent required property into one message, e.g. "Missing
      // required properties: user", and throws only when at least one was found.
      String missing = "";
      if (this.user == null) {
        missing += " user";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_UserSignInRequest(
          this.user);
    }
  }

}
