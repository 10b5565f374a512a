package sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.database.sqlite.SQLiteDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SqliteStatementBinderTest {
  @Test
  public void bindsValuesAndExecutesStatements() {
    SQLiteDatabase db = SQLiteDatabase.create(null);
    new SqliteStatementBinder(db.compileStatement("CREATE TABLE t(a INTEGER, b TEXT, c REAL, d BLOB)")).execute();
    SqliteStatementBinder insert = new SqliteStatementBinder(db.compileStatement("INSERT INTO t VALUES(?,?,?,?)"));
    insert.bindLong(1, 7);
    insert.bindString(2, "x");
    insert.bindDouble(3, 1.5);
    insert.bindBlob(4, new byte[] {1, 2});
    assertEquals(1, insert.executeInsert());
    insert.bindNull(2);
    assertEquals(2, insert.executeInsert());
    insert.clearBindings();
    insert.bindLong(1, 8);
    assertEquals(3, insert.executeInsert());
    insert.close();

    assertEquals("x|1.5|0102", new SqliteStatementBinder(
        db.compileStatement("SELECT b||'|'||c||'|'||hex(d) FROM t WHERE rowid=1")).simpleQueryForString());
    assertEquals(2, new SqliteStatementBinder(db.compileStatement("SELECT count(*) FROM t WHERE b IS NULL")).simpleQueryForLong());
    assertEquals("8", new SqliteStatementBinder(db.compileStatement("SELECT group_concat(a) FROM t WHERE d IS NULL")).simpleQueryForString());

    SqliteStatementBinder update = new SqliteStatementBinder(db.compileStatement("UPDATE t SET b='y' WHERE a>=?"));
    update.bindLong(1, 7);
    assertEquals(3, update.executeUpdateDelete());
  }

  @Test
  public void bindIndexIsOneBased() {
    SQLiteDatabase db = SQLiteDatabase.create(null);
    SqliteBinder binder = new SqliteBinder(db.compileStatement("SELECT ?"));
    assertThrows(IllegalArgumentException.class, () -> binder.bindLong(0, 1));
  }
}
