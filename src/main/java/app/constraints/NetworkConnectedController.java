/*
 * Tracks work specs that need network type CONNECTED, reading NetworkState from the shared
 * network-state tracker. The base class decides met or unmet from isConstrained.
 */
package app.constraints;

import androidx.work.NetworkType;

import androidx.work.impl.model.WorkSpec;

import androidx.work.impl.constraints.NetworkState;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

@SuppressWarnings("JavadocReference")
public class NetworkConnectedController extends ConstraintController<NetworkState> {

    public NetworkConnectedController(@NonNull Context context, @NonNull
            androidx.work.impl.utils.taskexecutor.TaskExecutor taskExecutor) {
        super(androidx.work.impl.constraints.trackers.Trackers.getInstance(context, taskExecutor)
                .getNetworkStateTracker());
    }

    @Override
    public boolean matchesWorkSpec(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.CONNECTED;
    }

    @Override
    public boolean isConstrained(@NonNull NetworkState value) {
        // The validated state is only checked from API 26 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 a connected but unvalidated network still blocks work; for example,
            // connected=true with validated=false returns true.
            return !value.isConnected()
                    || !value.isValidated();
        } else {
            // Below API 26 only connectivity is checked, so that same state returns false.
            return !value.isConnected();
        }
    }
}
