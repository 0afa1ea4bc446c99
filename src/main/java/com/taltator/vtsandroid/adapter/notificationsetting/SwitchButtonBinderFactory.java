package com.taltator.vtsandroid.adapter.notificationsetting;

/**
 * One shared instance, but get returns a new SwitchButtonBinder on every call.
 */
public enum  SwitchButtonBinderFactory implements c.b.b_2<SwitchButtonBinder> {
    INSTANCE;

    public static c.b.b_2<SwitchButtonBinder> create() {
        return INSTANCE;
    }

    @Override
    public SwitchButtonBinder get() {
        return new SwitchButtonBinder();
    }
}
