/*
 * Single-method contract that schedules a ScheduledRunnable and returns its ScheduledFuture.
 */
package unnamed;

import io.reactivex.rxjava3.internal.schedulers.ScheduledRunnable;
import java.util.concurrent.ScheduledFuture;

public interface Scheduler {
    ScheduledFuture schedule(ScheduledRunnable task);
}
