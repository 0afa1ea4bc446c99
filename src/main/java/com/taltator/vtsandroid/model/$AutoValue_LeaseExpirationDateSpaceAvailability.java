/*
 * Pairs a lease expiration date string with an integer availability as an immutable value in which
 * both fields are required. The constructor rejects null for either field with a
 * NullPointerException. The nested Builder reports every unset field at once through an
 * IllegalStateException before it constructs an AutoValue_LeaseExpirationDateSpaceAvailability. No
 * JSON key annotations appear on its accessors.
 */
package com.taltator.vtsandroid.model;

abstract class $AutoValue_LeaseExpirationDateSpaceAvailability extends LeaseExpirationDateSpaceAvailability {

  private final String leaseExpirationDate;
  private final Integer availability;

  $AutoValue_LeaseExpirationDateSpaceAvailability(
      String leaseExpirationDate,
      Integer availability) {
    if (leaseExpirationDate == null) {
      throw new NullPointerException("Null leaseExpirationDate");
    }
    this.leaseExpirationDate = leaseExpirationDate;
    if (availability == null) {
      throw new NullPointerException("Null availability");
    }
    this.availability = availability;
  }

  @Override
  public Integer availability() {
    return availability;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LeaseExpirationDateSpaceAvailability) {
      LeaseExpirationDateSpaceAvailability that = (LeaseExpirationDateSpaceAvailability) o;
      // Both fields are known to be non-null, so equals is called on them directly with no null
      // guards. The date is compared as text, so two spellings of the same day differ.
      return (this.leaseExpirationDate.equals(that.leaseExpirationDate()))
           && (this.availability.equals(that.availability()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Integer.hashCode is the int value itself, so an availability of 5 is XORed in as 5 after the
    // second multiply.
    h ^= leaseExpirationDate.hashCode();
    h *= 1000003;
    h ^= availability.hashCode();
    return h;
  }

  @Override
  public String leaseExpirationDate() {
    return leaseExpirationDate;
  }

  @Override
  public String toString() {
    return "LeaseExpirationDateSpaceAvailability{"
        + "leaseExpirationDate=" + leaseExpirationDate + ", "
        + "availability=" + availability
        + "}";
  }

  static final class Builder implements LeaseExpirationDateSpaceAvailability.Builder {
    private String leaseExpirationDate;
    private Integer availability;
    Builder() {
    }
    /**
     * Copies both values from an existing instance so a caller can change one field and rebuild.
     */
    Builder(LeaseExpirationDateSpaceAvailability source) {
      this.leaseExpirationDate = source.leaseExpirationDate();
      this.availability = source.availability();
    }
    @Override
    public LeaseExpirationDateSpaceAvailability.Builder leaseExpirationDate(String leaseExpirationDate) {
      this.leaseExpirationDate = leaseExpirationDate;
      return this;
    }
    @Override
    public LeaseExpirationDateSpaceAvailability.Builder availability(Integer availability) {
      this.availability = availability;
      return this;
    }
    @Override
    public LeaseExpirationDateSpaceAvailability build() {
      // If both fields are unset, the message reads "Missing required properties:
      // leaseExpirationDate availability", listing them in declaration order.
      String missing = "";
      if (this.leaseExpirationDate == null) {
        missing += " leaseExpirationDate";
      }
      if (this.availability == null) {
        missing += " availability";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_LeaseExpirationDateSpaceAvailability(
          this.leaseExpirationDate,
          this.availability);
    }
  }

}
