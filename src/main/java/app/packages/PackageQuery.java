package app.packages;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Thin wrapper over PackageManager for the held context. Each call fetches the PackageManager
 * anew.
 */
public class PackageQuery {
    public final Context context;

    // Constructor that initializes the context
    public PackageQuery(Context context) {
        this.context = context;
    }

    // Retrieves application information for a given package name and flags
    public ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        return pm.getApplicationInfo(packageName, flags);
    }
    // Retrieves package information for a given package name and flags
    public PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        return pm.getPackageInfo(packageName, flags);
    }
    // Retrieves the application label (name) for a given package name
    public CharSequence getApplicationLabel(String packageName) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        // Looks the application up with flags 0, then resolves its label. A missing package throws
        // before any label is read.
        return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0));
    }
}
