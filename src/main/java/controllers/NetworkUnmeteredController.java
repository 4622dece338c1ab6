/*
 * Shares the network tracker; work is met only on a connected network that the manager reports as
 * not metered.
 */
package controllers;

import android.content.Context;

import tasks.TrackerSettings;

import trackers.NetworkStateTracker;

/**
 * Constrains work while no network is connected, or the connected one is metered.
 */
public final class NetworkUnmeteredController extends ConstraintController<NetworkStateTracker.State> {

    public NetworkUnmeteredController(Context appContext, TrackerSettings taskExecutor) {
        super(NetworkStateTracker.get(appContext, taskExecutor));
    }

    @Override
    public boolean isConstrained(NetworkStateTracker.State value) {
        // The connected check comes first, so with no network the metered flag does not matter.
        return !value.connected || value.metered;
    }
}
