/*
 * Supplies a Size through a Kotlin suspend-style call. resolve returns the size or a suspension
 * marker.
 */
package app.size;

import kotlin.coroutines.Continuation;

public interface SizeResolver {
    Object resolve(Continuation continuation);
}
