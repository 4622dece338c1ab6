/*
 * Keeps a set of ConstraintController listeners and the last state read, both guarded by lock.
 * Subclasses supply only readState. This class registers itself as a receiver when the listener
 * count goes from zero to one, and unregisters when it returns to zero. Each broadcast is turned
 * into a state and compared with the cached one. A changed state goes to a snapshot of the
 * listeners through the settings executor.
 */
package trackers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import controllers.ConstraintController;

import tasks.TrackerSettings;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Follows one part of the device's state through the broadcasts that its filter matches, and hands
 * each change to the controllers listening. The first listener starts tracking and reads the
 * current state; the last one removed stops it.
 */
public abstract class ConstraintTracker<T> extends BroadcastReceiver {

    public final Object lock = new Object();
    /**
     * The LinkedHashSet keeps notifications in the order listeners were added and ignores a
     * controller added twice.
     */
    public final Set<ConstraintController<T>> listeners = new LinkedHashSet<>();
    public final Context appContext;
    public final TrackerSettings taskExecutor;
    public final IntentFilter filter;
    /**
     * The last state read. It stays set after tracking stops; a listener added later gets this
     * cached value unless it is the first.
     */
    public T currentState;

    public ConstraintTracker(Context appContext, TrackerSettings taskExecutor, IntentFilter filter) {
        this.appContext = appContext;
        this.taskExecutor = taskExecutor;
        this.filter = filter;
    }

    /**
     * The state after this broadcast; at the start, the last sticky broadcast that the filter
     * matches, or null when there is none.
     */
    public abstract T readState(Intent intent);

    public void addListener(ConstraintController<T> listener) {
        synchronized (lock) {
            // A controller that is already listening is neither registered again nor told again.
            if (listeners.add(listener)) {
                if (listeners.size() == 1) {
                    // Only the first listener registers, so the receiver is registered once
                    // however many controllers listen.
                    currentState = readState(appContext.registerReceiver(this, filter));
                }
                // A new listener is told the state at once, on this thread and under the lock,
                // unlike broadcast changes, which go through the executor.
                listener.onConstraintChanged(currentState);
            }
        }
    }

    public void removeListener(ConstraintController<T> listener) {
        synchronized (lock) {
            // Removing an absent controller does nothing; only the removal that empties the set
            // unregisters.
            if (listeners.remove(listener) && listeners.isEmpty()) {
                stopTracking();
            }
        }
    }

    public void stopTracking() {
        appContext.unregisterReceiver(this);
    }

    // Listeners are called outside the lock, so that a caller holding its own lock first and then
    // this one keeps that order.
    @Override
    public void onReceive(Context context, Intent intent) {
        final T state = readState(intent);
        final List<ConstraintController<T>> targets;
        synchronized (lock) {
            // For example, two battery broadcasts that both read true give equal Booleans, so the
            // second one notifies nobody.
            if (Objects.equals(currentState, state)) {
                return;
            }
            currentState = state;
            // The copy lets listeners be added or removed while the executor task runs, without
            // changing this delivery.
            targets = new ArrayList<>(listeners);
        }
        taskExecutor.executor.execute(new Runnable() {
            @Override
            public void run() {
                for (ConstraintController<T> target : targets) {
                    target.onConstraintChanged(state);
                }
            }
        });
    }
}
