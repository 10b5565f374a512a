/*
 * Tracks work specs that need network type METERED, reading NetworkState from the shared
 * network-state tracker. The base ConstraintController turns each reading into met or unmet
 * callbacks.
 */
package app.constraints;

import androidx.work.Logger;
import androidx.work.NetworkType;

import androidx.work.impl.model.WorkSpec;

import androidx.work.impl.constraints.NetworkState;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

/** A controller for ensuring Constraints are met for "Metered" [WorkSpec]s. */
public class NetworkMeteredController extends ConstraintController<NetworkState> {

    /**
     * Log tag for the debug message that isConstrained writes below API 26.
     */
    public static final String TAG = Logger.tagWithPrefix(
            "NetworkMeteredCtrlr");

    public NetworkMeteredController(@NonNull Context context, @NonNull
            androidx.work.impl.utils.taskexecutor.TaskExecutor taskExecutor) {
        super(androidx.work.impl.constraints.trackers.Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    public boolean matchesWorkSpec(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.METERED;
    }

    @Override
    public boolean isConstrained(@NonNull NetworkState value) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // This is logged on every check below API 26, because the metered flag is ignored
            // there.
            Logger.get().debug(TAG, "Metered network constraint is not supported before API "
                    + "26, only checking for connected state.");
            return !value.isConnected();
        }
        // From API 26 the network must be both connected and metered, so a connected unmetered
        // network returns true and keeps work blocked.
        return !value.isConnected() || !value.isMetered();
    }
}
