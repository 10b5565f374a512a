/*
 * Checks AlarmHelper against a real WorkManager database and Robolectric's shadow AlarmManager in
 * one ordered test. Two work specs are inserted first; then a schedule, a reschedule, a second
 * schedule, two calls that must cancel nothing and a cancel-and-remove run in turn, each followed
 * by checks on the stored SystemIdInfo rows and the shadow's alarms. Every step shares the same
 * database and alarm manager, so each count depends on the alarms that earlier steps left.
 */
package app.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.impl.Processor;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.background.systemalarm.SystemAlarmService;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPendingIntent;

@RunWith(RobolectricTestRunner.class)
public class AlarmHelperTest {

    @Test public void schedulesReschedulesAndCancelsAlarmsKeyedInTheDatabase() {
        Context ctx = ApplicationProvider.getApplicationContext();
        // Runnable::run runs queries on the calling thread and true asks for an in-memory test
        // database, so each row is readable right after AlarmHelper returns.
        WorkDatabase db = WorkDatabase.create(ctx, Runnable::run, true);
        Configuration config = new Configuration.Builder().build();
        TaskExecutor tasks = new WorkManagerTaskExecutor(r -> { }); // WorkManager's own start-up work is not run
        WorkManagerImpl wm = new WorkManagerImpl(ctx, config, tasks, db, Collections.emptyList(),
                new Processor(ctx, config, tasks, db, Collections.emptyList()));
        db.workSpecDao().insertWorkSpec(new WorkSpec("id1", "Worker"));
        db.workSpecDao().insertWorkSpec(new WorkSpec("id2", "Worker"));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));

        AlarmHelper.scheduleAlarm(ctx, wm, "id1", 123456L);
        assertEquals(0, db.systemIdInfoDao().getSystemIdInfo("id1").systemId);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(123456L, alarm.getTriggerAtMs());
        ShadowPendingIntent pending = shadowOf(alarm.operation);
        // The request code is the stored system id, 0, so later calls for id1 build a matching
        // PendingIntent.
        assertEquals(0, pending.getRequestCode());
        Intent intent = pending.getSavedIntent();
        assertEquals("ACTION_DELAY_MET", intent.getAction());
        assertEquals(SystemAlarmService.class.getName(), intent.getComponent().getClassName());
        assertEquals("id1", intent.getStringExtra("KEY_WORKSPEC_ID"));

        // Rescheduling reuses the stored id and replaces the alarm.
        AlarmHelper.scheduleAlarm(ctx, wm, "id1", 999L);
        // A count of 1, not 2, shows the 123456 alarm was replaced rather than joined by a second
        // one.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(999L, alarms.peekNextScheduledAlarm().getTriggerAtMs());

        // Another spec gets the next id and its own alarm.
        AlarmHelper.scheduleAlarm(ctx, wm, "id2", 5000L);
        // id1 holds 0, so id2 gets 1; the differing request codes keep both alarms.
        assertEquals(1, db.systemIdInfoDao().getSystemIdInfo("id2").systemId);
        assertEquals(2, alarms.getScheduledAlarms().size());

        // A wrong alarm id matches no PendingIntent; an unknown spec has no row: nothing is cancelled.
        AlarmHelper.cancelAlarm(ctx, "id2", 7);
        AlarmHelper.cancelAndRemoveSystemIdInfo(ctx, wm, "unknown");
        // id2's real request code is 1, so cancelling with 7 matches neither alarm.
        assertEquals(2, alarms.getScheduledAlarms().size());

        AlarmHelper.cancelAndRemoveSystemIdInfo(ctx, wm, "id1");
        // id1 loses both its row and its alarm, leaving id2's 5000 alarm as the only one.
        assertNull(db.systemIdInfoDao().getSystemIdInfo("id1"));
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(5000L, alarms.peekNextScheduledAlarm().getTriggerAtMs());
    }
}
