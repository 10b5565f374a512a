/*
 * A SizeResolver that always yields the Size it was built with. Equality and hashing follow that
 * size.
 */
package app.size;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

public final class ConstantSizeResolver implements SizeResolver {
    public final Size size;

    public ConstantSizeResolver(Size size) {
        this.size = size;
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof ConstantSizeResolver) && Intrinsics.areEqual(this.size, ((ConstantSizeResolver) obj).size);
    }

    @Override
    public int hashCode() {
        // Throws NullPointerException if the resolver was built with a null size.
        return this.size.hashCode();
    }

    @Override
    public Object resolve(Continuation continuation) {
        // Returns the value directly and never suspends, so the continuation is not used.
        return this.size;
    }
}
