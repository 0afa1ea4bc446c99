/*
 * Wires the injected members of AttachmentsSelectionActivity from two modules set on a Builder.
 * build() refuses to go on unless both modules are present. The constructor then runs
 * initialize(), which turns the modules into providers, composes an AttachmentDetailAdapter
 * provider out of four of them, and hands the adapter, list, set and layout-manager providers to a
 * members injector. inject() only delegates to that injector, so all wiring is fixed once per
 * component instance.
 */
package app.di.component;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import com.taltator.vtsandroid.activity.AttachmentsSelectionActivity;
import com.taltator.vtsandroid.activity.AttachmentsSelectionActivityMembersInjector;
import com.taltator.vtsandroid.adapter.AttachmentDetailAdapter;
import com.taltator.vtsandroid.adapter.AttachmentDetailAdapter.AttachmentSelectionChecker;
import com.taltator.vtsandroid.adapter.AttachmentDetailAdapter.AttachmentSelectionListener;
import com.taltator.vtsandroid.adapter.AttachmentDetailAdapterFactory;
import com.taltator.vtsandroid.model.Property;
import com.taltator.vtsandroid.model.SpaceAttachment;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

public final class AttachmentsSelectionComponent2 implements AttachmentsSelectionComponent  {
  private Provider<Context> contextProvider;

  private Provider<AttachmentSelectionListener> itemBinderProvider;

  private Provider<AttachmentSelectionChecker> holderProvider;

  private Provider<Property> propertyProvider;

  /**
   * Built from the context, listener, checker and property providers, so those four must be
   * assigned before this one.
   */
  private Provider<AttachmentDetailAdapter> attachmentsAdapterProvider;

  private Provider<List<SpaceAttachment>> attachmentsListProvider;

  private Provider<Set<SpaceAttachment>> attachmentsSetProvider;

  private Provider<LinearLayoutManager> layoutManagerProvider;

  private MembersInjector<AttachmentsSelectionActivity> activityInjector;

  public static Builder builder() {
    return new Builder();
  }

  private AttachmentsSelectionComponent2(Builder builder) {
    initialize(builder);
  }

  /**
   * The assignment order is a dependency order: each create() call reads fields already set above
   * it, and moving a line above its inputs would pass null providers into the factories.
   */
  private void initialize(final Builder builder) {
    this.contextProvider = ContextFactory.create(builder.appModule);
    this.itemBinderProvider = ComponentAdapterFactory2.create(builder.appComponent);
    this.holderProvider = ComponentAdapterFactory.create(builder.appComponent);
    this.propertyProvider = PropertyFactory2.create(builder.appComponent);
    // noOp() means the adapter gets no member injection after construction; it receives its inputs
    // only through the four providers listed after it.
    this.attachmentsAdapterProvider =
        AttachmentDetailAdapterFactory.create(
            MembersInjectors.<AttachmentDetailAdapter>noOp(),
            contextProvider,
            itemBinderProvider,
            holderProvider,
            propertyProvider);
    this.attachmentsListProvider = SpaceAttachmentListFactory.create(builder.appComponent);
    this.attachmentsSetProvider = SpaceAttachmentSetFactory.create(builder.appComponent);
    this.layoutManagerProvider = LinearLayoutManagerFactory.create(builder.appComponent);
    // Built last because it needs the adapter provider and the three providers assigned just above
    // it.
    this.activityInjector =
        AttachmentsSelectionActivityMembersInjector.create(
            attachmentsAdapterProvider,
            attachmentsListProvider,
            attachmentsSetProvider,
            (Factory)layoutManagerProvider);
  }

  @Override
  public void inject(AttachmentsSelectionActivity attachmentsSelectionActivity) {
    activityInjector.injectMembers(attachmentsSelectionActivity);
  }

  public static final class Builder {
    private PropertySelectorModule appModule;

    private AttachmentsSelectionModule appComponent;

    private Builder() {}

    public AttachmentsSelectionComponent build() {
      // A module that was never set fails here with IllegalStateException naming its canonical
      // class, e.g. "app.di.component.AttachmentsSelectionModule must be set".
      if (appModule == null) {
        throw new IllegalStateException(PropertySelectorModule.class.getCanonicalName()
            + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AttachmentsSelectionModule.class.getCanonicalName()
            + " must be set");
      }
      return new AttachmentsSelectionComponent2(this);
    }

    /**
     * A null argument throws NullPointerException at once, so the error shows up at the setter
     * rather than as the generic "must be set" error in build().
     */
    public Builder appModule(PropertySelectorModule module) {
      this.appModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Despite the setter's name it takes the AttachmentsSelectionModule, which feeds every
     * provider except the context one.
     */
    public Builder appComponent(AttachmentsSelectionModule component) {
      this.appComponent = Preconditions.checkNotNull(component);
      return this;
    }
  }
}
