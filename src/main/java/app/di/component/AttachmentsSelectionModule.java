/*
 * Supplies the objects the attachments selection screen is built from. The activity is handed out
 * under both adapter callback types, and a LinearLayoutManager is bound to it. The Property is
 * returned as given. The attachment list and the selected set are new empty collections on each
 * call.
 */
package app.di.component;

import android.support.v7.widget.LinearLayoutManager;

import com.taltator.vtsandroid.activity.AttachmentsSelectionActivity;
import com.taltator.vtsandroid.adapter.AttachmentDetailAdapter;
import com.taltator.vtsandroid.model.Property;
import com.taltator.vtsandroid.model.SpaceAttachment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AttachmentsSelectionModule {
  private final AttachmentsSelectionActivity activity;
  
  private final Property property;
  
  public AttachmentsSelectionModule(AttachmentsSelectionActivity activity, Property property) {
    this.activity = activity;
    this.property = property;
  }
  
  /**
   * Returns the same activity instance as provideViewCallbacks, so that activity must implement
   * both adapter interfaces.
   */
  AttachmentDetailAdapter.AttachmentSelectionChecker provideAdapterListener() {
    return this.activity;
  }
  
  List<SpaceAttachment> provideAttachments() {
    return new ArrayList<SpaceAttachment>();
  }
  
  LinearLayoutManager provideLayoutManager() {
    return new LinearLayoutManager(this.activity);
  }
  
  Property provideProperty() {
    return this.property;
  }
  
  /**
   * Each call makes a new empty HashSet, so SpaceAttachment's equals and hashCode decide which
   * selections count as duplicates.
   */
  Set<SpaceAttachment> provideSelectedAttachments() {
    return new HashSet<SpaceAttachment>();
  }
  
  AttachmentDetailAdapter.AttachmentSelectionListener provideViewCallbacks() {
    return this.activity;
  }
}
