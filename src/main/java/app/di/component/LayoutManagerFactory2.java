/*
 * Supplies a RecyclerView.LayoutManager from SettingsPanelModule.provideLayoutManager, which
 * builds a new LinearLayoutManager for the activity on every call.
 */
package app.di.component;

import android.support.v7.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LayoutManagerFactory2 implements Factory<RecyclerView.LayoutManager> {
  private final SettingsPanelModule component;

  public LayoutManagerFactory2(SettingsPanelModule component) {
    this.component = component;
  }

  @Override
  public RecyclerView.LayoutManager get() {
    // A new instance per call matters because one LayoutManager can be attached to only one
    // RecyclerView.
    RecyclerView.LayoutManager result =
        component.provideLayoutManager();
    return Preconditions.checkNotNull(
        result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecyclerView.LayoutManager> create(SettingsPanelModule component) {
    return new LayoutManagerFactory2(component);
  }
}
