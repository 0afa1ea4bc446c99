/*
 * Supplies SettingRowBinder to Dagger through one enum singleton; each get builds a new, stateless
 * binder.
 */
package com.taltator.vtsandroid.adapter.notificationsetting;

import dagger.internal.Factory;

public enum SettingRowBinderFactory implements Factory<SettingRowBinder> {
  INSTANCE;
  
  public static Factory<SettingRowBinder> create() {
    return INSTANCE;
  }

  @Override
  public SettingRowBinder get() {
    return new SettingRowBinder();
  }
}
