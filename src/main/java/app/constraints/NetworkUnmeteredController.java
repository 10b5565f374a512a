package app.constraints;

import work.core.NetworkType;

import work.model.WorkSpec;

import work.state.NetworkCapabilities;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

/** A controller for ensuring Constraints are met for "Unmetered" [WorkSpec]s. */
public class NetworkUnmeteredController extends ConstraintController<NetworkCapabilities> {

    public NetworkUnmeteredController(@NonNull Context context, @NonNull
            work.executor.TaskExecutor taskExecutor) {
        super(work.trackers.ConstraintsTrackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    /**
     * TEMPORARILY_UNMETERED specs are tracked here only from API 30; on older versions this
     * controller ignores them.
     */
    @Override
    public boolean matchesWorkSpec(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.UNMETERED
                || (Build.VERSION.SDK_INT >= 30 && workSpec.constraints.getRequiredNetworkType()
                        == NetworkType.TEMPORARILY_UNMETERED);
    }

    /**
     * Held back when offline or metered.
     */
    @Override
    public boolean isConstraintMet(@NonNull NetworkCapabilities value) {
        return !value.isConnected() || value.isMetered();
    }
}
