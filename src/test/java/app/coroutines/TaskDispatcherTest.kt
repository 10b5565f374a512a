/*
 * Tests TaskDispatcher through PoolDispatcher, a subclass that hands each dispatched block to a
 * two-thread pool and counts its dispatch and dispatchYield calls. The first test checks where
 * coroutines run, how yield is routed, the context keys the dispatcher answers to and its toString
 * form, and that isDispatchNeeded false keeps a block on the caller's thread. The second checks
 * limitedParallelism's argument rule and that a view limited to one never runs two blocks at once.
 */
package app.coroutines

import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

@RunWith(RobolectricTestRunner::class)
class TaskDispatcherTest {
    /**
     * Every pool thread is named "pool", which is how the tests tell that code ran there; the pool
     * is shut down after each test.
     */
    private val pool = Executors.newFixedThreadPool(2) { Thread(it, "pool") }

    /**
     * needed is returned from isDispatchNeeded, so false lets a test check that blocks bypass
     * dispatch entirely.
     */
    class PoolDispatcher(private val pool: Executor, private val needed: Boolean = true) : TaskDispatcher() {
        val dispatched = AtomicInteger()
        val yields = AtomicInteger()
        override fun dispatch(context: CoroutineContext, block: Runnable) {
            dispatched.incrementAndGet()
            pool.execute(block)
        }
        @OptIn(InternalCoroutinesApi::class)
        override fun dispatchYield(context: CoroutineContext, block: Runnable) {
            yields.incrementAndGet()
            // The base class still decides how the yield is dispatched; the counter only observes
            // the call.
            super.dispatchYield(context, block)
        }
        override fun isDispatchNeeded(context: CoroutineContext) = needed
    }

    @After fun stop() { pool.shutdown() }

    @Test
    fun dispatchesThroughItsHooks() {
        val d = PoolDispatcher(pool)
        assertTrue(runBlocking(d) { yield(); Thread.currentThread().name }.startsWith("pool"))
        assertTrue(d.yields.get() >= 1)
        // The dispatcher is found under both the standard dispatcher key and the key of
        // TaskDispatcher's companion, and both lookups return the same instance.
        assertSame(d, (d as CoroutineContext)[CoroutineDispatcher])
        assertSame(d, (d as CoroutineContext)[TaskDispatcher])
        // The form is the simple class name, then "@" and a lowercase hex hash.
        assertTrue(d.toString().matches(Regex("PoolDispatcher@[0-9a-f]+")))
        // isDispatchNeeded = false: the block runs in place and dispatch is never called.
        val inPlace = PoolDispatcher(pool, needed = false)
        val caller = Thread.currentThread()
        // withContext is entered from runBlocking's thread, so the result is the test thread
        // itself.
        assertSame(caller, runBlocking { withContext(inPlace) { Thread.currentThread() } })
        assertEquals(0, inPlace.dispatched.get())
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun limitedParallelismRunsOneAtATime() {
        val d = PoolDispatcher(pool)
        // Zero is refused with the exact message checked below.
        val e = assertThrows(IllegalArgumentException::class.java) { d.limitedParallelism(0) }
        assertEquals("Expected positive parallelism level, but got 0", e.message)
        val one = d.limitedParallelism(1)
        val active = AtomicInteger()
        val most = AtomicInteger()
        runBlocking {
            // Each of the four launches raises active, records the peak and holds it for 20 ms; a
            // peak of 1 shows no two blocks overlapped, although the pool has two threads.
            repeat(4) {
                launch(one) {
                    most.accumulateAndGet(active.incrementAndGet(), ::maxOf)
                    Thread.sleep(20)
                    active.decrementAndGet()
                }
            }
        }
        assertEquals(1, most.get())
        // The limited view still reaches the pool through d's dispatch.
        assertTrue(d.dispatched.get() >= 1)
    }
}
