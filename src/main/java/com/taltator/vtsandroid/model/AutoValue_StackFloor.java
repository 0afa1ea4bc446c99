/*
 * Immutable value for one floor: a Floor, its title, an optional padding and floorTotalArea, and
 * the StackSpace entries on it. Instances come only from the nested Builder, whose build checks
 * the required values and then calls the private constructor. equals, hashCode and toString cover
 * all five fields, and padding and floorTotalArea may be null.
 */
package com.taltator.vtsandroid.model;

import java.util.List;

final class AutoValue_StackFloor extends StackFloor {

  private final Floor floor;

  private final String floorTitle;

  private final Float padding;

  private final Integer floorTotalArea;

  private final List<StackSpace> stackSpaceList;

  /**
   * Throws NullPointerException for a null floor, floorTitle or stackSpaceList. build has already
   * reported these as missing, so the checks here guard the constructor itself.
   */
  private AutoValue_StackFloor(
      Floor floor,
      String floorTitle,
      Float padding,
      Integer floorTotalArea,
      List<StackSpace> stackSpaceList) {
    if (floor == null) {
      throw new NullPointerException("Null floor");
    }
    this.floor = floor;
    if (floorTitle == null) {
      throw new NullPointerException("Null floorTitle");
    }
    this.floorTitle = floorTitle;
    this.padding = padding;
    this.floorTotalArea = floorTotalArea;
    if (stackSpaceList == null) {
      throw new NullPointerException("Null stackSpaceList");
    }
    this.stackSpaceList = stackSpaceList;
  }

  @Override
  public Floor floor() {
    return floor;
  }

  @Override
  public String floorTitle() {
    return floorTitle;
  }

  @Override
  public Float padding() {
    return padding;
  }

  @Override
  public Integer floorTotalArea() {
    return floorTotalArea;
  }

  @Override
  public List<StackSpace> stackSpaceList() {
    return stackSpaceList;
  }

  @Override
  public String toString() {
    return "StackFloor{"
        + "floor=" + floor + ", "
        + "floorTitle=" + floorTitle + ", "
        + "padding=" + padding + ", "
        + "floorTotalArea=" + floorTotalArea + ", "
        + "stackSpaceList=" + stackSpaceList
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any StackFloor, not only this class, and compares through its accessors. The
    // nullable padding and floorTotalArea count as equal when both are null. padding uses
    // Float.equals, which compares bit patterns, so 0.0f and -0.0f differ.
    if (o instanceof StackFloor) {
      StackFloor that = (StackFloor) o;
      return (this.floor.equals(that.floor()))
           && (this.floorTitle.equals(that.floorTitle()))
           && ((this.padding == null) ? (that.padding() == null) : this.padding.equals(that.padding()))
           && ((this.floorTotalArea == null) ? (that.floorTotalArea() == null) : this.floorTotalArea.equals(that.floorTotalArea()))
           && (this.stackSpaceList.equals(that.stackSpaceList()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in turn, multiplies by 1000003 and then XORs in that field's
    // hash, with a null optional field contributing 0. Field order therefore affects the result,
    // and objects that are equal under equals get equal hashes.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= floor.hashCode();
    h$ *= 1000003;
    h$ ^= floorTitle.hashCode();
    h$ *= 1000003;
    h$ ^= (padding == null) ? 0 : padding.hashCode();
    h$ *= 1000003;
    h$ ^= (floorTotalArea == null) ? 0 : floorTotalArea.hashCode();
    h$ *= 1000003;
    h$ ^= stackSpaceList.hashCode();
    return h$;
  }

  static final class Builder extends StackFloor.Builder {
    private Floor floor;
    private String floorTitle;
    private Float padding;
    private Integer floorTotalArea;
    private List<StackSpace> stackSpaceList;
    Builder() {
    }
    /**
     * Copies every value from source so that build can be called after changing only some of them.
     * The list reference is taken as source returns it, with no copy made here.
     */
    Builder(StackFloor source) {
      this.floor = source.floor();
      this.floorTitle = source.floorTitle();
      this.padding = source.padding();
      this.floorTotalArea = source.floorTotalArea();
      this.stackSpaceList = source.stackSpaceList();
    }
    @Override
    public StackFloor.Builder floor(Floor floor) {
      this.floor = floor;
      return this;
    }
    @Override
    public StackFloor.Builder floorTitle(String floorTitle) {
      this.floorTitle = floorTitle;
      return this;
    }
    @Override
    public StackFloor.Builder padding(Float padding) {
      this.padding = padding;
      return this;
    }
    @Override
    public StackFloor.Builder floorTotalArea(Integer floorTotalArea) {
      this.floorTotalArea = floorTotalArea;
      return this;
    }
    @Override
    public StackFloor.Builder stackSpaceList(List<StackSpace> stackSpaceList) {
      this.stackSpaceList = stackSpaceList;
      return this;
    }
    @Override
    public StackFloor build() {
      // Gathers the name of each missing required property before failing, so one exception lists
      // them all. With floor and stackSpaceList unset, the message is "Missing required
      // properties: floor stackSpaceList". padding and floorTotalArea may stay null.
      String missing = "";
      if (this.floor == null) {
        missing += " floor";
      }
      if (this.floorTitle == null) {
        missing += " floorTitle";
      }
      if (this.stackSpaceList == null) {
        missing += " stackSpaceList";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_StackFloor(
          this.floor,
          this.floorTitle,
          this.padding,
          this.floorTotalArea,
          this.stackSpaceList);
    }
  }

}
