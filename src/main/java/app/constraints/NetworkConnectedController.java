package app.constraints;

import work.core.NetworkType;

import work.model.WorkSpec;

import work.state.NetworkCapabilities;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

@SuppressWarnings("JavadocReference")
public class NetworkConnectedController extends ConstraintController<NetworkCapabilities> {

    public NetworkConnectedController(@NonNull Context context, @NonNull
            work.executor.TaskExecutor taskExecutor) {
        super(work.trackers.ConstraintsTrackers.getInstance(context, taskExecutor)
                .getNetworkStateTracker());
    }

    /**
     * Only specs requiring NetworkType.CONNECTED are tracked; other network types are ignored
     * here.
     */
    @Override
    public boolean matchesWorkSpec(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.CONNECTED;
    }

    /**
     * True holds the work back: before API 26 only a lost connection does, and from 26 an
     * unvalidated connection does too.
     */
    @Override
    public boolean isConstraintMet(@NonNull NetworkCapabilities value) {
        // The validated state is only checked from API 26 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return !value.isConnected()
                    || !value.isValidated();
        } else {
            return !value.isConnected();
        }
    }
}
