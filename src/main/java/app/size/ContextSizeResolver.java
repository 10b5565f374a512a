/*
 * Resolves to a square Size whose two sides both equal the larger display dimension in pixels. The
 * dimensions come from the context's resources. Equality and hashing follow the wrapped Context.
 */
package app.size;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.DisplayMetrics;

import kotlin.coroutines.Continuation;

public final class ContextSizeResolver implements SizeResolver {
    public final Context context;

    public ContextSizeResolver(Context context) {
        this.context = context;
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof ContextSizeResolver) && Intrinsics.areEqual(this.context, ((ContextSizeResolver) obj).context);
    }

    @Override
    public int hashCode() {
        return this.context.hashCode();
    }

    @Override
    public Object resolve(Continuation continuation) {
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        // For example, 1080 wide by 2400 high gives 2400, so the result is Size(2400, 2400).
        int max = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
        // Dimension.Px throws IllegalArgumentException if the larger side is 0 or negative.
        Dimension.Px dimension = DimensionKt.Dimension(max);
        return new Size(dimension, dimension);
    }
}
