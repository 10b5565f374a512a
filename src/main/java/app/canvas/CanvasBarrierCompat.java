/*
 * Issues canvas draw-order barriers, either turning reordering on or putting drawing back in
 * order. On API 29 and above it hands the call to CanvasZCompat. Below that, the first call looks
 * up the insertReorderBarrier and insertInorderBarrier Canvas methods by reflection and caches
 * them in static fields. Each later call invokes one of them on the given canvas. Lookup and
 * invocation failures are swallowed, so the call then draws nothing extra.
 */
package app.canvas;

import android.graphics.Canvas;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class CanvasBarrierCompat {
    public static final CanvasBarrierCompat INSTANCE = new CanvasBarrierCompat();

    /**
     * Set after the first lookup attempt whether or not it succeeded, so a failed lookup is never
     * retried and the method fields may stay null.
     */
    public static boolean barrierInitialized;
    public static Method inorderBarrierMethod;
    public static Method reorderBarrierMethod;

    public final void insertBarrier(Canvas canvas, boolean enable) {
        int sdkInt = Build.VERSION.SDK_INT;
        // API 29 added public enableZ/disableZ, so no reflection is needed there.
        if (sdkInt >= 29) {
            CanvasZCompat.INSTANCE.setZEnabled(canvas, enable);
            return;
        }
        if (!barrierInitialized) {
            try {
                if (sdkInt == 28) {
                    // On API 28 the barrier methods are looked up by calling getDeclaredMethod through reflection
                    Class[] emptyTypes = new Class[0];
                    Method method = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, emptyTypes.getClass());
                    Object[] reorderArgs = new Object[2];
                    reorderArgs[0] = "insertReorderBarrier";
                    Class[] noParameters = new Class[0];
                    reorderArgs[1] = noParameters;
                    // Runs Canvas.class.getDeclaredMethod("insertReorderBarrier", new Class[0])
                    // through the reflected getter; the receiver is Canvas.class and the second
                    // argument is the empty parameter-type array.
                    reorderBarrierMethod = (Method) method.invoke(Canvas.class, reorderArgs);
                    Object[] inorderArgs = new Object[2];
                    inorderArgs[0] = "insertInorderBarrier";
                    inorderArgs[1] = noParameters;
                    inorderBarrierMethod = (Method) method.invoke(Canvas.class, inorderArgs);
                } else {
                    reorderBarrierMethod = Canvas.class.getDeclaredMethod("insertReorderBarrier");
                    inorderBarrierMethod = Canvas.class.getDeclaredMethod("insertInorderBarrier");
                }
                // If a lookup threw, the field it was meant to fill is still null, so each method
                // is null-checked before setAccessible.
                Method reorderMethod = reorderBarrierMethod;
                if (reorderMethod != null) {
                    reorderMethod.setAccessible(true);
                }
                Method inorderMethod = inorderBarrierMethod;
                if (inorderMethod != null) {
                    inorderMethod.setAccessible(true);
                }
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException ignored) {
            } catch (NoSuchMethodException ignored) {
            }
            // Reached on success and after any caught exception alike.
            barrierInitialized = true;
        }
        try {
            Method reorder;
            Method inorder;
            // enable true calls the reorder barrier, false calls the in-order barrier; a missing
            // method makes that branch a no-op.
            if (enable && (reorder = reorderBarrierMethod) != null) {
                reorder.invoke(canvas);
            }
            if (!enable && (inorder = inorderBarrierMethod) != null) {
                inorder.invoke(canvas);
            }
        } catch (IllegalAccessException ignored) {
        } catch (InvocationTargetException ignored) {
        }
    }
}
