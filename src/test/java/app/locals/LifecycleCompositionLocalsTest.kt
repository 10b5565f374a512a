/*
 * Checks that LifecycleCompositionLocals.getLocalLifecycleOwner returns the lifecycle-compose
 * LocalLifecycleOwner. Inside setContent that local yields the hosting activity, and under
 * CompositionLocalProvider it yields the owner supplied there. A second test calls
 * MissingLifecycleOwnerDefault directly and expects it to throw.
 */
package app.locals

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LifecycleCompositionLocalsTest {
    /**
     * The cast is needed because providing a value takes a ProvidableCompositionLocal, which the
     * getter's declared type is not.
     */
    @Suppress("UNCHECKED_CAST")
    private val local = LifecycleCompositionLocals.getLocalLifecycleOwner() as ProvidableCompositionLocal<LifecycleOwner>

    @Test
    fun hostAndProvidedOwnersAreRead() {
        // compose-ui's local is found, so the owner a ComposeView provides is the one read here.
        assertSame(androidx.lifecycle.compose.LocalLifecycleOwner, local)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // This owner shares the activity's lifecycle but is a separate object, so assertSame can
        // tell which owner was read.
        val owner = object : LifecycleOwner {
            override val lifecycle: Lifecycle get() = activity.lifecycle
        }
        var hostOwner: LifecycleOwner? = null
        var providedOwner: LifecycleOwner? = null
        activity.setContent {
            hostOwner = local.current
            CompositionLocalProvider(local provides owner) { providedOwner = local.current }
        }
        // Idling lets the content compose, which is what fills hostOwner and providedOwner.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(activity, hostOwner)
        assertSame(owner, providedOwner)
    }

    @Test
    fun fallbackDefaultThrows() {
        val e = assertThrows(IllegalStateException::class.java) { MissingLifecycleOwnerDefault.INSTANCE.invoke() }
        assertEquals("CompositionLocal LocalLifecycleOwner not present", e.message)
    }
}
