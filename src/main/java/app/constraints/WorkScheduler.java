/*
 * Declares two callbacks, each given the work ids whose constraints became met or not met.
 */
package app.constraints;

import java.util.List;

/**
 * Hears from WorkConstraintsTracker which work ids may run and which may not.
 */
public interface WorkScheduler {
    void onAllConstraintsMet(List<String> workSpecIds);

    void onAllConstraintsNotMet(List<String> workSpecIds);
}
