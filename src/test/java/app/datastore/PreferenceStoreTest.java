/*
 * Tests PreferenceStore's typed put and get on a real Preferences DataStore stored in a JUnit
 * temporary folder, through an anonymous implementation that only supplies getDataStore. The
 * supported types round-trip, a missing key returns the given default, writes reach the file, and
 * a Double is refused by both put and get.
 */
package app.datastore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;
import androidx.datastore.preferences.core.Preferences;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  private PreferenceStore store(File file) {
    // Each test passes its own file, because DataStore allows only one active instance per file.
    DataStore<Preferences> dataStore = PreferenceDataStoreFactory.INSTANCE.create(() -> file);
    return new PreferenceStore() {
      @Override public DataStore<Preferences> getDataStore() { return dataStore; }
    };
  }

  @Test public void typedPutAndGetOverRealDataStore() {
    File file = new File(tmp.getRoot(), "settings.preferences_pb");
    PreferenceStore store = store(file);
    store.put("s", "hello");
    store.put("i", 5);
    store.put("l", 7L);
    store.put("f", 1.5f);
    store.put("b", true);
    assertEquals("hello", store.get("s", ""));
    assertEquals(5, store.get("i", 0));
    assertEquals(7L, store.get("l", 0L));
    assertEquals(1.5f, store.get("f", 0f));
    assertEquals(true, store.get("b", false));
    assertEquals("d", store.get("missing", "d"));
    // The file already has content, so the puts were written to disk and not only held in memory.
    assertTrue(file.length() > 0);
  }

  @Test public void unsupportedTypesThrow() {
    PreferenceStore store = store(new File(tmp.getRoot(), "x.preferences_pb"));
    // A Double is refused both ways with IllegalArgumentException rather than being stored or
    // read.
    assertThrows(IllegalArgumentException.class, () -> store.put("x", 1.0d));
    assertThrows(IllegalArgumentException.class, () -> store.get("x", 1.0d));
  }
}
