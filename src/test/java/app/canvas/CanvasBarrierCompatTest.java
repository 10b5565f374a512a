/*
 * Tests CanvasBarrierCompat.insertBarrier against a Canvas subclass that records enableZ and
 * disableZ calls instead of drawing. At the running SDK level, true maps to enableZ and false to
 * disableZ, in call order. With SDK_INT forced to 27, the static lookup state ends initialized
 * with no method found, and neither call reaches the canvas.
 */
package app.canvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.os.Build;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CanvasBarrierCompatTest {
  /**
   * Records the Z calls by name, so a test can compare the exact sequence that insertBarrier
   * produced.
   */
  static class ZCanvas extends Canvas {
    final List<String> calls = new ArrayList<>();
    @Override public void enableZ() { calls.add("enableZ"); }
    @Override public void disableZ() { calls.add("disableZ"); }
  }

  @Test public void barriersToggleZ() {
    ZCanvas canvas = new ZCanvas();
    CanvasBarrierCompat.INSTANCE.insertBarrier(canvas, true);
    CanvasBarrierCompat.INSTANCE.insertBarrier(canvas, false);
    assertEquals(Arrays.asList("enableZ", "disableZ"), canvas.calls);
  }

  @Test public void belowApi29MissingHiddenMethodsAreSwallowed() {
    ZCanvas canvas = new ZCanvas();
    int sdk = Build.VERSION.SDK_INT;
    // SDK_INT is a static final field that only reflection can overwrite; the finally block puts
    // the real value back so later tests see the true level.
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
    try {
      // android-all 35 has no insertReorderBarrier/insertInorderBarrier: the lookup fails once, quietly.
      CanvasBarrierCompat.INSTANCE.insertBarrier(canvas, true);
      CanvasBarrierCompat.INSTANCE.insertBarrier(canvas, false);
    } finally {
      ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }
    // These are static fields, so the lookup result stays with the class after this test ends.
    assertTrue(CanvasBarrierCompat.barrierInitialized);
    assertNull(CanvasBarrierCompat.reorderBarrierMethod);
    assertEquals(0, canvas.calls.size());
  }
}
