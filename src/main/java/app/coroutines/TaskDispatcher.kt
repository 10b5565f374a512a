package app.coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class TaskDispatcher :
    AbstractCoroutineContextElement(ContinuationInterceptor),
    ContinuationInterceptor {
    final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        Q6.m_2(this, continuation)

    final override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        (continuation as Q6.m_2<*>).q()
    }

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        super<ContinuationInterceptor>.get(key)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        super<ContinuationInterceptor>.minusKey(key)

    abstract fun dispatch(context: CoroutineContext, block: Runnable)

    open fun dispatchTask(context: CoroutineContext, task: Runnable) {
        dispatch(context, task)
    }

    open fun requiresDispatch(context: CoroutineContext): Boolean = true

    open fun withParallelism(parallelism: Int): TaskDispatcher {
        Q6.t_2.checkParallelism(parallelism)
        return Q6.s_2(this, parallelism)
    }

    override fun toString(): String =
        L6.Q_2.getClassSimpleName(this) + "@" + L6.Q_2.getHexAddress(this)

    @OptIn(ExperimentalStdlibApi::class)
    companion object Key : AbstractCoroutineContextKey<ContinuationInterceptor, TaskDispatcher>(
        ContinuationInterceptor, { it as? TaskDispatcher })
}
