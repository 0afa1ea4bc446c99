/*
 * Dagger factory singleton whose get builds a fresh StackFloorMapper on every call.
 */
package app.ui.deal;

import dagger.internal.Factory;

public enum StackFloorMapperProvider implements Factory<StackFloorMapper> {
  INSTANCE;

  public static Factory<StackFloorMapper> getInstance() {
    return INSTANCE;
  }

  @Override public StackFloorMapper get() {
    return new StackFloorMapper();
  }
}
