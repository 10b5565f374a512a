/*
 * Tracks work specs that require the battery not to be low, using the shared battery-not-low
 * tracker from Trackers. The base ConstraintController registers with that tracker and reports met
 * or unmet.
 */
package app.constraints;

import androidx.work.impl.model.WorkSpec;

import android.content.Context;

import androidx.annotation.NonNull;

/** A controller for battery constraints */
public class BatteryNotLowController extends ConstraintController<Boolean> {

    public BatteryNotLowController(@NonNull Context context, @NonNull
            androidx.work.impl.utils.taskexecutor.TaskExecutor taskExecutor) {
        super(androidx.work.impl.constraints.trackers.Trackers.getInstance(
                context, taskExecutor).getBatteryNotLowTracker());
    }

    @Override
    public boolean matchesWorkSpec(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.requiresBatteryNotLow();
    }

    @Override
    public boolean isConstrained(@NonNull Boolean value) {
        // A false reading keeps tracked work blocked.
        return !value;
    }
}
