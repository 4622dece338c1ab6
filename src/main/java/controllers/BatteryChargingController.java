/*
 * Reads the charging state from the battery broadcast. Work counts as constrained whenever that
 * state is false, including before any battery broadcast has been seen.
 */
package controllers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import tasks.TrackerSettings;

import trackers.ConstraintTracker;

/**
 * Constrains work while the battery is not charging.
 */
public final class BatteryChargingController extends ConstraintController<Boolean> {

    public BatteryChargingController(Context appContext, TrackerSettings taskExecutor) {
        super(new ConstraintTracker<Boolean>(appContext, taskExecutor, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)) {
            // Charging while a power source is plugged in; with no battery broadcast yet, not charging.
            @Override
            public Boolean readState(Intent intent) {
                // EXTRA_PLUGGED is 0 on battery and nonzero for any power source. For example,
                // BATTERY_PLUGGED_USB gives true, so isConstrained returns false and the ids are
                // met.
                return intent != null && intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
            }
        });
    }

    @Override
    public boolean isConstrained(Boolean value) {
        return !value;
    }
}
