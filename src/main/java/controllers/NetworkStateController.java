package controllers;

import android.content.Context;

import tasks.TrackerSettings;

import trackers.NetworkStateTracker;

/**
 * Constrains work while the network state has no connection. Every controller gets the same ids,
 * so beside the other network controllers it asks for no more than a connection.
 */
public final class NetworkStateController extends ConstraintController<NetworkStateTracker.State> {

    public NetworkStateController(Context appContext, TrackerSettings taskExecutor) {
        super(NetworkStateTracker.get(appContext, taskExecutor));
    }

    @Override
    public boolean isConstrained(NetworkStateTracker.State value) {
        return !value.connected;
    }
}
