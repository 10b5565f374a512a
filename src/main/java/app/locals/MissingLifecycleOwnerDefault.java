/*
 * A zero-argument Kotlin lambda used as the default value of the fallback LocalLifecycleOwner.
 * Reading that local with no provider calls invoke, which throws IllegalStateException.
 */
package app.locals;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;

public final class MissingLifecycleOwnerDefault extends Lambda implements Function0 {
    /**
     * Shared stateless instance, passed to staticCompositionLocalOf.
     */
    public static final MissingLifecycleOwnerDefault INSTANCE = new MissingLifecycleOwnerDefault();

    public MissingLifecycleOwnerDefault() {
        super(0);
    }

    @Override
    public final LifecycleOwner invoke() {
        throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
    }
}
