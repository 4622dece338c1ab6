/*
 * Builds a tracker that listens for the two storage broadcasts. Work is reported as constrained
 * while the last one seen was the low one.
 */
package controllers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import tasks.TrackerSettings;

import trackers.ConstraintTracker;

/**
 * Constrains work while storage is low.
 */
public final class StorageNotLowController extends ConstraintController<Boolean> {

    public StorageNotLowController(Context appContext, TrackerSettings taskExecutor) {
        super(new ConstraintTracker<Boolean>(appContext, taskExecutor, storageFilter()) {
            // The state is whether storage is low: low after DEVICE_STORAGE_LOW until DEVICE_STORAGE_OK.
            @Override
            public Boolean readState(Intent intent) {
                // Any other matched action, which here can only be DEVICE_STORAGE_OK, reads as not
                // low. So does a missing sticky intent at registration.
                return intent != null && Intent.ACTION_DEVICE_STORAGE_LOW.equals(intent.getAction());
            }
        });
    }

    private static IntentFilter storageFilter() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
        // Both actions are needed: without the OK action, a low state could never return to not
        // low.
        filter.addAction(Intent.ACTION_DEVICE_STORAGE_OK);
        return filter;
    }

    @Override
    public boolean isConstrained(Boolean value) {
        return value;
    }
}
