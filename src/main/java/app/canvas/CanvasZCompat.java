/*
 * Turns Z-ordering on a Canvas on or off with enableZ or disableZ; needs API 29 or above.
 */
package app.canvas;

import android.graphics.Canvas;

public final class CanvasZCompat {
    public static final CanvasZCompat INSTANCE = new CanvasZCompat();

    public final void setZEnabled(Canvas canvas, boolean enabled) {
        if (enabled) {
            canvas.enableZ();
        } else {
            canvas.disableZ();
        }
    }
}
