// Stand-in for Fabric's io.fabric.sdk.android.Fabric: starts the kits and keeps them for the kits' static calls.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * with() replaces any earlier set of kits, so each start of the app has its own. The kits here
 * need no context.
 */
public class Fabric {

    private static volatile Fabric singleton;

    private final Map<Class<? extends Kit>, Kit> kits = new LinkedHashMap<>();

    private Fabric(Kit... kits) {
        for (Kit kit : kits) {
            this.kits.put(kit.getClass(), kit);
        }
    }

    public static Fabric with(Context context, Kit... kits) {
        singleton = new Fabric(kits);
        return singleton;
    }

    /**
     * The started kit of that class, or null when Fabric has not started one.
     */
    public static <T extends Kit> T getKit(Class<T> kitClass) {
        Fabric fabric = singleton;
        return fabric == null ? null : kitClass.cast(fabric.kits.get(kitClass));
    }
}
