package app.alarm;

import androidx.work.Logger;

import androidx.work.impl.WorkManagerImpl;

import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.SystemAlarmService;

import androidx.work.impl.utils.IdGenerator;

/**
 * Schedules, replaces and cancels exact alarms for a WorkSpec. Each alarm is keyed by an alarm id
 * stored in SystemIdInfo, so the same PendingIntent can be found again later.
 */
public abstract class AlarmHelper {

    public static final String TAG = Logger.tagWithPrefix("Alarms");

    /**
     * Sets an (or reschedules an existing) exact alarm that will fire at triggerAtMillis.
     *
     * @param context       Your application's context
     * @param workManager   The WorkManager implementation that owns the database.
     * @param workSpecId    The  {@link androidx.work.WorkRequest} id to be scheduled.
     * @param triggerAtMillis The time in  milliseconds that the alarm should go off.
     */
    public static void scheduleAlarm(
            Context context,
            WorkManagerImpl workManager,
            String workSpecId,
            long triggerAtMillis) {
        final WorkDatabase workDatabase = workManager.getWorkDatabase();
        final var systemIdInfoDao = workDatabase.systemIdInfoDao();

        // A null result means no alarm id has been recorded yet for this workSpecId.
        final var systemIdInfo = systemIdInfoDao.getSystemIdInfo(workSpecId);
        if (systemIdInfo != null) {
            // If there is an entry for this workSpecId, use the same alarmId
            cancelAlarm(context, workSpecId, systemIdInfo.systemId);
            // Reusing the stored id keeps the PendingIntent request code the same. That way the
            // cancel above and the new alarm address the same intent.
            setExactAlarm(context, workSpecId, systemIdInfo.systemId, triggerAtMillis);
        } else {
            // If there is no entry for this workSpecId, create a new alarmId
            final int alarmId = new IdGenerator(workDatabase).nextAlarmManagerId();
            // Save the mapping
            systemIdInfoDao.insertSystemIdInfo(new SystemIdInfo(workSpecId, alarmId));
            // Create a new alarm
            setExactAlarm(context, workSpecId, alarmId, triggerAtMillis);
        }
    }

    /**
     * Cancels an already existing alarm for a WorkSpec.
     *
     * @param context      Your application's context
     * @param workSpecId   The  {@link androidx.work.WorkRequest} id that had been scheduled.
     * @param alarmId      The id of the alarm
     */
    public static void cancelAlarm(Context context, String workSpecId, int alarmId) {
        // getSystemService may return null. In that case nothing is cancelled.
        final var alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Cancel existing alarm
        final var pendingIntent =
                PendingIntent.getService(
                        context, alarmId,
                        new Intent(context, SystemAlarmService.class).setAction("ACTION_DELAY_MET").putExtra("KEY_WORKSPEC_ID", workSpecId),
                        PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);

        // FLAG_NO_CREATE yields null when no matching intent exists (same request code and an
        // equal delay-met intent). So cancelling never creates a PendingIntent.
        if (pendingIntent != null && alarmManager != null) {
            Logger.get().debug(
                    TAG,
                    String.format("Cancelling existing alarm with (workSpecId, systemId) (%s, %s)",
                            workSpecId, alarmId));
            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * Remove SystemIdInfo for the workSpecId and cancel an associated alarm
     *
     * @param context  Your application's context
     * @param workSpecId The  {@link androidx.work.WorkRequest} id of
     *                   the {@link androidx.work.impl.model.WorkSpec} that has finished execution.
     */
    public static void cancelAndRemoveSystemIdInfo(Context context, WorkManagerImpl workManager, String workSpecId) {
        final SystemIdInfoDao systemIdInfoDao = workManager.getWorkDatabase().systemIdInfoDao();
        final var systemIdInfo = systemIdInfoDao.getSystemIdInfo(workSpecId);
        // With no stored row, nothing is cancelled and nothing is removed.
        if (systemIdInfo != null) {
            // Cancel while the id is still known, because once the row is removed the alarm id can
            // no longer be looked up.
            cancelAlarm(context, workSpecId, systemIdInfo.systemId);
            Logger.get().debug(TAG,
                    String.format("Removing SystemIdInfo for workSpecId (%s)", workSpecId));
            systemIdInfoDao.removeSystemIdInfo(workSpecId);
        }
    }

    /**
     * Creates or updates the PendingIntent for alarmId and sets an RTC_WAKEUP alarm.
     * triggerAtMillis is therefore wall-clock time, on the same base as System.currentTimeMillis,
     * and the device wakes for it.
     */
    public static void setExactAlarm(Context context, String workSpecId, int alarmId,
                                      long triggerAtMillis) {
        final var alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_UPDATE_CURRENT reuses a matching intent but replaces its extras with those of the
        // new intent.
        PendingIntent pendingIntent = PendingIntent.getService(
                context,
                alarmId,
                new Intent(context, SystemAlarmService.class).setAction("ACTION_DELAY_MET").putExtra("KEY_WORKSPEC_ID", workSpecId),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Without an AlarmManager the PendingIntent is still created, but no alarm is set.
        if (alarmManager != null) {
            alarmManager.setExact(
                    AlarmManager.RTC_WAKEUP,
                    triggerAtMillis,
                    pendingIntent);
        }
    }
}
