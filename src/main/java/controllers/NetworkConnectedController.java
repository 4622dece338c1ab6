/*
 * Uses the tracker shared per application context and constrains only on the connected flag. The
 * class is not final, so NetworkStateController inherits this rule.
 */
package controllers;

import android.content.Context;

import tasks.TrackerSettings;

import trackers.NetworkStateTracker;

/**
 * Constrains work while no network is connected.
 */
public class NetworkConnectedController extends ConstraintController<NetworkStateTracker.State> {

    public NetworkConnectedController(Context appContext, TrackerSettings taskExecutor) {
        super(NetworkStateTracker.get(appContext, taskExecutor));
    }

    @Override
    public boolean isConstrained(NetworkStateTracker.State value) {
        return !value.connected;
    }
}
