/*
 * Adds nothing to NetworkConnectedController: it uses the same shared tracker and the same rule,
 * so it is constrained exactly when no network is connected.
 */
package controllers;

import android.content.Context;

import tasks.TrackerSettings;

/**
 * Constrains work while the network state has no connection, by NetworkConnectedController's rule.
 * Every controller gets the same ids, so beside the other network controllers it asks for no more
 * than a connection.
 */
public final class NetworkStateController extends NetworkConnectedController {

    public NetworkStateController(Context appContext, TrackerSettings taskExecutor) {
        super(appContext, taskExecutor);
    }
}
