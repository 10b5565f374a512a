/*
 * Factory helpers for Size that take int pixel counts or mixed Dimension values. Also provides a
 * test for ORIGINAL.
 */
package app.size;

import kotlin.jvm.internal.Intrinsics;

public abstract class SizeKt {
    /**
     * Each int goes through Dimension.Px, so a side of 0 or less throws IllegalArgumentException.
     */
    public static final Size Size(int width, int height) {
        return new Size(DimensionKt.Dimension(width), DimensionKt.Dimension(height));
    }

    public static final Size getOriginalSize() {
        return Size.ORIGINAL;
    }

    /**
     * True only when both sides are Undefined.INSTANCE, since Undefined compares by identity.
     */
    public static final boolean isOriginal(Size size) {
        return Intrinsics.areEqual(size, Size.ORIGINAL);
    }

    public static final Size Size(Dimension dimension, int height) {
        return new Size(dimension, DimensionKt.Dimension(height));
    }

    public static final Size Size(int width, Dimension dimension) {
        return new Size(DimensionKt.Dimension(width), dimension);
    }
}
