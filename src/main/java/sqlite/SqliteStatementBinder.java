/*
 * Extends the bind adapter with statement execution: binds go through the superclass's
 * SQLiteProgram view, while executes use the same object held as an SQLiteStatement.
 */
package sqlite;

import android.database.sqlite.SQLiteStatement;

public class SqliteStatementBinder extends SqliteBinder implements androidx.sqlite.db.SupportSQLiteStatement {

    /**
     * Same instance as the superclass delegate, kept with its narrower type so the execute methods
     * need no cast.
     */
    public final SQLiteStatement statement;

    public SqliteStatementBinder(SQLiteStatement delegate) {
        super(delegate);
        this.statement = delegate;
    }

    @Override
    public long executeInsert() {
        return this.statement.executeInsert();
    }

    @Override
    public int executeUpdateDelete() {
        return this.statement.executeUpdateDelete();
    }

    @Override
    public void execute() {
        this.statement.execute();
    }

    @Override
    public long simpleQueryForLong() {
        return this.statement.simpleQueryForLong();
    }

    @Override
    public String simpleQueryForString() {
        return this.statement.simpleQueryForString();
    }
}
