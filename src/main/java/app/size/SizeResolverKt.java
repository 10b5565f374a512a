/*
 * Wraps a fixed Size in a ConstantSizeResolver.
 */
package app.size;

public abstract class SizeResolverKt {
    public static final SizeResolver create(Size size) {
        return new ConstantSizeResolver(size);
    }
}
