/*
 * Dagger factory for SwitchButtonBinder: the single enum constant is the factory, and each get()
 * call builds a new binder.
 */
package com.taltator.vtsandroid.adapter.notificationsetting;

import dagger.internal.Factory;

public enum  SwitchButtonBinderFactory implements Factory<SwitchButtonBinder> {
    INSTANCE;

    public static Factory<SwitchButtonBinder> create() {
        return INSTANCE;
    }

    @Override
    public SwitchButtonBinder get() {
        return new SwitchButtonBinder();
    }
}
