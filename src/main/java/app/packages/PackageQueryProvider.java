/*
 * Lazily builds one shared PackageQuery and returns it to every caller; the context passed on the
 * first call decides which context it wraps.
 */
package app.packages;

import android.content.Context;

public class PackageQueryProvider {
    public static final PackageQueryProvider INSTANCE = new PackageQueryProvider();
    public PackageQuery packageQuery = null;

    public static PackageQuery getPackageQuery(Context context) {
        return INSTANCE.createPackageQuery(context);
    }
    public final synchronized PackageQuery createPackageQuery(Context context) {
        Context applicationContext;
        if (packageQuery == null) {
            // Prefer the application context, and fall back to the given one when that returns
            // null.
            if(context.getApplicationContext() != null) {
                applicationContext = context.getApplicationContext();
            } else {
                applicationContext = context;
            }
            packageQuery = new PackageQuery(applicationContext);
        }
        return packageQuery;
    }
}
