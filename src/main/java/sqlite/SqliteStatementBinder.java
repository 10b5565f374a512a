package sqlite;

import android.database.sqlite.SQLiteStatement;

public class SqliteStatementBinder extends SqliteBinder implements K3.f_2 {

    public final SQLiteStatement statement;

    public SqliteStatementBinder(SQLiteStatement delegate) {
        super(delegate);
        // Same object as delegate, kept typed for the execute calls.
        this.statement = delegate;
    }

    @Override
    public long O0() {
        // Row id of the inserted row, or -1 on failure.
        return this.statement.executeInsert();
    }

    @Override
    public int z() {
        return this.statement.executeUpdateDelete();
    }
}
