/*
 * Returns the app's first install time in epoch seconds by dividing PackageInfo's milliseconds by
 * 1000, e.g. 5000 ms gives 5; returns -1 if the package lookup fails.
 */
package app.billing;

import android.content.pm.PackageManager;

import splitties.init.AppCtxKt;

public abstract class InstallTimeUtils {
    public static final long getFirstInstallTime() {
        try {
            String packageName = AppCtxKt.getAppCtx().getPackageName();
            return AppCtxKt.getAppCtx().getPackageManager().getPackageInfo(packageName, 0).firstInstallTime / 1000;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1L;
        }
    }
}
