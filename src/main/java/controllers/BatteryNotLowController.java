/*
 * Reads the battery-low flag from the battery broadcast and reports work as constrained exactly
 * when that flag is true.
 */
package controllers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import tasks.TrackerSettings;

import trackers.ConstraintTracker;

/**
 * Constrains work while the battery is low.
 */
public final class BatteryNotLowController extends ConstraintController<Boolean> {

    public BatteryNotLowController(Context appContext, TrackerSettings taskExecutor) {
        super(new ConstraintTracker<Boolean>(appContext, taskExecutor, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)) {
            // The state is whether the battery is low, as the battery broadcast says; not low without one.
            @Override
            public Boolean readState(Intent intent) {
                return intent != null && intent.getBooleanExtra(BatteryManager.EXTRA_BATTERY_LOW, false);
            }
        });
    }

    @Override
    public boolean isConstrained(Boolean value) {
        // For example, a broadcast with EXTRA_BATTERY_LOW true gives true here, so the ids are
        // reported not met. A broadcast without the extra reads as false.
        return value;
    }
}
