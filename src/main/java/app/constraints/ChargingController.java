package app.constraints;

import work.model.WorkSpec;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * A controller for the charging constraint.
 */
public class ChargingController extends ConstraintController<Boolean> {

    public ChargingController(@NonNull Context context, @NonNull
            work.executor.TaskExecutor taskExecutor) {
        super(work.trackers.ConstraintsTrackers.getInstance(context, taskExecutor).getChargingTracker());
    }

    @Override
    public boolean matchesWorkSpec(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.requiresCharging();
    }

    /**
     * A false tracker value returns true, which holds the tracked work back through
     * onConstraintNotMet.
     */
    @Override
    public boolean isConstraintMet(@NonNull Boolean value) {
        return !value;
    }
}
