/*
 * Creates one ComputationScheduler instance when the class is initialized.
 */
package unnamed;

import io.reactivex.rxjava3.internal.schedulers.ComputationScheduler;

public abstract class SchedulerHolder {
    public static final ComputationScheduler scheduler = new ComputationScheduler();
}
