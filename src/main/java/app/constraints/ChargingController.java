/*
 * Tracks work specs whose constraints require charging, fed by the shared charging tracker from
 * Trackers. The base ConstraintController adds or removes itself as that tracker's listener and
 * turns each reading into met or unmet callbacks.
 */
package app.constraints;

import androidx.work.impl.model.WorkSpec;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * A controller for the charging constraint.
 */
public class ChargingController extends ConstraintController<Boolean> {

    public ChargingController(@NonNull Context context, @NonNull
            androidx.work.impl.utils.taskexecutor.TaskExecutor taskExecutor) {
        super(androidx.work.impl.constraints.trackers.Trackers.getInstance(context, taskExecutor).getBatteryChargingTracker());
    }

    @Override
    public boolean matchesWorkSpec(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.requiresCharging();
    }

    @Override
    public boolean isConstrained(@NonNull Boolean value) {
        return !value;
    }
}
