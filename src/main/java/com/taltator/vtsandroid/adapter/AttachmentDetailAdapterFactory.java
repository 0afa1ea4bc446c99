/*
 * Creates AttachmentDetailAdapter instances for dependency injection. Each get call takes a fresh
 * value from each of the four providers, passes them to the adapter constructor, and then runs the
 * members injector on the new adapter. The factory holds the providers rather than their values,
 * so separate adapters can receive different instances. create is a static shortcut to the
 * constructor.
 */
package com.taltator.vtsandroid.adapter;

import android.content.Context;

import com.taltator.vtsandroid.model.Property;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AttachmentDetailAdapterFactory implements Factory<AttachmentDetailAdapter> {
  /**
   * Applied to each adapter after it is constructed, to fill in any injectable fields.
   */
  private final MembersInjector<AttachmentDetailAdapter> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<AttachmentDetailAdapter.AttachmentSelectionListener> listenerProvider;

  private final Provider<AttachmentDetailAdapter.AttachmentSelectionChecker> checkerProvider;

  private final Provider<Property> propertyProvider;

  public AttachmentDetailAdapterFactory(
      MembersInjector<AttachmentDetailAdapter> membersInjector,
      Provider<Context> contextProvider,
      Provider<AttachmentDetailAdapter.AttachmentSelectionListener> listenerProvider,
      Provider<AttachmentDetailAdapter.AttachmentSelectionChecker> checkerProvider,
      Provider<Property> propertyProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.listenerProvider = listenerProvider;
    this.checkerProvider = checkerProvider;
    this.propertyProvider = propertyProvider;
  }

  @Override
  public AttachmentDetailAdapter get() {
    // Arguments must follow the constructor's order: context, listener, checker, property.
    // Swapping two providers of the same type would still compile.
    AttachmentDetailAdapter adapter =
        new AttachmentDetailAdapter(
            contextProvider.get(),
            listenerProvider.get(),
            checkerProvider.get(),
            propertyProvider.get());
    // Member injection runs only after construction, so the fields are filled on a fully built
    // adapter before it is returned.
    MembersInjectors.injectMembers(membersInjector, adapter);
    return adapter;
  }

  public static Factory<AttachmentDetailAdapter> create(
      MembersInjector<AttachmentDetailAdapter> membersInjector,
      Provider<Context> contextProvider,
      Provider<AttachmentDetailAdapter.AttachmentSelectionListener> listenerProvider,
      Provider<AttachmentDetailAdapter.AttachmentSelectionChecker> checkerProvider,
      Provider<Property> propertyProvider) {
    return new AttachmentDetailAdapterFactory(
        membersInjector, contextProvider, listenerProvider, checkerProvider, propertyProvider);
  }
}
