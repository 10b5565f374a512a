/*
 * Checks that WindowedCursorWrapper digs through nested CursorWrapper layers to an SQLiteCursor
 * and reads rows and the window through it. It also checks that a cursor with no window, or a
 * stack nested too deeply, is refused with an IllegalArgumentException naming the class where the
 * search stopped.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WindowedCursorWrapperTest {
  @Test
  public void reachesWindowedCursorUnderWrappers() {
    // create(null) opens an in-memory database, so nothing touches disk.
    SQLiteDatabase db = SQLiteDatabase.create(null);
    db.execSQL("CREATE TABLE t(a INTEGER)");
    db.execSQL("INSERT INTO t VALUES(1),(2)");
    // Two plain wrapper layers sit above the query cursor; reads pass through them, so moveToLast
    // lands on the second row and reads 2.
    WindowedCursorWrapper wrapper =
        new WindowedCursorWrapper(new CursorWrapper(new CursorWrapper(db.rawQuery("SELECT a FROM t", null))));
    assertTrue(wrapper.getWrappedCursor() instanceof SQLiteCursor);
    assertEquals(2, wrapper.getCount());
    assertTrue(wrapper.moveToLast());
    assertEquals(2, wrapper.getInt(0));
    assertNotNull(wrapper.getWindow());
    wrapper.close();
  }

  @Test
  public void rejectsUnwindowedCursorAndTooDeepStacks() {
    // The message uses the fully qualified class name of the cursor it could not handle.
    IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
        () -> new WindowedCursorWrapper(new MatrixCursor(new String[] {"a"})));
    assertEquals("Unknown type: android.database.MatrixCursor", e.getMessage());
    Cursor cursor = SQLiteDatabase.create(null).rawQuery("SELECT 1", null);
    // With eleven layers the error names CursorWrapper, not the SQLiteCursor beneath, so
    // unwrapping stops short of it, while the two layers above succeed.
    for (int i = 0; i < 11; i++) cursor = new CursorWrapper(cursor);
    Cursor deep = cursor;
    e = assertThrows(IllegalArgumentException.class, () -> new WindowedCursorWrapper(deep));
    assertEquals("Unknown type: android.database.CursorWrapper", e.getMessage());
  }
}
