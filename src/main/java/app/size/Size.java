/*
 * Holds a width and a height, each a Dimension, and compares them by value. ORIGINAL has both
 * sides set to Dimension.Undefined.INSTANCE. Companion carries no members.
 */
package app.size;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Size {
    public static final Companion Companion;
    public static final Size ORIGINAL;
    public final Dimension width;
    public final Dimension height;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        Dimension.Undefined undefined = Dimension.Undefined.INSTANCE;
        Companion = new Size.Companion(null);
        // Equal to any Size whose two sides are both Undefined.INSTANCE.
        ORIGINAL = new Size(undefined, undefined);
    }

    public Size(Dimension width, Dimension height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Size)) {
            return false;
        }
        Size size = (Size) obj;
        if (!Intrinsics.areEqual(this.width, size.width)) {
            return false;
        }
        return Intrinsics.areEqual(this.height, size.height);
    }

    public final Dimension getHeight() {
        return this.height;
    }

    public final Dimension getWidth() {
        return this.width;
    }

    @Override
    public int hashCode() {
        // For Px(2) by Px(3) this is 2 * 31 + 3 = 65.
        return (this.width.hashCode() * 31) + this.height.hashCode();
    }

    @Override
    public String toString() {
        // For example "Size(width=100, height=Dimension.Undefined)".
        return "Size(width=" + this.width + ", height=" + this.height + ')';
    }
}
