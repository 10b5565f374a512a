package app.constraints;

import androidx.work.impl.model.WorkSpec;

import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.trackers.ConstraintTracker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple controller to track {@link WorkSpec}s against a particular constraint.  It has the
 * ability to report match/unmatch events through {@link ConstraintCallback}.
 */
public abstract class ConstraintController<T> implements ConstraintListener<T> {

    public interface ConstraintCallback {

        /**
         * Called when the {@link ConstraintController} matches all the ids.
         *
         * @param matched List of {@link WorkSpec} ids that were matched by the controller.
         */
        
        void onConstraintMet(@NonNull List<String> matched);

        /**
         * Called when the {@link ConstraintController} unmatches all the ids.
         *
         * @param unmatched List of {@link WorkSpec} ids that were unmatched by the controller.
         */
        
        void onConstraintNotMet(@NonNull List<String> unmatched);
    }

    @Nullable
    public T currentValue;
    @NonNull
    public final List<String> trackedMatches = new ArrayList<>();
    @Nullable
    public ConstraintTracker<T> tracker;
    @Nullable
    public ConstraintCallback callback;

    public ConstraintController(@NonNull ConstraintTracker<T> tracker) {
        this.tracker = tracker;
    }

    /**
     * A new callback is told the current state at once; setting the same callback again sends
     * nothing.
     */
    public void setCallback(@Nullable ConstraintCallback callback) {
        if (this.callback != callback) {
            this.callback = callback;
            notifyCallback(callback, currentValue);
        }
    }

    /** Updates the proxied list of [WorkSpec] ids. */
    public void updateTracking(@NonNull Iterable<WorkSpec> workSpecs) {
        // The list is rebuilt from scratch, so ids missing from workSpecs stop being tracked.
        trackedMatches.clear();

        for (WorkSpec workSpec : workSpecs) {
            if (matchesWorkSpec(workSpec)) {
                trackedMatches.add(workSpec.id);
            }
        }

        // The tracker is listened to only while something matches; an empty workSpecs detaches
        // this controller.
        if (trackedMatches.isEmpty()) {
            tracker.removeListener(this);
        } else {
            tracker.addListener(this);
        }
        notifyCallback(callback, currentValue);
    }

    /**
     * Stops tracking all matched work specs.
     */
    public void reset() {
        // Leaves currentValue and the callback untouched and sends no notification.
        if (!trackedMatches.isEmpty()) {
            trackedMatches.clear();
            tracker.removeListener(this);
        }
    }

    /**
     * @param workSpec The [WorkSpec] the constraint is being evaluated for.
     * @return `true` if this [ConstraintController] should track the given work spec.
     */
    
    public abstract boolean matchesWorkSpec(@NonNull WorkSpec workSpec);

    /**
     * @param value The current value of the constraint
     * @return `true` if the value keeps the tracked work specs constrained
     */
    
    public abstract boolean isConstrained(@NonNull T value);

    /**
     * True only when a value has arrived, that value holds work back, and the id is tracked.
     */
    public boolean isWorkSpecConstrained(@NonNull String workSpecId) {
        return currentValue != null && isConstrained(currentValue)
                && trackedMatches.contains(workSpecId);
    }

    @Override
    public void onConstraintChanged(@Nullable T newValue) {
        currentValue = newValue;
        notifyCallback(callback, currentValue);
    }

    /**
     * Nothing is sent with no tracked ids or no callback. A null value, before the tracker
     * reports, counts as not met. Callbacks get the live trackedMatches list, which later updates
     * clear.
     */
    public final void notifyCallback(@Nullable ConstraintCallback callback, @Nullable T newValue) {
        if (trackedMatches.isEmpty() || callback == null) {
            // do nothing
        } else if (newValue == null || isConstrained(newValue)) {
            callback.onConstraintNotMet(trackedMatches);
        } else {
            callback.onConstraintMet(trackedMatches);
        }
    }
}
