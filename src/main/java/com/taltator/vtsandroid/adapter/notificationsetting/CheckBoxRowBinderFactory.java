/*
 * Supplies CheckBoxRowBinder to Dagger through one enum singleton, but each get call builds a new,
 * stateless binder.
 */
package com.taltator.vtsandroid.adapter.notificationsetting;

import dagger.internal.Factory;

public enum CheckBoxRowBinderFactory implements Factory<CheckBoxRowBinder> {
  INSTANCE;
  
  public static Factory<CheckBoxRowBinder> create() {
    return INSTANCE;
  }

  @Override
  public CheckBoxRowBinder get() {
    return new CheckBoxRowBinder();
  }
}
