package com.taltator.vtsandroid.adapter.notificationsetting;

import c.b.b_2;

public enum SettingRowBinderFactory implements b_2<SettingRowBinder> {
  INSTANCE;
  
  public static b_2<SettingRowBinder> getInstance() {
    return INSTANCE;
  }

  @Override
  public SettingRowBinder get() {
    // Returns a new binder on every call, not a shared one.
    return new SettingRowBinder();
  }
}
