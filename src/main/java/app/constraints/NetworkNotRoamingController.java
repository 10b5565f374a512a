/*
 * Tracks work specs that need network type NOT_ROAMING, reading NetworkState from the shared
 * network-state tracker and letting the base ConstraintController report met or unmet.
 */
package app.constraints;

import androidx.work.Logger;
import androidx.work.NetworkType;

import androidx.work.impl.model.WorkSpec;

import androidx.work.impl.constraints.NetworkState;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * A controller that tracks [WorkSpec]s that require a specific, non-roaming,
 * network connection.
 */
@SuppressWarnings("JavadocReference")
public class NetworkNotRoamingController extends ConstraintController<NetworkState> {

    public static final String TAG = Logger.tagWithPrefix(
            "NetworkNotRoamingCtrlr");

    public NetworkNotRoamingController(@NonNull Context context, @NonNull
            androidx.work.impl.utils.taskexecutor.TaskExecutor taskExecutor) {
        super(androidx.work.impl.constraints.trackers.Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    public boolean matchesWorkSpec(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
    }

    @Override
    public boolean isConstrained(@NonNull NetworkState value) {
        // Unlike the connected and metered controllers, there is no API-level branch here: a
        // connected roaming network, or any disconnected one, returns true and keeps work blocked.
        return  !value.isConnected() || !value.isNotRoaming();
    }
}
