package app.constraints;

import work.core.Logger;
import work.core.NetworkType;

import work.model.WorkSpec;

import work.state.NetworkCapabilities;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * A controller that tracks [WorkSpec]s that require a specific, non-roaming,
 * network connection.
 */
@SuppressWarnings("JavadocReference")
public class NetworkNotRoamingController extends ConstraintController<NetworkCapabilities> {

    public static final String TAG = Logger.createTag(
            "NetworkNotRoamingCtrlr");

    public NetworkNotRoamingController(@NonNull Context context, @NonNull
            work.executor.TaskExecutor taskExecutor) {
        super(work.trackers.ConstraintsTrackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    /**
     * Only NetworkType.NOT_ROAMING specs are tracked.
     */
    @Override
    public boolean matchesWorkSpec(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
    }

    /**
     * Returns true, holding work back, when there is no connection or the connection is roaming;
     * no API level check is made here.
     */
    @Override
    public boolean isConstraintMet(@NonNull NetworkCapabilities value) {
        return  !value.isConnected() || !value.isNotRoaming();
    }
}
