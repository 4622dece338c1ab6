/*
 * Works out which work ids may run by checking them against seven constraint controllers, then
 * reports the result to a WorkScheduler. Controllers call onConstraintMet and onConstraintNotMet.
 * Met ids are rechecked against every controller through isEligible before being forwarded, while
 * not-met ids go straight through. onWorkIdsChanged replaces the tracked ids by detaching this
 * listener, having each controller replace its ids and then reattaching. reset clears the ids of
 * each controller and stops a tracker once its last listener is gone. Every entry point runs under
 * one shared lock.
 */
package app.constraints;

import android.content.Context;

import logging.Logger;

import controllers.BatteryChargingController;
import controllers.BatteryNotLowController;
import controllers.ConstraintController;
import controllers.NetworkConnectedController;
import controllers.NetworkNotRoamingController;
import controllers.NetworkStateController;
import controllers.NetworkUnmeteredController;
import controllers.StorageNotLowController;

import tasks.TrackerSettings;

import trackers.ConstraintTracker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class WorkConstraintsTracker implements ConstraintController.ConstraintListener {
    public static final String TAG = Logger.tag("WorkConstraintsTracker");
    public final WorkScheduler listener;
    /**
     * Fixed at construction; when several controllers constrain the same id, isEligible logs and
     * returns on the first one in this order.
     */
    public final ConstraintController<?>[] constraintControllers;
    /**
     * Guards every callback and mutation; Java monitors are reentrant, so onConstraintMet can call
     * isEligible while already holding it.
     */
    public final Object lock;

    public WorkConstraintsTracker(Context context, TrackerSettings taskExecutor, WorkScheduler listener) {
        Context appContext = context.getApplicationContext();
        this.listener = listener;
        // Each controller is built with the application context, not the context passed in.
        this.constraintControllers = new ConstraintController[]{new BatteryChargingController(appContext, taskExecutor), new BatteryNotLowController(appContext, taskExecutor), new NetworkStateController(appContext, taskExecutor), new StorageNotLowController(appContext, taskExecutor), new NetworkUnmeteredController(appContext, taskExecutor), new NetworkConnectedController(appContext, taskExecutor), new NetworkNotRoamingController(appContext, taskExecutor)};
        this.lock = new Object();
    }

    // Work is eligible unless a controller with a current value constrains it.
    public final boolean isEligible(String workSpecId) {
        synchronized (this.lock) {
            for (ConstraintController controller : this.constraintControllers) {
                Object currentValue = controller.currentValue;
                // A controller with a null currentValue has no reading yet and cannot block work;
                // otherwise an id is blocked only if that controller both constrains its value and
                // tracks the id.
                if (currentValue != null && controller.isConstrained(currentValue) && controller.matchingWorkSpecIds.contains(workSpecId)) {
                    Logger.get().debug(TAG, String.format("Work %s constrained by %s", workSpecId, controller.getClass().getSimpleName()));
                    return false;
                }
            }
            return true;
        }
    }

    // Of the ids that one controller finds met, passes on those that every controller allows.
    @Override
    public final void onConstraintMet(List<String> workSpecIds) {
        synchronized (this.lock) {
            List<String> eligible = new ArrayList<>();
            for (String workSpecId : workSpecIds) {
                // Example: for ids [a, b] where some controller tracks b and constrains its
                // current value, the listener receives [a]; for an empty input it receives an
                // empty list.
                if (isEligible(workSpecId)) {
                    eligible.add(workSpecId);
                }
            }
            this.listener.onAllConstraintsMet(eligible);
        }
    }

    @Override
    public final void onConstraintNotMet(List<String> workSpecIds) {
        synchronized (this.lock) {
            // No eligibility filter is needed here, because a single unmet constraint is enough to
            // stop work.
            this.listener.onAllConstraintsNotMet(workSpecIds);
        }
    }

    public final void onWorkIdsChanged(Collection workIds) {
        synchronized (this.lock) {
            // Each attached controller is first detached and told so through updateCallback with
            // null, before its ids change.
            for (ConstraintController constraintController : this.constraintControllers) {
                if (constraintController.callback != null) {
                    constraintController.callback = null;
                    constraintController.updateCallback(null, constraintController.currentValue);
                }
            }
            // Every controller swaps in the new id collection while no callback is attached.
            for (ConstraintController<?> constraintController : this.constraintControllers) {
                constraintController.replace(workIds);
            }
            for (ConstraintController constraintController : this.constraintControllers) {
                // After the first loop every callback is null, so every controller is reattached
                // here and given its current value against the new ids.
                if (constraintController.callback != this) {
                    constraintController.callback = this;
                    constraintController.updateCallback(this, constraintController.currentValue);
                }
            }
        }
    }

    public final void reset() {
        synchronized (this.lock) {
            for (ConstraintController<?> constraintController : this.constraintControllers) {
                // Controllers that track no ids are skipped, and their tracker registration is
                // left untouched.
                if (!constraintController.matchingWorkSpecIds.isEmpty()) {
                    constraintController.matchingWorkSpecIds.clear();
                    ConstraintTracker tracker = constraintController.tracker;
                    synchronized (tracker.lock) {
                        // The tracker's own lock is taken inside this one; tracking stops only if
                        // this controller was registered and was the last listener.
                        if (tracker.listeners.remove(constraintController) && tracker.listeners.isEmpty()) {
                            tracker.stopTracking();
                        }
                    }
                }
            }
        }
    }
}
