/*
 * Models one side of an image size. A side is either Px, a pixel count that must be positive, or
 * Undefined, which carries no value. Px compares by its number.
 */
package app.size;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Dimension {

    public static final class Px extends Dimension {
        public final int px;

        public Px(int px) {
            super(null);
            this.px = px;
            // Runs after assignment; Px(0) or Px(-5) throws IllegalArgumentException.
            if (px <= 0) {
                throw new IllegalArgumentException("px must be > 0.");
            }
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Px)) {
                return false;
            }
            return this.px == ((Px) obj).px;
        }

        @Override
        public int hashCode() {
            return Integer.hashCode(this.px);
        }

        @Override
        public String toString() {
            // Prints only the number, for example "240".
            return String.valueOf(this.px);
        }
    }

    /**
     * Does not override equals, so only the same instance compares equal; Size.ORIGINAL uses
     * INSTANCE.
     */
    public static final class Undefined extends Dimension {
        public static final Undefined INSTANCE = new Undefined();

        public Undefined() {
            super(null);
        }

        @Override
        public String toString() {
            return "Dimension.Undefined";
        }
    }

    public Dimension() {
    }

    /**
     * The marker argument is ignored; the subclasses call this as super(null).
     */
    public Dimension(DefaultConstructorMarker marker) {
        this();
    }
}
