// Stand-in for Fabric's io.fabric.sdk.android.Kit: a library that Fabric starts, such as Crashlytics.
package io.fabric.sdk.android;

public abstract class Kit {
}
