/*
 * Tracks work specs that need an unmetered network, reading NetworkState from the shared
 * network-state tracker. The base class turns readings into met or unmet callbacks.
 */
package app.constraints;

import androidx.work.NetworkType;

import androidx.work.impl.model.WorkSpec;

import androidx.work.impl.constraints.NetworkState;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

/** A controller for ensuring Constraints are met for "Unmetered" [WorkSpec]s. */
public class NetworkUnmeteredController extends ConstraintController<NetworkState> {

    public NetworkUnmeteredController(@NonNull Context context, @NonNull
            androidx.work.impl.utils.taskexecutor.TaskExecutor taskExecutor) {
        super(androidx.work.impl.constraints.trackers.Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    public boolean matchesWorkSpec(@NonNull WorkSpec workSpec) {
        // TEMPORARILY_UNMETERED specs are matched only from API 30; on lower API levels this
        // controller does not track them.
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.UNMETERED
                || (Build.VERSION.SDK_INT >= 30 && workSpec.constraints.getRequiredNetworkType()
                        == NetworkType.TEMPORARILY_UNMETERED);
    }

    @Override
    public boolean isConstrained(@NonNull NetworkState value) {
        // Work is blocked when the network is disconnected or metered, with no API-level branch.
        return !value.isConnected() || value.isMetered();
    }
}
