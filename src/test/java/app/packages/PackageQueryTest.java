/*
 * Tests PackageQueryProvider and InstantAppChecker against Robolectric's package manager.
 * getPackageQuery returns one instance for the application and for a wrapper around it; the query
 * answers for the app's own package and throws NameNotFoundException for an unknown one.
 * isInstantApp keeps its first answer for a given application context: marking the package instant
 * afterwards does not change it, but a context that reports itself as its own application context
 * sees the new flag.
 */
package app.packages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PackageQueryTest {
  @Test
  public void queriesPackagesThroughOneSharedInstance() throws PackageManager.NameNotFoundException {
    Application app = ApplicationProvider.getApplicationContext();
    PackageQuery query = PackageQueryProvider.getPackageQuery(app);
    // A different Context object that wraps the same application still gets the same instance.
    assertSame(query, PackageQueryProvider.getPackageQuery(new ContextWrapper(app)));
    assertEquals(app.getPackageName(), query.getPackageInfo(app.getPackageName(), 0).packageName);
    assertEquals(app.getPackageName(), query.getApplicationInfo(app.getPackageName(), 0).packageName);
    assertThrows(PackageManager.NameNotFoundException.class, () -> query.getApplicationLabel("no.such.pkg"));
  }

  @Test
  public void instantAppAnswerIsCachedPerApplicationContext() {
    Application app = ApplicationProvider.getApplicationContext();
    assertFalse(InstantAppChecker.isInstantApp(app));
    // The shadow's package record is changed in place, so the package manager now reports the
    // instant flag.
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
        .applicationInfo.privateFlags |= ApplicationInfo.PRIVATE_FLAG_INSTANT;
    assertFalse(InstantAppChecker.isInstantApp(app));
    // Returning itself as the application context makes this a new cache key, so the check is run
    // again.
    Context otherApp = new ContextWrapper(app) {
      @Override public Context getApplicationContext() { return this; }
    };
    assertTrue(InstantAppChecker.isInstantApp(otherApp));
  }
}
