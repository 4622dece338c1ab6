/*
 * Reads connectivity from the ConnectivityManager rather than from the broadcast, and caches one
 * instance per application context in a static field. get is synchronized, so two callers cannot
 * create two trackers at once; a call with a different context replaces the cached one. State is
 * an immutable value whose equals lets ConstraintTracker skip broadcasts that change none of its
 * three flags.
 */
package trackers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import tasks.TrackerSettings;

import java.util.Objects;

/**
 * Follows the active network: connected, metered, roaming. The network controllers of one
 * application context share one tracker.
 */
public final class NetworkStateTracker extends ConstraintTracker<NetworkStateTracker.State> {

    private static NetworkStateTracker shared;

    private NetworkStateTracker(Context appContext, TrackerSettings taskExecutor) {
        super(appContext, taskExecutor, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static synchronized NetworkStateTracker get(Context appContext, TrackerSettings taskExecutor) {
        // Contexts are compared by identity; the executor passed on later calls with the same
        // context is ignored.
        if (shared == null || shared.appContext != appContext) {
            shared = new NetworkStateTracker(appContext, taskExecutor);
        }
        return shared;
    }

    // Every broadcast only says that something changed: the state is read from the manager.
    @Override
    public State readState(Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network, connected and roaming are false, while metered is whatever the
        // manager reports.
        return new State(info != null && info.isConnected(), manager.isActiveNetworkMetered(), info != null && info.isRoaming());
    }

    public static final class State {
        public final boolean connected;
        public final boolean metered;
        public final boolean roaming;

        public State(boolean connected, boolean metered, boolean roaming) {
            this.connected = connected;
            this.metered = metered;
            this.roaming = roaming;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof State)) {
                return false;
            }
            State other = (State) o;
            return connected == other.connected && metered == other.metered && roaming == other.roaming;
        }

        @Override
        public int hashCode() {
            // Hashes the same three flags that equals compares, keeping the two consistent.
            return Objects.hash(connected, metered, roaming);
        }
    }
}
