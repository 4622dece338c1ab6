/*
 * Sits between one ConstraintTracker and one ConstraintListener. replace sets the ids and
 * registers or unregisters with the tracker, the tracker pushes values into onConstraintChanged,
 * and updateCallback turns each value into a met or not-met report. Subclasses decide only
 * isConstrained. callback must be set before replace or any change for the listener to hear
 * anything.
 */
package controllers;

import trackers.ConstraintTracker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Holds the work ids that one constraint applies to and the latest value of its tracker, and tells
 * its listener whether those ids are met or not.
 */
public abstract class ConstraintController<T> {

    public final ConstraintTracker<T> tracker;
    public final List<String> matchingWorkSpecIds = new ArrayList<>();
    /**
     * Null until the tracker delivers a state; a null value is reported as met.
     */
    public T currentValue;
    public ConstraintListener callback;

    public ConstraintController(ConstraintTracker<T> tracker) {
        this.tracker = tracker;
    }

    /**
     * updateCallback only ever calls this with a non-null value.
     */
    public abstract boolean isConstrained(T value);

    /**
     * Takes the ids; the controller listens to its tracker while it has any.
     */
    public void replace(Collection<String> workIds) {
        matchingWorkSpecIds.clear();
        matchingWorkSpecIds.addAll(workIds);
        // An empty list also unregisters from the tracker, which stops tracking once no other
        // controller listens.
        if (matchingWorkSpecIds.isEmpty()) {
            tracker.removeListener(this);
        } else {
            tracker.addListener(this);
        }
        // For a newly added controller, addListener has already reported through
        // onConstraintChanged, so the listener may hear the same result twice.
        updateCallback(callback, currentValue);
    }

    // A new value from the tracker.
    public void onConstraintChanged(T value) {
        currentValue = value;
        updateCallback(callback, value);
    }

    /**
     * Tells the listener whether the ids are met; as in WorkConstraintsTracker.isEligible, no value
     * yet constrains nothing. Nothing is told with no ids or no listener.
     */
    public void updateCallback(ConstraintListener listener, T value) {
        if (matchingWorkSpecIds.isEmpty() || listener == null) {
            return;
        }
        if (value != null && isConstrained(value)) {
            // Each report gets its own copy of the ids, so a later replace cannot change a list
            // the listener keeps.
            listener.onConstraintNotMet(new ArrayList<>(matchingWorkSpecIds));
        } else {
            listener.onConstraintMet(new ArrayList<>(matchingWorkSpecIds));
        }
    }

    public interface ConstraintListener {
        void onConstraintMet(List<String> workSpecIds);

        void onConstraintNotMet(List<String> workSpecIds);
    }
}
