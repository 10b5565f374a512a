package app.billing;

import android.content.pm.PackageManager;

import q7.a_2;

public abstract class InstallTimeUtils {
    /**
     * Epoch seconds of the first install, or -1 if this package cannot be found.
     */
    public static final long getFirstInstallTime() {
        try {
            String packageName = a_2.getAppCtx().getPackageName();
            return a_2.getAppCtx().getPackageManager().getPackageInfo(packageName, 0).firstInstallTime / 1000;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1L;
        }
    }
}
