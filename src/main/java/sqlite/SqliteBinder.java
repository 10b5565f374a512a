package sqlite;

import android.database.sqlite.SQLiteProgram;

/**
 * Forwards every bind and close to the wrapped SQLiteProgram unchanged. Parameter indices are
 * 1-based, as SQLite requires; binding index 0 fails.
 */
public class SqliteBinder implements K3.d_2 {

    public final SQLiteProgram delegate;

    public SqliteBinder(SQLiteProgram delegate) {
        this.delegate = delegate;
    }

    @Override
    public void D(int index, double value) {
        this.delegate.bindDouble(index, value);
    }

    @Override
    public void R(int index, long value) {
        this.delegate.bindLong(index, value);
    }

    @Override
    public void a0(int index, byte[] value) {
        this.delegate.bindBlob(index, value);
    }

    @Override
    public void close() {
        this.delegate.close();
    }

    @Override
    public void r0(int index) {
        this.delegate.bindNull(index);
    }

    @Override
    public void x(int index, String value) {
        this.delegate.bindString(index, value);
    }
}
