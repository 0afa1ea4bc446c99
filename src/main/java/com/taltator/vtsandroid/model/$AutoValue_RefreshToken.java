/*
 * Wraps one required auth token string as an immutable value, with a Jackson mapping to the key
 * auth_token and a Builder that checks the token is set.
 */
package com.taltator.vtsandroid.model;

import com.fasterxml.jackson.annotation.JsonProperty;

abstract class $AutoValue_RefreshToken extends RefreshToken {

  private final String authToken;

  $AutoValue_RefreshToken(
      String authToken) {
    if (authToken == null) {
      throw new NullPointerException("Null authToken");
    }
    this.authToken = authToken;
  }

  @JsonProperty(value = "auth_token")
  @Override
  public String authToken() {
    return authToken;
  }

  @Override
  public String toString() {
    return "RefreshToken{"
        + "authToken=" + authToken
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RefreshToken) {
      RefreshToken that = (RefreshToken) o;
      return (this.authToken.equals(that.authToken()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With a single field the hash is 1000003 XOR the token's hash; for the string "a", whose hash
    // is 97, that gives 999970.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= authToken.hashCode();
    return h$;
  }

  static final class Builder implements RefreshToken.Builder {
    private String authToken;
    Builder() {
    }
    Builder(RefreshToken source) {
      this.authToken = source.authToken();
    }
    @Override
    public RefreshToken.Builder authToken(String authToken) {
      this.authToken = authToken;
      return this;
    }
    @Override
    public RefreshToken build() {
      String missing = "";
      if (this.authToken == null) {
        missing += " authToken";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_RefreshToken(
          this.authToken);
    }
  }

}
