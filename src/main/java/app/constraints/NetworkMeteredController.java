package app.constraints;

import work.core.Logger;
import work.core.NetworkType;

import work.model.WorkSpec;

import work.state.NetworkCapabilities;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

/** A controller for ensuring Constraints are met for "Metered" [WorkSpec]s. */
public class NetworkMeteredController extends ConstraintController<NetworkCapabilities> {

    public static final String TAG = Logger.createTag(
            "NetworkMeteredCtrlr");

    public NetworkMeteredController(@NonNull Context context, @NonNull
            work.executor.TaskExecutor taskExecutor) {
        super(work.trackers.ConstraintsTrackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    /**
     * Tracks only NetworkType.METERED specs.
     */
    @Override
    public boolean matchesWorkSpec(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.METERED;
    }

    @Override
    public boolean isConstraintMet(@NonNull NetworkCapabilities value) {
        // Before API 26 any connected network is accepted, and the message is logged on every
        // evaluation.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.get().log(TAG, "Metered network constraint is not supported before API "
                    + "26, only checking for connected state.");
            return !value.isConnected();
        }
        // Held back when offline or when the network is unmetered.
        return !value.isConnected() || !value.isMetered();
    }
}
