/*
 * Tracks work specs that require storage not to be low, fed by the shared storage-not-low tracker
 * from Trackers. The base ConstraintController listens to that tracker while any spec matches and
 * reports met or unmet.
 */
package app.constraints;

import androidx.work.impl.model.WorkSpec;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * A controller for storage constraints.
 */
@SuppressWarnings("JavadocReference")
public class StorageNotLowController extends ConstraintController<Boolean> {

    public StorageNotLowController(@NonNull Context context, @NonNull
            androidx.work.impl.utils.taskexecutor.TaskExecutor taskExecutor) {
        super(androidx.work.impl.constraints.trackers.Trackers.getInstance(context,
                taskExecutor).getStorageNotLowTracker());
    }

    @Override
    public boolean matchesWorkSpec(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.requiresStorageNotLow();
    }

    @Override
    public boolean isConstrained(@NonNull Boolean value) {
        return !value;
    }
}
