/*
 * Application subclass that, at process start, registers Crashlytics crash reporting through
 * Fabric, but only when the build's application flags do not mark it debuggable.
 */
package torvelix.bricksimple.com.torvelix.Application;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class TorveLix extends Application {
    @Override
    public void onCreate() {
        super.onCreate();


        // check to see if this is a debug build
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0) {

        Fabric.with(this, new Crashlytics());
        }
    }
}
