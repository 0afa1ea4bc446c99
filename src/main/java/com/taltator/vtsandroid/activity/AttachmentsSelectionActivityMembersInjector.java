/*
 * Fills the four injected fields of an AttachmentsSelectionActivity (its adapter, attachment list,
 * selected-attachment set and layout manager) from providers given once at construction. Each
 * injectMembers call asks every provider for a value with get() and assigns the result straight to
 * the matching field, so whether the activity shares these objects with anything else depends only
 * on how each provider is bound.
 */
package com.taltator.vtsandroid.activity;

import android.support.v7.widget.LinearLayoutManager;

import com.taltator.vtsandroid.adapter.AttachmentDetailAdapter;
import com.taltator.vtsandroid.model.SpaceAttachment;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AttachmentsSelectionActivityMembersInjector implements MembersInjector<AttachmentsSelectionActivity> {
  private final Provider<AttachmentDetailAdapter> adapterProvider;

  private final Provider<List<SpaceAttachment>> attachmentsProvider;

  private final Provider<Set<SpaceAttachment>> selectedAttachmentsProvider;

  private final Provider<LinearLayoutManager> layoutManagerProvider;

  /**
   * Only stores the providers; none of them is called until injectMembers runs.
   */
  public AttachmentsSelectionActivityMembersInjector(
      Provider<AttachmentDetailAdapter> adapterProvider, Provider<List<SpaceAttachment>> attachmentsProvider, Provider<Set<SpaceAttachment>> selectedAttachmentsProvider, Provider<LinearLayoutManager> layoutManagerProvider) {
    this.adapterProvider = adapterProvider;
    this.attachmentsProvider = attachmentsProvider;
    this.selectedAttachmentsProvider = selectedAttachmentsProvider;
    this.layoutManagerProvider = layoutManagerProvider;
  }

  /**
   * Static factory that calls the constructor with the same arguments, so callers can hold the
   * result as a plain MembersInjector.
   */
  public static MembersInjector<AttachmentsSelectionActivity> create(
      Provider<AttachmentDetailAdapter> adapterProvider, Provider<List<SpaceAttachment>> attachmentsProvider, Provider<Set<SpaceAttachment>> selectedAttachmentsProvider, Provider<LinearLayoutManager> layoutManagerProvider) {
    return new AttachmentsSelectionActivityMembersInjector(adapterProvider, attachmentsProvider, selectedAttachmentsProvider, layoutManagerProvider);
  }

  @Override
  public void injectMembers(AttachmentsSelectionActivity instance) {
    // A null activity fails here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.adapter = adapterProvider.get();
    instance.attachments = attachmentsProvider.get();
    instance.selectedAttachments = selectedAttachmentsProvider.get();
    instance.layoutManager = layoutManagerProvider.get();
  }

}
