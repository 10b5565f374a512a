/*
 * Adapts a framework SQLiteProgram to the androidx SupportSQLiteProgram interface by forwarding
 * each bind, clear and close call to the wrapped delegate unchanged.
 */
package sqlite;

import android.database.sqlite.SQLiteProgram;

public class SqliteBinder implements androidx.sqlite.db.SupportSQLiteProgram {

    public final SQLiteProgram delegate;

    public SqliteBinder(SQLiteProgram delegate) {
        this.delegate = delegate;
    }

    /**
     * Bind indexes are 1-based, as in SQLite itself; clearBindings resets every parameter so
     * unbound ones are treated as null.
     */
    @Override
    public void bindDouble(int index, double value) {
        this.delegate.bindDouble(index, value);
    }

    @Override
    public void bindLong(int index, long value) {
        this.delegate.bindLong(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        this.delegate.bindBlob(index, value);
    }

    @Override
    public void close() {
        this.delegate.close();
    }

    @Override
    public void bindNull(int index) {
        this.delegate.bindNull(index);
    }

    @Override
    public void bindString(int index, String value) {
        this.delegate.bindString(index, value);
    }

    @Override
    public void clearBindings() {
        this.delegate.clearBindings();
    }
}
