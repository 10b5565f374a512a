/*
 * Wraps a cursor and forwards windowed-cursor operations to the AbstractWindowedCursor found
 * beneath up to ten layers of CursorWrapper, so the wrapper can act as a CrossProcessCursor.
 * Window access, window filling and move callbacks all go to that inner cursor. Construction fails
 * with IllegalArgumentException when no windowed cursor is reached.
 */
package app.cache;

import android.database.AbstractWindowedCursor;
import android.database.CrossProcessCursor;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.CursorWrapper;

public class WindowedCursorWrapper extends CursorWrapper implements CrossProcessCursor {

    public AbstractWindowedCursor cursor;

    public WindowedCursorWrapper(Cursor cursor) {
        super(cursor);

        // Unwrap at most 10 nested wrappers to reach the windowed cursor underneath.
        for (int i = 0; i < 10 && cursor instanceof CursorWrapper; i++) {
            cursor = ((CursorWrapper) cursor).getWrappedCursor();
        }
        if (cursor instanceof AbstractWindowedCursor) {
            this.cursor = (AbstractWindowedCursor) cursor;
        } else {
            throw new IllegalArgumentException("Unknown type: " + cursor.getClass().getName());
        }
    }

    public void setWindow(CursorWindow window) {
        cursor.setWindow(window);
    }

    @Override
    public void fillWindow(int i, CursorWindow cursorWindow) {
        cursor.fillWindow(i, cursorWindow);
    }

    @Override
    public CursorWindow getWindow() {
        return cursor.getWindow();
    }

    /**
     * Returns the innermost windowed cursor, not the constructor argument, whenever that argument
     * was itself a wrapper.
     */
    @Override
    public final Cursor getWrappedCursor() {
        return cursor;
    }

    @Override
    public final boolean onMove(int oldPosition, int newPosition) {
        return cursor.onMove(oldPosition, newPosition);
    }

}
