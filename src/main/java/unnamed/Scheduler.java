package unnamed;

import java.util.concurrent.ScheduledFuture;

public interface Scheduler {
    /**
     * Returns a ScheduledFuture, through which callers can cancel or await the task.
     */
    ScheduledFuture schedule(ScheduledTask task);
}
