/*
 * Tests Size and Dimension: Size(int, int) wraps both sides as Dimension.Px, equality and hashCode
 * follow the two dimensions in order, ORIGINAL is Undefined on both axes, and Dimension refuses
 * non-positive pixels. The resolver test checks that a constant SizeResolver hands back its Size
 * unchanged and that ContextSizeResolver derives a size from the display.
 */
package app.size;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SizeTest {
  @Test public void sizeAndDimensionRules() {
    Size size = SizeKt.Size(100, 200);
    assertEquals("Size(width=100, height=200)", size.toString());
    assertEquals(new Size(new Dimension.Px(100), new Dimension.Px(200)), size);
    assertEquals(new Size(new Dimension.Px(100), new Dimension.Px(200)).hashCode(), size.hashCode());
    assertNotEquals(SizeKt.Size(200, 100), size);
    assertEquals("Size(width=Dimension.Undefined, height=Dimension.Undefined)", Size.ORIGINAL.toString());
    assertTrue(SizeKt.isOriginal(SizeKt.getOriginalSize()));
    // isOriginal needs both sides Undefined; a single Undefined side is not enough.
    assertFalse(SizeKt.isOriginal(SizeKt.Size(Dimension.Undefined.INSTANCE, 5)));
    IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> DimensionKt.Dimension(0));
    assertEquals("px must be > 0.", e.getMessage());
    // A negative height throws too, not only zero.
    assertThrows(IllegalArgumentException.class, () -> SizeKt.Size(10, -1));
    // pxOrElse returns the pixel value and calls the fallback only for Undefined.
    assertEquals(7, DimensionKt.pxOrElse(DimensionKt.Dimension(7), () -> 42));
    assertEquals(42, DimensionKt.pxOrElse(Dimension.Undefined.INSTANCE, () -> 42));
  }

  @Test public void resolversSupplyTheirSize() {
    Size size = SizeKt.Size(100, 200);
    SizeResolver constant = SizeResolverKt.create(size);
    // Resolvers built by create compare equal whenever their sizes are equal.
    assertEquals(SizeResolverKt.create(SizeKt.Size(100, 200)), constant);
    // resolve returns the very instance passed to create, and the null argument is not needed.
    assertSame(size, constant.resolve(null));
    // Robolectric's default display is 320x470 px: the larger side on both axes.
    Object resolved = new ContextSizeResolver(ApplicationProvider.getApplicationContext()).resolve(null);
    assertEquals(SizeKt.Size(470, 470), resolved);
  }
}
