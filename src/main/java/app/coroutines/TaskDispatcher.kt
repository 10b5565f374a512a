package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi

abstract class TaskDispatcher :
    CoroutineDispatcher(),
    ContinuationInterceptor {
    // interceptContinuation/releaseInterceptedContinuation are CoroutineDispatcher's own (final);
    // the hooks below are routed to this class's names.
    @OptIn(InternalCoroutinesApi::class)
    final override fun dispatchYield(context: CoroutineContext, block: Runnable) = dispatchTask(context, block)

    final override fun isDispatchNeeded(context: CoroutineContext): Boolean = requiresDispatch(context)

    @ExperimentalCoroutinesApi
    final override fun limitedParallelism(parallelism: Int): CoroutineDispatcher = withParallelism(parallelism)

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        super<ContinuationInterceptor>.get(key)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        super<ContinuationInterceptor>.minusKey(key)

    abstract override fun dispatch(context: CoroutineContext, block: Runnable)

    open fun dispatchTask(context: CoroutineContext, task: Runnable) {
        dispatch(context, task)
    }

    open fun requiresDispatch(context: CoroutineContext): Boolean = true

    @OptIn(ExperimentalCoroutinesApi::class)
    open fun withParallelism(parallelism: Int): CoroutineDispatcher {
        return super.limitedParallelism(parallelism)
    }

    override fun toString(): String =
        this::class.java.simpleName + "@" + Integer.toHexString(System.identityHashCode(this))

    @OptIn(ExperimentalStdlibApi::class)
    companion object Key : AbstractCoroutineContextKey<ContinuationInterceptor, TaskDispatcher>(
        ContinuationInterceptor, { it as? TaskDispatcher })
}
