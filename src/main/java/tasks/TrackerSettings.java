/*
 * Carries the one executor through which ConstraintTracker delivers state changes; controllers
 * hear each change on whatever thread it runs.
 */
package tasks;

import java.util.concurrent.Executor;

/**
 * What the trackers need to run: the executor on which they hand state changes to their
 * controllers.
 */
public final class TrackerSettings {

    public final Executor executor;

    public TrackerSettings(Executor executor) {
        this.executor = executor;
    }
}
