/*
 * Immutable description of a file attached to a space: the space id, suite name, attachment type,
 * file type and file name. Construction rejects any null, equals and hashCode cover all five
 * properties, and the builder fills the properties by name and hands them to
 * AutoValue_SpaceAttachment in constructor order.
 */
package com.taltator.vtsandroid.model;

import com.taltator.vtsandroid.model.model_enum.FileType;
import com.taltator.vtsandroid.model.model_enum.SpaceAttachmentType;

/**
 * The constructor takes the properties in the order that AutoValue_SpaceAttachment writes them to
 * a parcel: spaceId, suiteName, spaceAttachmentType, fileType, fileName.
 */
abstract class $AutoValue_SpaceAttachment extends SpaceAttachment {

  private final Integer spaceId;
  private final String suiteName;
  private final SpaceAttachmentType spaceAttachmentType;
  private final FileType fileType;
  private final String fileName;

  $AutoValue_SpaceAttachment(
      Integer spaceId,
      String suiteName,
      SpaceAttachmentType spaceAttachmentType,
      FileType fileType,
      String fileName) {
    // Null checks follow the constructor parameter order, so with spaceId set but both suiteName
    // and fileName null the message names suiteName.
    if (spaceId == null) {
      throw new NullPointerException("Null spaceId");
    }
    this.spaceId = spaceId;
    if (suiteName == null) {
      throw new NullPointerException("Null suiteName");
    }
    this.suiteName = suiteName;
    if (spaceAttachmentType == null) {
      throw new NullPointerException("Null spaceAttachmentType");
    }
    this.spaceAttachmentType = spaceAttachmentType;
    if (fileType == null) {
      throw new NullPointerException("Null fileType");
    }
    this.fileType = fileType;
    if (fileName == null) {
      throw new NullPointerException("Null fileName");
    }
    this.fileName = fileName;
  }

  /**
   * The accessors, toString, equals and hashCode list the properties with fileName second, unlike
   * the constructor, which takes it last.
   */
  @Override
  public Integer spaceId() {
    return spaceId;
  }

  @Override
  public String fileName() {
    return fileName;
  }

  @Override
  public String suiteName() {
    return suiteName;
  }

  @Override
  public SpaceAttachmentType spaceAttachmentType() {
    return spaceAttachmentType;
  }

  @Override
  public FileType fileType() {
    return fileType;
  }

  @Override
  public String toString() {
    return "SpaceAttachment{"
        + "spaceId=" + spaceId + ", "
        + "fileName=" + fileName + ", "
        + "suiteName=" + suiteName + ", "
        + "spaceAttachmentType=" + spaceAttachmentType + ", "
        + "fileType=" + fileType
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Integer and String compare by value; the two enum properties compare by identity, since enum
    // equals is identity.
    if (o instanceof SpaceAttachment) {
      SpaceAttachment that = (SpaceAttachment) o;
      return (this.spaceId.equals(that.spaceId()))
          && (this.fileName.equals(that.fileName()))
          && (this.suiteName.equals(that.suiteName()))
          && (this.spaceAttachmentType.equals(that.spaceAttachmentType()))
          && (this.fileType.equals(that.fileType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiply-by-1000003 and XOR over the five fields in accessor order. Enum hashCode is the
    // identity hash, so the result holds only within one process and can differ between runs.
    int h = 1;
    h *= 1000003;
    h ^= this.spaceId.hashCode();
    h *= 1000003;
    h ^= this.fileName.hashCode();
    h *= 1000003;
    h ^= this.suiteName.hashCode();
    h *= 1000003;
    h ^= this.spaceAttachmentType.hashCode();
    h *= 1000003;
    h ^= this.fileType.hashCode();
    return h;
  }

  /**
   * Builder fields follow accessor order; setters take any value, null included, and checking
   * waits for build.
   */
  static final class Builder implements SpaceAttachment.Builder {
    private Integer spaceId;
    private String fileName;
    private String suiteName;
    private SpaceAttachmentType spaceAttachmentType;
    private FileType fileType;
    Builder() {
    }
    /**
     * Copies all five properties from an existing attachment, so a builder made this way builds
     * without error until a setter clears a property with null.
     */
    Builder(SpaceAttachment source) {
      this.spaceId = source.spaceId();
      this.fileName = source.fileName();
      this.suiteName = source.suiteName();
      this.spaceAttachmentType = source.spaceAttachmentType();
      this.fileType = source.fileType();
    }
    @Override
    public SpaceAttachment.Builder spaceId(Integer spaceId) {
      this.spaceId = spaceId;
      return this;
    }
    @Override
    public SpaceAttachment.Builder fileName(String fileName) {
      this.fileName = fileName;
      return this;
    }
    @Override
    public SpaceAttachment.Builder suiteName(String suiteName) {
      this.suiteName = suiteName;
      return this;
    }
    @Override
    public SpaceAttachment.Builder spaceAttachmentType(SpaceAttachmentType spaceAttachmentType) {
      this.spaceAttachmentType = spaceAttachmentType;
      return this;
    }
    @Override
    public SpaceAttachment.Builder fileType(FileType fileType) {
      this.fileType = fileType;
      return this;
    }
    @Override
    public SpaceAttachment build() {
      // Missing names are listed in accessor order, for example "Missing required properties:
      // fileName fileType" when only those two are unset.
      String missing = "";
      if (this.spaceId == null) {
        missing += " spaceId";
      }
      if (this.fileName == null) {
        missing += " fileName";
      }
      if (this.suiteName == null) {
        missing += " suiteName";
      }
      if (this.spaceAttachmentType == null) {
        missing += " spaceAttachmentType";
      }
      if (this.fileType == null) {
        missing += " fileType";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Arguments are reordered to the constructor's order, moving fileName from second to last;
      // suiteName and fileName are both String, so swapping those two here would compile and
      // silently exchange the names.
      return new AutoValue_SpaceAttachment(
          this.spaceId,
          this.suiteName,
          this.spaceAttachmentType,
          this.fileType,
          this.fileName);
    }
  }

}
