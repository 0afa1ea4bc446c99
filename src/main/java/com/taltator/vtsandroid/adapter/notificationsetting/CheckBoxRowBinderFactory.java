package com.taltator.vtsandroid.adapter.notificationsetting;

import c.b.b_2;

public enum CheckBoxRowBinderFactory implements b_2<CheckBoxRowBinder> {
  INSTANCE;
  
  public static b_2<CheckBoxRowBinder> getInstance() {
    return INSTANCE;
  }

  @Override
  public CheckBoxRowBinder get() {
    // Returns a new binder on every call, not a shared one.
    return new CheckBoxRowBinder();
  }
}
