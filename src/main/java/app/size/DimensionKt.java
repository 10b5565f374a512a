/*
 * Builds Px dimensions and reads a pixel count with a fallback.
 */
package app.size;

import kotlin.jvm.functions.Function0;

public abstract class DimensionKt {
    public static final Dimension.Px Dimension(int px) {
        return new Dimension.Px(px);
    }

    /**
     * Px returns its count. Any other dimension calls block and converts the Number to int, for
     * example Undefined with a block returning 512L gives 512.
     */
    public static final int pxOrElse(Dimension dimension, Function0 block) {
        if (dimension instanceof Dimension.Px) {
            return ((Dimension.Px) dimension).px;
        }
        return ((Number) block.invoke()).intValue();
    }
}
