/*
 * Abstract coroutine dispatcher that leaves dispatch to subclasses, sends yields through the same
 * dispatch, and has a context key that finds it under the ContinuationInterceptor key.
 */
package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi

abstract class TaskDispatcher :
    CoroutineDispatcher(),
    ContinuationInterceptor {
    // interceptContinuation/releaseInterceptedContinuation are CoroutineDispatcher's own (final).

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        super<ContinuationInterceptor>.get(key)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        super<ContinuationInterceptor>.minusKey(key)

    abstract override fun dispatch(context: CoroutineContext, block: Runnable)

    @OptIn(InternalCoroutinesApi::class)
    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        dispatch(context, block)
    }

    /**
     * Returning true makes every resume go through dispatch, even when it is already on the target
     * thread.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean = true

    override fun toString(): String =
        this::class.java.simpleName + "@" + Integer.toHexString(System.identityHashCode(this))

    /**
     * A lookup by Key returns the context's interceptor only if it is a TaskDispatcher, otherwise
     * null.
     */
    @OptIn(ExperimentalStdlibApi::class)
    companion object Key : AbstractCoroutineContextKey<ContinuationInterceptor, TaskDispatcher>(
        ContinuationInterceptor, { it as? TaskDispatcher })
}
