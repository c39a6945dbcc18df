/*
 * Stand-in for the Fabric SDK's entry point, which is not served: the crash-report service is not
 * rebuilt here. with() takes the kits and starts nothing, so no crash report is ever sent.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static Fabric with(Context context, Object... kits) {
        // The context and kits are ignored, and a new instance is returned on every call, unlike
        // the real with(), which returns the shared instance.
        return new Fabric();
    }
}
