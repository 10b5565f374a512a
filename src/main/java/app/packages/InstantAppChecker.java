package app.packages;

import com.google.android.gms.common.util.PlatformVersion;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Determines, and caches per application context, whether the app runs as an Instant App.
 */
public abstract class InstantAppChecker {

    public static Boolean cachedIsInstantApp = null;
    public static Context cachedContext = null;

    /**
     * @return true when the app runs as an Instant App, false otherwise.
     */
    public static synchronized boolean isInstantApp(Context context) {
        Context applicationContext = context.getApplicationContext();
        boolean hasApplicationContextChanged = cachedContext == null || cachedContext != applicationContext;
        if (cachedIsInstantApp == null || hasApplicationContextChanged) {
            // Cleared first so that if the check throws, no answer left over from the previous
            // context is returned later.
            cachedIsInstantApp = null;
            // API 26 and later ask PackageManager directly; earlier versions probe for a runtime
            // class.
            if (PlatformVersion.isAtLeastO()) {
                PackageManager packageManager = applicationContext.getPackageManager();
                cachedIsInstantApp = packageManager.isInstantApp();
            } else {
                // Older platforms: the Instant Apps runtime class is only loadable inside an Instant App
                try {
                    context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    cachedIsInstantApp = Boolean.TRUE;
                } catch (ClassNotFoundException e) {
                    cachedIsInstantApp = Boolean.FALSE;
                }
            }
            cachedContext = applicationContext;
        }
        return cachedIsInstantApp;
    }
}
