/*
 * Exercises the WorkManager constraint controllers: which WorkSpecs each one matches, how it turns
 * a tracker value into constrained or not, and how updateTracking and reset attach it to or detach
 * it from its tracker. The battery test sends real broadcasts through the application context and
 * idles the main looper so the tracker's receiver sees them, then reads the last event the
 * callback recorded. The network tests build NetworkState values directly and call isConstrained
 * with no tracker involved, and one of them forces SDK_INT to 25 to show the rules that differ
 * there.
 */
package app.constraints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.BatteryChargingTracker;
import androidx.work.impl.constraints.trackers.StorageNotLowTracker;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ConstraintControllerTest {
    /**
     * The application context is the one the trackers register their receivers on, which is why
     * broadcasts sent through it reach them.
     */
    private final Context ctx = ApplicationProvider.getApplicationContext();
    /**
     * The background executor is Runnable::run, so tracker tasks run inline on the calling thread
     * and each call finishes its work before returning.
     */
    private final TaskExecutor tasks = new WorkManagerTaskExecutor(Runnable::run);

    @Before public void freshTrackers() {
        Trackers.setInstance(null); // the library keeps one Trackers per process
    }

    /**
     * A minimal WorkSpec: only the id, a worker class name and the constraints are set, which is
     * all the controllers read.
     */
    private static WorkSpec spec(String id, Constraints constraints) {
        WorkSpec spec = new WorkSpec(id, "Worker");
        spec.constraints = constraints;
        return spec;
    }

    /**
     * Every spec built here shares the id "n"; only matchesWorkSpec is called on them, so the id
     * never matters.
     */
    private static WorkSpec net(NetworkType type) {
        return spec("n", new Constraints.Builder().setRequiredNetworkType(type).build());
    }

    /**
     * Idling after the send lets the tracker's receiver run before the next assertion reads the
     * events.
     */
    private void broadcast(String action) {
        ctx.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test public void tracksMatchingSpecsAndReportsTrackerChanges() {
        BatteryNotLowController controller = new BatteryNotLowController(ctx, tasks);
        List<String> events = new ArrayList<>();
        // Events read like "met[a]": the prefix followed by the list's toString, so the last entry
        // shows both the direction and the ids.
        controller.setCallback(new ConstraintController.ConstraintCallback() {
            @Override public void onConstraintMet(List<String> ids) { events.add("met" + ids); }
            @Override public void onConstraintNotMet(List<String> ids) { events.add("notMet" + ids); }
        });
        WorkSpec a = spec("a", new Constraints.Builder().setRequiresBatteryNotLow(true).build());
        // Only a requires battery-not-low, so b, which has no constraints, is filtered out of
        // trackedMatches.
        controller.updateTracking(Arrays.asList(a, spec("b", Constraints.NONE)));
        assertEquals(Collections.singletonList("a"), controller.trackedMatches);
        // No battery state has arrived yet: null counts as not met.
        assertEquals("notMet[a]", events.get(events.size() - 1));

        // BATTERY_OKAY makes the tracker report true, so a is met and no longer constrained.
        broadcast(Intent.ACTION_BATTERY_OKAY);
        assertEquals("met[a]", events.get(events.size() - 1));
        assertFalse(controller.isWorkSpecConstrained("a"));
        // BATTERY_LOW flips it back; b was never tracked, so it is never reported as constrained.
        broadcast(Intent.ACTION_BATTERY_LOW);
        assertEquals("notMet[a]", events.get(events.size() - 1));
        assertTrue(controller.isWorkSpecConstrained("a"));
        assertFalse(controller.isWorkSpecConstrained("b"));

        // An empty list detaches the controller: later tracker changes send nothing.
        int sent = events.size();
        controller.updateTracking(Collections.emptyList());
        broadcast(Intent.ACTION_BATTERY_OKAY);
        assertEquals(sent, events.size());
        assertTrue(controller.trackedMatches.isEmpty());

        // reset stops tracking without a callback.
        controller.updateTracking(Collections.singletonList(a));
        sent = events.size();
        // reset clears trackedMatches, so a no longer counts as constrained, and it sends no
        // event.
        controller.reset();
        assertTrue(controller.trackedMatches.isEmpty());
        assertFalse(controller.isWorkSpecConstrained("a"));
        assertEquals(sent, events.size());
    }

    @Test public void booleanControllersHoldWorkBackOnFalse() {
        // Both are typed on Boolean and use the library's charging and storage trackers, which the
        // instanceof checks confirm.
        ConstraintController<Boolean> charging = new ChargingController(ctx, tasks);
        ConstraintController<Boolean> storage = new StorageNotLowController(ctx, tasks);
        assertTrue(charging.tracker instanceof BatteryChargingTracker);
        assertTrue(storage.tracker instanceof StorageNotLowTracker);
        assertTrue(charging.matchesWorkSpec(spec("c", new Constraints.Builder().setRequiresCharging(true).build())));
        assertTrue(storage.matchesWorkSpec(spec("s", new Constraints.Builder().setRequiresStorageNotLow(true).build())));
        assertFalse(charging.matchesWorkSpec(spec("x", Constraints.NONE)));
        // All three Boolean controllers share one rule: false holds work back and true lets it
        // run.
        for (ConstraintController<Boolean> c : Arrays.asList(charging, storage, new BatteryNotLowController(ctx, tasks))) {
            assertTrue(c.isConstrained(false));
            assertFalse(c.isConstrained(true));
        }
    }

    @Test public void networkControllersMatchTheirTypeAndState() {
        NetworkConnectedController connected = new NetworkConnectedController(ctx, tasks);
        NetworkMeteredController metered = new NetworkMeteredController(ctx, tasks);
        NetworkUnmeteredController unmetered = new NetworkUnmeteredController(ctx, tasks);
        NetworkNotRoamingController notRoaming = new NetworkNotRoamingController(ctx, tasks);
        assertTrue(connected.matchesWorkSpec(net(NetworkType.CONNECTED)));
        assertFalse(connected.matchesWorkSpec(net(NetworkType.METERED)));
        assertTrue(metered.matchesWorkSpec(net(NetworkType.METERED)));
        assertTrue(unmetered.matchesWorkSpec(net(NetworkType.UNMETERED)));
        assertTrue(unmetered.matchesWorkSpec(net(NetworkType.TEMPORARILY_UNMETERED)));
        assertTrue(notRoaming.matchesWorkSpec(net(NetworkType.NOT_ROAMING)));
        assertFalse(notRoaming.matchesWorkSpec(net(NetworkType.CONNECTED)));

        // The arguments are connected, validated, metered and not-roaming, in that order; offline
        // is disconnected on every count.
        NetworkState offline = new NetworkState(false, false, false, true);
        NetworkState good = new NetworkState(true, true, false, true); // validated, unmetered, not roaming
        for (ConstraintController<NetworkState> c : Arrays.asList(connected, metered, unmetered, notRoaming)) {
            // No connection holds back work for all four network controllers, whatever the other
            // flags say.
            assertTrue(c.isConstrained(offline));
        }
        assertFalse(connected.isConstrained(good));
        // Connected but unvalidated still counts as constrained at the current API level.
        assertTrue(connected.isConstrained(new NetworkState(true, false, false, true)));
        // The metered controller wants a metered network: the unmetered good state holds it back,
        // and a metered state frees it.
        assertTrue(metered.isConstrained(good));
        assertFalse(metered.isConstrained(new NetworkState(true, true, true, true)));
        assertFalse(unmetered.isConstrained(good));
        // The unmetered controller is the mirror image: a metered network holds it back.
        assertTrue(unmetered.isConstrained(new NetworkState(true, true, true, true)));
        assertFalse(notRoaming.isConstrained(good));
        // The last field false means roaming, which holds back the not-roaming controller.
        assertTrue(notRoaming.isConstrained(new NetworkState(true, true, false, false)));
    }

    @Test public void olderApiLevelsRelaxNetworkRules() {
        int sdk = Build.VERSION.SDK_INT;
        // Forced for the whole block and restored in finally, since every later test reads the
        // same static field.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        try {
            // At level 25 an unvalidated connection is enough for the connected controller, and
            // the metered controller also accepts this unmetered state.
            NetworkState unvalidatedUnmetered = new NetworkState(true, false, false, true);
            assertFalse(new NetworkConnectedController(ctx, tasks).isConstrained(unvalidatedUnmetered));
            assertFalse(new NetworkMeteredController(ctx, tasks).isConstrained(unvalidatedUnmetered));
            // Unlike at the current level, TEMPORARILY_UNMETERED does not match the unmetered
            // controller at level 25.
            assertFalse(new NetworkUnmeteredController(ctx, tasks)
                    .matchesWorkSpec(net(NetworkType.TEMPORARILY_UNMETERED)));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
